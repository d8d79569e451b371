/*
 * Opens from an intent whose value extra holds story-list JSON, which PBObject.getStoryList turns
 * into groups of items. A ViewPager gives each group a StoryPage that keeps its own item index.
 * The page shows that item's banner, progress segments and optional action button, and advances
 * through next() on each banner tap. The adapter returns the page view itself as the key, so
 * destroyItem removes that same view.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.storyList;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mivanix.FeaturesZone.PageBuilder.Elements.Slider.SliderActionManager;
import com.mivanix.FeaturesZone.PageBuilder.PBObject;

import java.util.List;

import org.json.JSONException;

/**
 * Full-screen stories: one page per group, starting at the group given by const_IndexPager; a tap
 * on the banner moves to the next item, then to the next group, and after the last one closes.
 */
public class ViewPager_StoryList extends AppCompatActivity {
    public static final String const_IndexPager = "index";
    public static final String const_ValuePager = "value";

    private ViewPager viewPager;
    private List<ModelStoryList> lst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Unreadable JSON closes the activity before any view is set.
            lst = new PBObject(0).getStoryList(getIntent().getStringExtra(const_ValuePager));
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lst.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page is built fresh whenever ViewPager instantiates a position, so a group
                // rebuilt after being dropped starts again at its first item.
                StoryPage page = new StoryPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // false skips the scroll animation; this call must come after setAdapter, because
        // ViewPager ignores a current item set without an adapter.
        viewPager.setCurrentItem(getIntent().getIntExtra(const_IndexPager, 0), false);
        setContentView(viewPager);
    }

    private class StoryPage extends FrameLayout {
        private final int group;
        private final List<ModelStoryList.ItemsStoryList> items;
        private final ImageView img = new ImageView(ViewPager_StoryList.this);
        private final Progressbar_StoryList progressbar = new Progressbar_StoryList(ViewPager_StoryList.this);
        private final Button btn = new Button(ViewPager_StoryList.this);
        private int current;

        StoryPage(int group) {
            super(ViewPager_StoryList.this);
            this.group = group;
            items = lst.get(group).itemsStoryList;
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setOnClickListener(view -> next());
            addView(img);
            // A 12-pixel strip across the top; the banner, added first, fills the page behind it.
            addView(progressbar, new LayoutParams(LayoutParams.MATCH_PARENT, 12));
            addView(btn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            show();
        }

        private void show() {
            // Each group needs at least one item, because the constructor calls show with current
            // at 0.
            ModelStoryList.ItemsStoryList item = items.get(current);
            ModelStoryList.btnStoryList button = item.button;
            Glide.with(this).load(item.banner).into(img);
            progressbar.setProgress(current, items.size());
            // A null isActive counts as inactive and hides the button.
            btn.setVisibility(Boolean.TRUE.equals(button.isActive) ? VISIBLE : GONE);
            btn.setText(button.title);
            // The listener is replaced for every item, so the button runs the action of the item
            // shown now.
            btn.setOnClickListener(view -> new SliderActionManager(ViewPager_StoryList.this)
                    .sliderAction(button.action, button.value, button.title));
        }

        private void next() {
            // For a group of 3 items, taps raise current to 1 and then 2. The third tap makes it
            // 3, which moves to the next group with animation, or closes the screen on the last
            // group.
            if (++current < items.size()) {
                show();
            } else if (group + 1 < lst.size()) {
                viewPager.setCurrentItem(group + 1);
            } else {
                finish();
            }
        }
    }
}
