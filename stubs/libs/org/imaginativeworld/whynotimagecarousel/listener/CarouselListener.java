// Stand-in for WhyNotImageCarousel's CarouselListener (library not served by any registry).
package org.imaginativeworld.whynotimagecarousel.listener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselListener {
    ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent);

    void onBindViewHolder(ViewBinding binding, CarouselItem item, int position);

    void onClick(int position, CarouselItem carouselItem);

    /**
     * The stub carousel sets no long-click handler, so this is never called.
     */
    void onLongClick(int position, CarouselItem carouselItem);
}
