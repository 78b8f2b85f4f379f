// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core, not served by any registry here):
// a popup placed under the builder's atView, or above it when there is no room below, lined up
// with the atView's left edge when that is in the left half of the window, else its right edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class AttachPopupView extends BasePopupView {

    protected boolean showUpToTarget = false;
    protected boolean showLeft = true;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    /** Whether the content is above the atView (set when it is laid out). */
    public boolean isShowUpToTarget() {
        return showUpToTarget;
    }

    /** Whether the content is lined up with the atView's left edge. */
    public boolean isShowLeft() {
        return showLeft;
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Only the top or bottom centre is used as a pivot here, whatever isShowLeft is. XPopup
        // also picks a left or right corner from it.
        return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(),
                showUpToTarget ? PopupAnimation.ScrollAlphaFromBottom : PopupAnimation.ScrollAlphaFromTop);
    }

    /** The atView's bounds in this popup's coordinates, or null without an atView. */
    protected int[] targetBounds() {
        View target = popupInfo.atView;
        if (target == null || !target.isAttachedToWindow()) return null;
        int[] t = new int[2];
        int[] me = new int[2];
        target.getLocationOnScreen(t);
        getLocationOnScreen(me);
        int left = t[0] - me[0];
        int top = t[1] - me[1];
        return new int[]{left, top, left + target.getWidth(), top + target.getHeight()};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View box = getPopupContentView();
        int[] b = targetBounds();
        // With no atView, or one not attached, the box stays where the TOP|START gravity put it:
        // the popup's top-left corner.
        if (b == null) return;
        int w = box.getMeasuredWidth();
        int h = box.getMeasuredHeight();
        int width = right - left;
        int height = bottom - top;
        showLeft = (b[0] + b[2]) / 2 < width / 2;
        showUpToTarget = b[3] + h > height && b[1] - h >= 0;
        int x = showLeft ? b[0] : b[2] - w;
        int y = showUpToTarget ? b[1] - h : b[3];
        x = Math.max(0, Math.min(x, width - w));
        y = Math.max(0, Math.min(y, height - h));
        box.layout(x, y, x + w, y + h);
    }
}
