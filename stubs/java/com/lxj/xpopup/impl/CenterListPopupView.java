// Stand-in for XPopup's CenterListPopupView (com.lxj.xpopup.impl, not served by any registry
// here): a centred list; picking a row calls the listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class CenterListPopupView extends CenterPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public CenterListPopupView(@NonNull Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.8f);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }

    @Override
    protected View onCreateImplView(ViewGroup parent) {
        // Rows here show text only, while XPopup's list popups can also show an icon per row and
        // mark a checked row; this stub has neither.
        View list = PopupViews.list(getContext(), title, data, popupInfo.isDarkTheme, false, selectListener, this::dismiss);
        list.setMinimumWidth(XPopupUtils.dp2px(getContext(), 260));
        return list;
    }
}
