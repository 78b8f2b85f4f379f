// Stand-in for XPopup's PopupAnimator (com.lxj.xpopup.animator, not served by any registry here):
// moves a popup's content view in when it shows and out when it is dismissed.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration;
    public PopupAnimation popupAnimation;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this(target, animationDuration, null);
    }

    public PopupAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    /** Puts the target in its hidden state, before animateShow. */
    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
