// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core, not served by any registry here):
// a full-window layer that inflates getImplLayoutId() into a content box, shows it over the
// activity (in the activity's decor view in view mode, else in a Dialog), animates it in and out,
// dismisses on a tap outside or Back, and is a LifecycleOwner for observers tied to the popup.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private enum Status { DISMISS, SHOWING, SHOW, DISMISSING }

    public PopupInfo popupInfo = new PopupInfo();

    /** The view inflated from getImplLayoutId(). */
    protected View contentView;

    /** The box holding contentView; it is what the animator moves. */
    private final ContentBox contentBox;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Status status = Status.DISMISS;
    private boolean created = false;
    private Dialog dialog;
    private PopupAnimator popupContentAnimator;
    private LifecycleOwner hostOwner;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };
    private final int shadowColor = Color.parseColor("#7F000000");

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentBox = new ContentBox(context);
        contentBox.setClickable(true);
        addView(contentBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // ---- what subclasses give ----

    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content in code when getImplLayoutId() is 0. */
    protected View onCreateImplView(ViewGroup parent) {
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Largest width of the content in px; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in px; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration());
    }

    /** How the content box is placed in the window; subclasses change gravity and size. */
    protected void applyContentLayout(LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    public int getAnimationDuration() {
        // This is a fixed 300 ms in this stub. XPopup takes the duration from the popup's options,
        // or else from its global setting.
        return 300;
    }

    public View getPopupContentView() {
        return contentBox;
    }

    public View getPopupImplView() {
        return contentView;
    }

    protected Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return status != Status.DISMISS;
    }

    public boolean isDismiss() {
        return status == Status.DISMISS;
    }

    // ---- showing and dismissing ----

    public BasePopupView show() {
        handler.removeCallbacksAndMessages(null);
        if (status == Status.SHOWING || status == Status.SHOW) return this;
        Activity activity = getActivity();
        if (activity == null) throw new IllegalStateException("A popup needs an Activity context");
        detach();
        status = Status.SHOWING;

        LayoutParams boxParams = (LayoutParams) contentBox.getLayoutParams();
        applyContentLayout(boxParams);
        contentBox.setLayoutParams(boxParams);
        contentBox.maxWidth = getMaxWidth();
        contentBox.maxHeight = getMaxHeight();
        setBackgroundColor(Color.TRANSPARENT);

        if (popupInfo.isViewMode) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(activity, popupInfo.hasStatusBar
                    ? android.R.style.Theme_Translucent_NoTitleBar
                    : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
            dialog.show();
        }

        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            contentView = layoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(layoutId, contentBox, false)
                    : onCreateImplView(contentBox);
            if (contentView != null) contentBox.addView(contentView);
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (activity instanceof LifecycleOwner) {
                hostOwner = (LifecycleOwner) activity;
                hostOwner.getLifecycle().addObserver(hostObserver);
            }
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        requestFocus();

        // runs once the window has laid the content out, so the animator knows its size
        post(() -> {
            if (status != Status.SHOWING) return;
            popupContentAnimator = getPopupAnimator();
            if (popupContentAnimator != null) {
                popupContentAnimator.initAnimator();
                popupContentAnimator.animateShow();
            }
            if (popupInfo.hasShadowBg) animateShadow(true);
            handler.postDelayed(() -> {
                status = Status.SHOW;
                onShow();
            }, getAnimationDuration());
        });
        return this;
    }

    private void animateShadow(boolean in) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(in ? 0f : 1f, in ? 1f : 0f);
        animator.setDuration(getAnimationDuration());
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            setBackgroundColor(Color.argb((int) (Color.alpha(shadowColor) * f), 0, 0, 0));
        });
        animator.start();
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (status == Status.DISMISS || status == Status.DISMISSING) return;
        status = Status.DISMISSING;
        if (popupContentAnimator != null) popupContentAnimator.animateDismiss();
        if (popupInfo.hasShadowBg && getParent() != null) animateShadow(false);
        handler.postDelayed(this::doAfterDismiss, getAnimationDuration());
    }

    public BasePopupView delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
        return this;
    }

    private void doAfterDismiss() {
        detach();
        status = Status.DISMISS;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void detach() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    /** Ends the popup for good: closes it, runs onDestroy and ends its lifecycle. */
    private void destroy() {
        // Private in this stub, so a popup can only be destroyed by dismissing it with
        // isDestroyOnDismiss or by the host's ON_DESTROY. XPopup's BasePopupView offers a public
        // destroy().
        handler.removeCallbacksAndMessages(null);
        if (status != Status.DISMISS) {
            detach();
            status = Status.DISMISS;
        }
        if (hostOwner != null) {
            hostOwner.getLifecycle().removeObserver(hostObserver);
            hostOwner = null;
        }
        if (!created) return;
        onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // shown again, it builds its content anew under a fresh lifecycle
        lifecycleRegistry = new LifecycleRegistry(this);
        contentBox.removeAllViews();
        contentView = null;
        created = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo.isViewMode) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** A FrameLayout that keeps its size within maxWidth / maxHeight (0: no limit). */
    static class ContentBox extends FrameLayout {
        int maxWidth;
        int maxHeight;

        ContentBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
