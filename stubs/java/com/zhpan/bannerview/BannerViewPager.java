// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry here): a
// FrameLayout holding a ViewPager2 that pages through a BaseBannerAdapter's items, with a row of
// indicator dots and optional auto-play that pauses while the view is off screen.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager2 viewPager;
    private final LinearLayout indicator;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private int interval = 3000;
    private int indicatorNormalColor = Color.parseColor("#8C6C6D72");
    private int indicatorCheckedColor = Color.parseColor("#8C18171C");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                nextPage();
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        addView(indicator, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                paintIndicator(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    /** Time each page stays before auto-play turns it, in ms. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorNormalColor = normalColor;
        indicatorCheckedColor = checkedColor;
        paintIndicator(viewPager.getCurrentItem());
        return this;
    }

    /** Stops auto-play while [lifecycle] is stopped and for good once it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
        return this;
    }

    /** Puts the adapter on the pager; call after setAdapter. */
    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        viewPager.setAdapter(adapter);
        if (data != null) refreshData(data);
        else startLoop();
    }

    /** Shows [data] from its first page. */
    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        buildIndicator();
        startLoop();
    }

    public void previousPage() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return;
        int current = viewPager.getCurrentItem();
        // Going back from page 0 jumps to the last page without animation, whereas the library's
        // looping banner scrolls on smoothly.
        viewPager.setCurrentItem(current == 0 ? count - 1 : current - 1, current != 0);
    }

    public void nextPage() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return;
        int current = viewPager.getCurrentItem();
        // From the last page the pager jumps to page 0 without animation, whereas the library's
        // looping banner keeps scrolling forward through a large virtual page count.
        viewPager.setCurrentItem(current == count - 1 ? 0 : current + 1, current != count - 1);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startLoop() {
        handler.removeCallbacks(loop);
        if (autoPlay && isAttachedToWindow()) handler.postDelayed(loop, interval);
    }

    public void stopLoop() {
        handler.removeCallbacks(loop);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(size, size);
            p.leftMargin = size / 2;
            p.rightMargin = size / 2;
            indicator.addView(dot, p);
        }
        paintIndicator(viewPager.getCurrentItem());
    }

    private void paintIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? indicatorCheckedColor : indicatorNormalColor);
            indicator.getChildAt(i).setBackground(d);
        }
    }
}
