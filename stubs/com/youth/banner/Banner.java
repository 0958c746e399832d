// Stand-in for the Banner 1.x library (com.youth.banner): shows the images one at a time through
// the given ImageLoader, advancing every 3 s and wrapping around; a click reports the position.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY = 3000;
    private final ImageView imageView;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;
    private int position;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (images.size() < 2) return;
            show((position + 1) % images.size());
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the real Banner 1.x, which pages images in a swipeable ViewPager with an
        // indicator, this stub swaps a single ImageView, so it has no swiping, indicator, titles
        // or page transitions.
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) listener.OnBannerClick(position);
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : new ArrayList<>(images);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the first image and (re)starts the automatic advance. */
    public Banner start() {
        removeCallbacks(advance);
        position = 0;
        if (!images.isEmpty()) show(0);
        else imageView.setImageDrawable(null);
        if (images.size() > 1) postDelayed(advance, DELAY);
        return this;
    }

    private void show(int index) {
        position = index;
        if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(index), imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(advance);
        if (images.size() > 1) postDelayed(advance, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
