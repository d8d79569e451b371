/*
 * Binds story entries to cells in a horizontal list; each cell shows a bold title in the app font
 * and an icon loaded with Glide. Cell padding depends on position, so the first and last cells get
 * different side spacing from the rest.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.storyList;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.Helper.HelperClass;
import com.mivanix.aftab8.R;

import java.util.List;

import org.imaginativeworld.whynotimagecarousel.utils.Utils;

public class Adp_StoryList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, used directly both for the item count and for binding.
     */
    List<ModelStoryList> items;
    Context myContext;

    public Adp_StoryList(Context cm, List<ModelStoryList> items) {
        this.myContext = cm;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View baseView = LayoutInflater.from(myContext).inflate(R.layout.cell_storylist, parent, false);
        return new Adp_StoryList.ViewHolder(baseView,myContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Padding is given as left, top, right and bottom, converted from dp to pixels. The first
        // cell gets 5 on the left and 20 on the right, the last cell gets 20 on the left and 5 on
        // the right, and the others get 5 on both sides. Every cell gets 10 on top and bottom. A
        // one-item list only takes the first branch.
        if (position == 0)
            viewHolder.itemView.setPadding(Utils.dpToPx(5, myContext), Utils.dpToPx(10, myContext), Utils.dpToPx(20, myContext), Utils.dpToPx(10, myContext));
        else if (position == items.size() - 1)
            viewHolder.itemView.setPadding(Utils.dpToPx(20, myContext), Utils.dpToPx(10, myContext), Utils.dpToPx(5, myContext), Utils.dpToPx(10, myContext));
        else
            viewHolder.itemView.setPadding(Utils.dpToPx(5, myContext), Utils.dpToPx(10, myContext), Utils.dpToPx(5, myContext), Utils.dpToPx(10, myContext));

                viewHolder.text.setText(items.get(position).title);
                // The icon string passes through Encode_Url before Glide loads it into the cell's
                // image.
                Glide.with(myContext)
                        .load(HelperClass.Encode_Url(items.get(position).icon))
                        .into(viewHolder.image);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView image;


        public ViewHolder(View ItemView,Context _ctx) {
            super(ItemView);
            image = ItemView.findViewById(R.id.image);
            text = ItemView.findViewById(R.id.text);
            // The font is applied once, when the holder is created, so rebinding does not repeat
            // it.
            Typeface typeface = Pref.GetFontApp(_ctx);
            text.setTypeface(typeface, Typeface.BOLD);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
