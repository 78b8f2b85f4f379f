// Part of the XPopup stand-in (com.lxj.xpopup, not served by any registry here): the default
// animation of a centred popup, growing a little from its centre while fading in.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator extends PopupAnimator {

    /**
     * The animation is always fixed to ScaleAlphaFromCenter in this stub. XPopup's
     * ScaleAlphaAnimator takes a PopupAnimation, so it can also grow from a corner.
     */
    public ScaleAlphaAnimator(View target, int animationDuration) {
        super(target, animationDuration, PopupAnimation.ScaleAlphaFromCenter);
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(0f);
        targetView.setScaleX(0.85f);
        targetView.setScaleY(0.85f);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(animationDuration).start();
    }
}
