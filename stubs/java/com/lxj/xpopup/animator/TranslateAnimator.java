// Part of the XPopup stand-in (com.lxj.xpopup, not served by any registry here): the default
// animation of a bottom popup, sliding up from below the screen edge.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {

    /**
     * The content always slides from the bottom in this stub. XPopup's TranslateAnimator takes a
     * PopupAnimation and slides in from the side it names.
     */
    public TranslateAnimator(View target, int animationDuration) {
        super(target, animationDuration, PopupAnimation.TranslateFromBottom);
    }

    private float hiddenY() {
        int h = targetView.getMeasuredHeight();
        return h > 0 ? h : targetView.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void initAnimator() {
        targetView.setTranslationY(hiddenY());
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(hiddenY()).setDuration(animationDuration).start();
    }
}
