// Part of the XPopup stand-in (com.lxj.xpopup, not served by any registry here): the options an
// XPopup.Builder hands to the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** View an attach popup is placed beside. */
    public View atView;
    /** true: shown inside the activity's own window; false: in a window of its own (a Dialog). */
    public boolean isViewMode = false;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
}
