/*
 * Builds a page-builder block that shows a titled list of posts with a "more" button, filled from
 * a network fetch. The constructor inflates the layout, finds the three views, styles them from
 * stored preferences and the current text direction, then wires the button. Setup must be called
 * afterwards: it stores the title and category, picks the list layout from the cell type, shows a
 * shimmer placeholder and starts the fetch, whose callback appends the parsed posts to the
 * adapter's list. The button opens the full posts list with the catID and title that Setup stored,
 * so a click before Setup passes 0 and null.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.PostList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.mivanix.API.FetchData;
import com.mivanix.API.LinkMaker;
import com.mivanix.API.Parse;
import com.mivanix.AppSetting.ActionManager;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.CustomViewes.SpacesItemDecoration;
import com.mivanix.FeaturesZone.Language.Helper.MyDirection;
import com.mivanix.FeaturesZone.PageBuilder.Elements.PostList.Adaptors.Adp_Main_Post;
import com.mivanix.FeaturesZone.Wordpress.Objects.ObjPost;
import com.mivanix.aftab8.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PBE_PostsList extends RelativeLayout {
    private final Context context;

    private Button   btn;
    private TextView txt;
    private ShimmerRecyclerView reclist;

    private String title;
    private int catID;
    private int cellType;

    private Adp_Main_Post adp;

    public PBE_PostsList(Context context) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.pbe_postslist, this, true);

        findView();
        prapre();
        setListeners();
    }

    private void findView() {
        btn = findViewById(R.id.inflate_liner_btnmore);
        txt = findViewById(R.id.inflate_liner_txt);
        reclist = findViewById(R.id.inflate_recyclerview_reclist);
    }

    private void prapre() {
        Pref pref = new Pref(context);
        MyDirection dir = new MyDirection(context);
        dir.Init();
        btn.setText(context.getResources().getString(R.string.more));
        Typeface tf = Pref.GetFontApp(context);
        btn.setTypeface(tf);
        // The stored color is prefixed with '#' before Color.parseColor, so preference values must
        // be bare hex digits such as "ffffff", which is also the default argument given here.
        btn.setTextColor(Color.parseColor("#" + (pref.GetValue("COLOR_MOREBUTTON_TEXT", "ffffff"))));


        txt.setTextColor(Color.parseColor("#" + (pref.GetValue("COLOR_LIST_TITLE_TEXT", "000000"))));
        txt.setTypeface(tf);
        txt.setTextDirection(dir.GetTextDirection());
        txt.setLayoutDirection(dir.GetLayoutDirection());
        // Turning off nested scrolling lets an enclosing scroll container handle vertical drags
        // instead of this list.
        reclist.setNestedScrollingEnabled(false);


    }

    private void setListeners() {
        btn.setOnClickListener(view -> {
            ActionManager am = new ActionManager(context);
            am.goPostsListWithCatID(catID, title);

        });
    }

    /**
     * An empty catID becomes 0 and selects the all-posts link; any other value must parse as an
     * int, or Integer.parseInt throws before the list is set up.
     */
    public void Setup(String title, String catID, int cellType) {
        this.cellType = cellType;
        if (catID.equals("")) {
            this.catID = 0;
        } else {
            this.catID = Integer.parseInt(catID);
        }

        this.title = title;
        txt.setText(String.valueOf(title));

        // cell types 1 and 3 scroll horizontally in a single row, 2 is a two-column grid, 4 is a three-row horizontal grid
        switch (cellType) {
            case 2:
                GridLayoutManager lLayout = new GridLayoutManager(context, 2);
                reclist.setLayoutManager(lLayout);
                reclist.addItemDecoration(new SpacesItemDecoration(2, 2, 2, 2));
                break;
            case 1:
            case 3:
                LinearLayoutManager lLayout2 = new LinearLayoutManager(context);
                lLayout2.setOrientation(RecyclerView.HORIZONTAL);
                reclist.setLayoutManager(lLayout2);
                reclist.addItemDecoration(new SpacesItemDecoration(2, 2, 2, 2));
                break;
            case 4:
                reclist.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false));
                break;
            default:

        }
        // The adapter starts with an empty list that the fetch callback fills in place, so the
        // adapter and the callback share that one list.
        adp = new Adp_Main_Post(context, new ArrayList<>(), cellType);
        reclist.setAdapter(adp);
        reclist.showShimmerAdapter();
        String Link = "";
        if (catID.trim().equals("")) {
            // LinkMaker builds the request URL from the arguments 10 and 0, adding catID only when
            // a category was given.
            Link = LinkMaker.getPostLINK(context, 10, 0);
        } else {
            Link = LinkMaker.getPostCatLINK(context, 10, 0, catID);
        }

        FetchData fd = new FetchData(context);
        fd.setCallBack(new FetchData.onComplete() {
            @Override
            public void onDone(String result) {

                List<ObjPost> lst = new ArrayList<>();
                try {
                    // If parsing throws, lst stays the empty list made above, so the shimmer is
                    // still hidden and nothing is added.
                    lst = Parse.getPost(context, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adp.lst.addAll(lst);
                adp.notifyDataSetChanged();
                reclist.hideShimmerAdapter();

            }

            // On a network error the shimmer is hidden and the block shows no posts.
            @Override
            public void onError(Exception error) {
                reclist.hideShimmerAdapter();

            }
        });
        fd.excute(Link);
    }
}
