// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup, not served by any registry here): a
// Builder that collects the options the app sets and hands them to the popup it shows.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view an attach popup is placed beside. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** true: the popup is shown inside the activity's window instead of a Dialog of its own. */
        public Builder isViewMode(boolean viewMode) {
            popupInfo.isViewMode = viewMode;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            popupInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder hasNavigationBar(boolean hasNavigationBar) {
            popupInfo.hasNavigationBar = hasNavigationBar;
            return this;
        }

        /** Dark colours for the built-in popups (input, lists, pickers). */
        public Builder isDarkTheme(boolean isDarkTheme) {
            popupInfo.isDarkTheme = isDarkTheme;
            return this;
        }

        /** true: a dismissed popup is destroyed (onDestroy runs and its lifecycle ends). */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        private void copyTo(PopupInfo to) {
            to.atView = popupInfo.atView;
            to.isViewMode = popupInfo.isViewMode;
            to.hasShadowBg = popupInfo.hasShadowBg;
            to.hasStatusBar = popupInfo.hasStatusBar;
            to.hasNavigationBar = popupInfo.hasNavigationBar;
            to.isDarkTheme = popupInfo.isDarkTheme;
            to.isDestroyOnDismiss = popupInfo.isDestroyOnDismiss;
        }

        /** Gives the options to [popupView]; it shows on its show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            // Only the seven options above are copied, and they go into the popup's own PopupInfo,
            // so any other option already set there is kept. XPopup's asCustom instead hands the
            // builder's whole PopupInfo to the popup.
            copyTo(popupView.popupInfo);
            return popupView;
        }

        /** A centred popup with a title, a message, a text field and cancel / confirm buttons. */
        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, OnInputConfirmListener confirmListener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, title, content, confirmListener);
            asCustom(popup);
            return popup;
        }

        /** A centred list; picking a row calls the listener and closes the popup. */
        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            CenterListPopupView popup = new CenterListPopupView(context, title, data, selectListener);
            asCustom(popup);
            return popup;
        }

        /** A list along the bottom; picking a row calls the listener and closes the popup. */
        public BottomListPopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            BottomListPopupView popup = new BottomListPopupView(context, title, data, selectListener);
            asCustom(popup);
            return popup;
        }
    }
}
