// Stand-in for XPopup's ScrollScaleAnimator (com.lxj.xpopup.animator, not served by any registry
// here): the content grows out of the side named by its PopupAnimation while fading in.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScrollScaleAnimator extends PopupAnimator {

    public ScrollScaleAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    private void setPivot() {
        int w = targetView.getMeasuredWidth();
        int h = targetView.getMeasuredHeight();
        PopupAnimation anim = popupAnimation == null ? PopupAnimation.ScrollAlphaFromTop : popupAnimation;
        switch (anim) {
            case ScrollAlphaFromBottom:
                targetView.setPivotX(w / 2f);
                targetView.setPivotY(h);
                break;
            case ScrollAlphaFromLeft:
                targetView.setPivotX(0);
                targetView.setPivotY(h / 2f);
                break;
            case ScrollAlphaFromRight:
                targetView.setPivotX(w);
                targetView.setPivotY(h / 2f);
                break;
            // Any other value, corner ones included, pivots at the top centre in this stub. XPopup
            // pivots corner animations at the corner they name.
            default:
                targetView.setPivotX(w / 2f);
                targetView.setPivotY(0);
                break;
        }
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(0f);
        setPivot();
        targetView.setScaleX(0.5f);
        targetView.setScaleY(0.5f);
    }

    @Override
    public void animateShow() {
        setPivot();
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        setPivot();
        targetView.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setDuration(animationDuration).start();
    }
}
