// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core, not served by any registry here):
// a popup whose content spans the bottom of the window and slides up into view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams params) {
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Slides up only; XPopup's own BottomPopupView also lets users drag it down to dismiss.
        return new TranslateAnimator(getPopupContentView(), getAnimationDuration());
    }
}
