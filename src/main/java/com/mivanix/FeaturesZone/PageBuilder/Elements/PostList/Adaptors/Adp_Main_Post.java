/*
 * Binds ObjPost items to RecyclerView cells. onCreateViewHolder picks the layout and width by the
 * fixed cellType, and each ViewHolder finds its image and title views once. onBindViewHolder fills
 * those views and makes the whole cell open the post's link through ActionManager. lst is public
 * and is read on every count and bind, so whoever changes it must notify the adapter.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.PostList.Adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivanix.AppSetting.ActionManager;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.Wordpress.Objects.ObjPost;
import com.mivanix.aftab8.R;

import java.util.List;

import org.imaginativeworld.whynotimagecarousel.utils.Utils;

/**
 * Post cells: image above title (types 1 and 3 fixed width for a row, type 2 filling a grid
 * column), or for type 4 a small image beside the title.
 */
public class Adp_Main_Post extends RecyclerView.Adapter<Adp_Main_Post.ViewHolder> {
    public List<ObjPost> lst;
    private final Context context;
    private final int cellType;

    public Adp_Main_Post(Context context, List<ObjPost> lst, int cellType) {
        this.context = context;
        this.lst = lst;
        this.cellType = cellType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(cellType == 4 ? R.layout.cell_post_row : R.layout.cell_post, parent, false);
        if (cellType == 1 || cellType == 3) {
            // Only the width is forced, to 160dp in this screen's pixels; the height stays as the
            // layout sets it.
            view.getLayoutParams().width = Utils.dpToPx(160, context);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ObjPost post = lst.get(position);
        holder.txt.setText(post.title);
        Glide.with(context).load(post.image).placeholder(R.drawable.img_broken).into(holder.img);
        // post is captured per bind, so a reused cell opens the post it shows now.
        holder.itemView.setOnClickListener(v -> new ActionManager(context).goLink(post.link));
    }

    @Override
    public int getItemCount() {
        return lst.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView txt;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.cell_post_img);
            txt = itemView.findViewById(R.id.cell_post_txt);
            // The font is set once per holder rather than per bind, since holders are reused.
            txt.setTypeface(Pref.GetFontApp(itemView.getContext()));
        }
    }
}
