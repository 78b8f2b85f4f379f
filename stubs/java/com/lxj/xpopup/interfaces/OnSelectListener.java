// Stand-in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces, not served by any registry
// here): gets the row picked in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
