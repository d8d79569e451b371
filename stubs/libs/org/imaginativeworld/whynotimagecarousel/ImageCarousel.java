// Stand-in for WhyNotImageCarousel's ImageCarousel (not served by any registry): one Glide image at a time, autoplay, tap to the listener.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.bumptech.glide.Glide;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselGravity;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import org.imaginativeworld.whynotimagecarousel.model.CarouselType;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends FrameLayout {
    private final ImageView image;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = this::next;
    private List<CarouselItem> data = new ArrayList<>();
    private CarouselListener carouselListener;
    private Drawable imagePlaceholder;
    private boolean autoPlay;
    private boolean infiniteCarousel;
    private long autoPlayDelay = 3000;
    private int position;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            // Only onClick reaches the listener here; the stub never calls onCreateViewHolder or
            // onBindViewHolder, which the library uses to build custom item views.
            if (carouselListener != null && !data.isEmpty()) carouselListener.onClick(position, data.get(position));
        });
    }

    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) schedule();
            if (event == Lifecycle.Event.ON_PAUSE) handler.removeCallbacks(advance);
        });
    }

    public void setData(List<CarouselItem> data) {
        this.data = data;
        if (!data.isEmpty()) show(0);
        schedule();
    }

    public void setCarouselListener(CarouselListener carouselListener) {
        this.carouselListener = carouselListener;
    }

    public void setImagePlaceholder(Drawable imagePlaceholder) {
        this.imagePlaceholder = imagePlaceholder;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setAutoPlayDelay(int autoPlayDelay) {
        this.autoPlayDelay = autoPlayDelay;
    }

    public void setInfiniteCarousel(boolean infiniteCarousel) {
        this.infiniteCarousel = infiniteCarousel;
    }

    private void show(int index) {
        position = index;
        Glide.with(getContext()).load(data.get(index).getImageUrl()).placeholder(imagePlaceholder).into(image);
    }

    /**
     * Autoplay is the only way to move on, since the stub has no swipe gestures or navigation
     * buttons as the library does.
     */
    private void next() {
        if (position + 1 < data.size()) show(position + 1);
        else if (infiniteCarousel) show(0);
        else return;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (autoPlay && data.size() > 1) handler.postDelayed(advance, autoPlayDelay);
    }

    // Cosmetic settings of the real library; the stand-in draws none of them.
    public void setShowTopShadow(boolean show) {}
    public void setTopShadowAlpha(float alpha) {}
    public void setTopShadowHeight(int height) {}
    public void setShowBottomShadow(boolean show) {}
    public void setBottomShadowAlpha(float alpha) {}
    public void setBottomShadowHeight(int height) {}
    public void setShowCaption(boolean show) {}
    public void setCaptionMargin(int margin) {}
    public void setCaptionTextSize(int size) {}
    public void setShowIndicator(boolean show) {}
    public void setIndicatorMargin(int margin) {}
    public void setCarouselPadding(int padding) {}
    public void setCarouselPaddingStart(int padding) {}
    public void setCarouselPaddingTop(int padding) {}
    public void setCarouselPaddingEnd(int padding) {}
    public void setCarouselPaddingBottom(int padding) {}
    public void setShowNavigationButtons(boolean show) {}
    public void setPreviousButtonLayout(int layout) {}
    public void setPreviousButtonId(int id) {}
    public void setPreviousButtonMargin(int margin) {}
    public void setNextButtonLayout(int layout) {}
    public void setNextButtonId(int id) {}
    public void setNextButtonMargin(int margin) {}
    public void setCarouselType(CarouselType type) {}
    public void setCarouselGravity(CarouselGravity gravity) {}
    public void setScaleOnScroll(boolean scale) {}
    public void setScalingFactor(float factor) {}
    public void setAutoWidthFixing(boolean fixing) {}
    public void setTouchToPause(boolean pause) {}
}
