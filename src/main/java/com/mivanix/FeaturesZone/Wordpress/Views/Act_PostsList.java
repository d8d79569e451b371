/*
 * Builds a PBE_PostsList for the category id from the intent and hides its more button. It then
 * wraps the list in a ScrollView that becomes the screen's content.
 */
package com.mivanix.FeaturesZone.Wordpress.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivanix.FeaturesZone.PageBuilder.Elements.PostList.PBE_PostsList;
import com.mivanix.aftab8.R;

/**
 * Posts of one category (0: all posts) as a two-column grid, without the block's "more" button.
 */
public class Act_PostsList extends AppCompatActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CATID = "catID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, meaning all posts.
        int catID = getIntent().getIntExtra(EXTRA_CATID, 0);
        PBE_PostsList postsList = new PBE_PostsList(this);
        // 0 turns into an empty category string, the reverse of the mapping SliderActionManager
        // applies.
        postsList.Setup(getIntent().getStringExtra(EXTRA_TITLE), catID == 0 ? "" : String.valueOf(catID), 2);
        // The button is looked up inside postsList, so Setup must have built it first.
        postsList.findViewById(R.id.inflate_liner_btnmore).setVisibility(View.GONE);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(postsList);
        setContentView(scrollView);
    }
}
