/*
 * Binds a list of vendors to cell_vendor rows, with an optional leading header row that shows the
 * header image. Each position maps to a list index by subtracting header, which is 0 or 1, and
 * getItemCount adds it back. Clicks report the vendor index in lst, not the adapter position.
 */
package com.mivanix.FeaturesZone.Dokan.Adaptors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.Dokan.Objects.ObjVendor;
import com.mivanix.aftab8.R;

import java.util.List;

/**
 * Vendor cells showing the store's banner (TYPE1) or gravatar (TYPE2) with its name; with the
 * header on, the first cell shows the header image and cell i+1 is vendor i.
 */
public class Adp_listVendor extends RecyclerView.Adapter<Adp_listVendor.ViewHolder> {
    public enum CELL_TYPE { TYPE1, TYPE2 }

    public interface Listener_RecyclerView {
        void OnItemClick(int position);
    }

    private final Activity activity;
    private final CELL_TYPE cellType;
    private final List<ObjVendor> lst;
    private final String headerImage;
    /**
     * Either 0 or 1, the number of rows before the first vendor.
     */
    private final int header;
    private final Listener_RecyclerView listener;

    public Adp_listVendor(Activity activity, CELL_TYPE cellType, List<ObjVendor> lst, Listener_RecyclerView listener) {
        // No header, so headerImage is never loaded.
        this(activity, cellType, lst, null, false, listener);
    }

    public Adp_listVendor(Activity activity, CELL_TYPE cellType, List<ObjVendor> lst, String headerImage, boolean showHeader, Listener_RecyclerView listener) {
        this.activity = activity;
        this.cellType = cellType;
        this.lst = lst;
        this.headerImage = headerImage;
        header = showHeader ? 1 : 0;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, the header included, uses the same cell layout.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.cell_vendor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With header 1, position 0 gives index -1, the header, and position 3 gives vendor 2.
        int index = position - header;
        if (index < 0) {
            holder.txt.setText("");
            // Holders are recycled, so a holder that last showed a vendor would otherwise keep
            // that vendor's click.
            holder.itemView.setOnClickListener(null);
            Glide.with(activity).load(headerImage).placeholder(R.drawable.img_broken).into(holder.img);
            return;
        }
        ObjVendor vendor = lst.get(index);
        holder.txt.setText(vendor.store_name);
        // index is captured at bind time, so the listener receives the position in lst.
        holder.itemView.setOnClickListener(view -> listener.OnItemClick(index));
        // TYPE1 shows the store banner and TYPE2 the gravatar.
        Glide.with(activity).load(cellType == CELL_TYPE.TYPE1 ? vendor.banner : vendor.gravatar)
                .placeholder(R.drawable.img_broken).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // One more row than vendors when the header is on.
        return lst.size() + header;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView txt;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.cell_vendor_img);
            txt = itemView.findViewById(R.id.cell_vendor_txt);
            // The typeface is set once, when the holder is created.
            txt.setTypeface(Pref.GetFontApp(itemView.getContext()));
        }
    }
}
