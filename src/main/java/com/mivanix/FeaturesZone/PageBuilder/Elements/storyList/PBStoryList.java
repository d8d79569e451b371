/*
 * Shows story groups in a horizontal list and opens ViewPager_StoryList when one is tapped. The
 * tap handler serialises the whole list to a JSON string and passes it along with the tapped
 * position, so the next screen receives every group and knows where to start.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.storyList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.CustomViewes.RecyclerItemClickListener;
import com.mivanix.aftab8.R;

import java.util.List;

public class PBStoryList extends RelativeLayout {
    RecyclerView recyclerView;
    Adp_StoryList adp_storyList;
    List<ModelStoryList> lst;


    public PBStoryList(Context context, List<ModelStoryList> _lst) {
        super(context);

        lst=_lst;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.storylist, this, true);
        recyclerView = findViewById(R.id.recyclerview);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter and the click handler share the same list, so a tapped position indexes the
        // list that gets serialised.
        adp_storyList = new Adp_StoryList(context, _lst);
        recyclerView.setAdapter(adp_storyList);
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The extras carry the tapped index and the whole list, rebuilt from each
                        // model's stored JSON rather than from its fields.
                        context.startActivity(new Intent(context,ViewPager_StoryList.class)
                        .putExtra(ViewPager_StoryList.const_IndexPager,position)
                        .putExtra(ViewPager_StoryList.const_ValuePager,ModelStoryList.ModelStoryListFrom(lst).toString())
                        );
                    }

                })
        );

    }
}
