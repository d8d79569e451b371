/*
 * Builds a half-screen-high image carousel from a list of slider entries and turns a tap on a
 * slide into an action. The constructor inflates the layout, sizes the container from the display
 * width and configures the carousel. It then converts each entry into a carousel item whose
 * headers map carries the entry's value, picture, title and action code as strings. On a click,
 * the listener reads that map back, wraps it in a page object and passes the action code, value
 * and title to SliderActionManager. All of this runs once in the constructor, and the carousel
 * data is not rebuilt afterwards.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.Slider;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.mivanix.FeaturesZone.PageBuilder.ObjMainPage;
import com.mivanix.FeaturesZone.PageBuilder.Obj_Slider;
import com.mivanix.aftab8.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselGravity;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import org.imaginativeworld.whynotimagecarousel.model.CarouselType;
import org.imaginativeworld.whynotimagecarousel.utils.Utils;

public class PBE_Slider extends RelativeLayout {

    List<Obj_Slider>lstSlider;
    Context ctx;
    Lifecycle lifecycle;


    public PBE_Slider(Activity context, List<Obj_Slider> lstslider, Lifecycle _lifecycle) {
        super(context);
        lstSlider = lstslider;
        lifecycle=_lifecycle;
        ctx=context;
        // Because attachToRoot is true, this view becomes the parent, so the findViewById calls
        // below search the inflated children.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pbe_slider, this, true);
        RelativeLayout rl_main=findViewById(R.id.rl_main);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int screenWidth = displaymetrics.widthPixels;
        // The container height is half the screen width in pixels, which gives a 2:1 banner; for
        // example, a 1080-pixel-wide screen yields 540 pixels. This must run after inflation
        // because rl_main comes from the inflated layout.
        rl_main.getLayoutParams().height=screenWidth/2;

        ImageCarousel imgCarousel=findViewById(R.id.carousel);
        // The caller's lifecycle is registered here so the carousel can follow the host's
        // lifecycle.
        imgCarousel.registerLifecycle(lifecycle);
        imgCarousel.setHovered(true);
        // Shadow
        imgCarousel.setShowTopShadow(false);
        imgCarousel.setTopShadowAlpha(0.2f);
        imgCarousel.setTopShadowHeight(Utils.dpToPx(32, ctx));
        imgCarousel.setShowBottomShadow(false);
        imgCarousel.setBottomShadowAlpha(0.2f);
        imgCarousel.setBottomShadowHeight(Utils.dpToPx(48, ctx));
        // Caption
        imgCarousel.setShowCaption(false);
        imgCarousel.setCaptionMargin(Utils.dpToPx(8, ctx));
        imgCarousel.setCaptionTextSize(Utils.spToPx(16, ctx));
        // Indicators
        imgCarousel.setShowIndicator(true);
        imgCarousel.setIndicatorMargin(Utils.dpToPx(5, ctx));
        // Image
        imgCarousel.setImageScaleType(ImageView.ScaleType.FIT_XY);
        imgCarousel.setImagePlaceholder(ContextCompat.getDrawable(ctx, R.drawable.img_broken));
        // Carousel (Gravity, Padding, Space)
        imgCarousel.setCarouselPadding(Utils.dpToPx(0, ctx));
        // The 100dp start and end padding works with the showcase type and center gravity set
        // below to keep the current slide centred, with space on either side.
        imgCarousel.setCarouselPaddingStart(Utils.dpToPx(100, ctx));
        imgCarousel.setCarouselPaddingTop(Utils.dpToPx(0, ctx));
        imgCarousel.setCarouselPaddingEnd(Utils.dpToPx(100, ctx));
        imgCarousel.setCarouselPaddingBottom(Utils.dpToPx(0, ctx));
        // Navigation
        imgCarousel.setShowNavigationButtons(false);
        imgCarousel.setPreviousButtonLayout(R.layout.custom_previous_button_layout);
        imgCarousel.setPreviousButtonId(R.id.custom_btn_previous);
        imgCarousel.setPreviousButtonMargin(Utils.dpToPx(8, ctx));
        imgCarousel.setNextButtonLayout(R.layout.custom_next_button_layout);
        imgCarousel.setNextButtonId(R.id.custom_btn_next);
        imgCarousel.setNextButtonMargin(Utils.dpToPx(8, ctx));
        imgCarousel.setCarouselType(CarouselType.SHOWCASE);
        imgCarousel.setCarouselGravity(CarouselGravity.CENTER);
        // Carousel behavior
        imgCarousel.setScaleOnScroll(true);
        // When scaling on scroll is enabled, 0.15 sets how strongly slides shrink as they move off
        // centre.
        imgCarousel.setScalingFactor(.15f);
        imgCarousel.setAutoWidthFixing(true);
        imgCarousel.setAutoPlay(true);
        // Autoplay advances every 3000 ms, that is, every three seconds, and wraps around because
        // the carousel is infinite.
        imgCarousel.setAutoPlayDelay(3000);
        imgCarousel.setInfiniteCarousel(true);
        imgCarousel.setTouchToPause(true);


        List<CarouselItem> list = new ArrayList<>();
        // Each entry becomes exactly one item, in the same order, so click positions match
        // lstSlider indexes. An empty list gives the carousel no items.
        for (Obj_Slider item : lstSlider) {

            // A fresh map is made for each item. Its keys are the same ones onClick reads back, so
            // renaming a key on one side breaks the other.
            Map<String,String>map=new HashMap<>();
            map.put("value",item.getValue());
            map.put("pic",item.getPic());
            map.put("title",item.getTitle());
            // The map holds only strings, so the numeric action is stored as its decimal string;
            // for example, 4 becomes "4".
            map.put("action",String.valueOf(item.getAction()));

            // The picture becomes the image URL and the title becomes the caption, and the map is
            // attached as the item's headers.
            list.add(new CarouselItem(item.getPic(), item.getTitle(), map));
        }
        imgCarousel.setData(list);
        imgCarousel.setCarouselListener(new CarouselListener() {
            @Nullable
            @Override
            public ViewBinding onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull ViewBinding viewBinding, @NonNull CarouselItem carouselItem, int i) {

            }

            @Override
            public void onClick(int position, @NonNull CarouselItem carouselItem) {
                // This is the same map built in the loop above, taken from the tapped item.
                Map<String,String> map=carouselItem.getHeaders();
                // Only title, value and action are filled in; the remaining arguments are empty
                // strings and zero.
                ObjMainPage objMainPage=new ObjMainPage(
                        map.get("title"),
                        "",
                        map.get("value"),
                        Long.valueOf(map.get("action")),
                        "",
                        0,
                        ""
                );
                // The action code round-trips like this: "4" parses to 4L through Long.valueOf,
                // comes back from GetAction, and is narrowed to the int 4 before it reaches
                // sliderAction.
                new SliderActionManager(getContext()).sliderAction(objMainPage.GetAction().intValue(), objMainPage.GetValue(), objMainPage.GetTitle());

            }

            @Override
            public void onLongClick(int position, @NonNull CarouselItem carouselItem) {

            }
        });
    }


}
