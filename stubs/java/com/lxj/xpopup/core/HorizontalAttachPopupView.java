// Stand-in for XPopup's HorizontalAttachPopupView (com.lxj.xpopup.core, not served by any
// registry here): an attach popup placed beside the atView, on its right when the atView is in the
// left half of the window, else on its left, centred on it vertically.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(),
                showLeft ? PopupAnimation.ScrollAlphaFromRight : PopupAnimation.ScrollAlphaFromLeft);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View box = getPopupContentView();
        int[] b = targetBounds();
        if (b == null) return;
        int w = box.getMeasuredWidth();
        int h = box.getMeasuredHeight();
        int width = right - left;
        int height = bottom - top;
        // showLeft: the content is on the atView's left side
        showLeft = (b[0] + b[2]) / 2 > width / 2;
        showUpToTarget = false;
        int x = showLeft ? b[0] - w : b[2];
        int y = (b[1] + b[3]) / 2 - h / 2;
        x = Math.max(0, Math.min(x, width - w));
        y = Math.max(0, Math.min(y, height - h));
        box.layout(x, y, x + w, y + h);
    }
}
