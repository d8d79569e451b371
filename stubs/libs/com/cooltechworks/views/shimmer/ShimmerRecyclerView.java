// Stand-in for the cooltechworks ShimmerRecyclerView (not served by any registry): grey placeholder cells in place of the adapter.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private Adapter adapter;
    private boolean shimmering;
    private int demoChildCount = 3;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDemoChildCount(int count) {
        demoChildCount = count;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (!shimmering) super.setAdapter(adapter);
    }

    public void showShimmerAdapter() {
        shimmering = true;
        super.setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                int size = (int) (120 * getResources().getDisplayMetrics().density);
                cell.setLayoutParams(new LayoutParams(size, size));
                // Cells stay flat grey, with no moving shimmer gradient of the kind the library
                // animates over its placeholders.
                cell.setBackgroundColor(0xFFE0E0E0);
                return new ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return demoChildCount;
            }
        });
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(adapter);
    }
}
