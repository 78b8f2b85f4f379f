// Stand-in for XPopup's OnInputConfirmListener (com.lxj.xpopup.interfaces, not served by any
// registry here): gets the text of an input popup when its confirm button is pressed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
