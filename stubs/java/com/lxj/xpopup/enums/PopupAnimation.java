// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums, not served by any registry here):
// the ways a popup's content can enter and leave.
package com.lxj.xpopup.enums;

/**
 * Six values only; XPopup's enum has more, such as NoAnimation.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom,
    ScrollAlphaFromTop,
    ScrollAlphaFromBottom,
    ScrollAlphaFromLeft,
    ScrollAlphaFromRight
}
