// Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup.impl, not served by any registry
// here): a centred popup with a title, a message, a text field (id et_input, looked up by name
// in the app's resources so the app's R.id.et_input finds it) and cancel / confirm buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class InputConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final OnInputConfirmListener confirmListener;
    private EditText editText;

    public InputConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                                 OnInputConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.8f);
    }

    @Override
    protected View onCreateImplView(ViewGroup parent) {
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackground(PopupViews.background(context, dark, false));
        int pad = XPopupUtils.dp2px(context, 16);
        column.setPadding(pad, pad / 2, pad, pad / 2);
        column.setMinimumWidth(XPopupUtils.dp2px(context, 260));

        if (title != null && title.length() > 0) {
            TextView tv = PopupViews.text(context, title, 17, dark);
            tv.getPaint().setFakeBoldText(true);
            column.addView(tv);
        }
        if (content != null && content.length() > 0) {
            column.addView(PopupViews.text(context, content, 14, dark));
        }
        // The field starts empty and without a hint here, while XPopup's asInputConfirm can set
        // both a starting text and a hint.
        editText = new EditText(context);
        int id = context.getResources().getIdentifier("et_input", "id", context.getPackageName());
        editText.setId(id != 0 ? id : View.generateViewId());
        editText.setSingleLine(true);
        editText.setTextColor(PopupViews.textColor(dark));
        column.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = PopupViews.text(context, "取消", 15, dark);
        TextView confirm = PopupViews.text(context, "确定", 15, dark);
        // Cancel only closes the popup here, while XPopup's input popup can also take a cancel
        // listener, which this stub has no argument for.
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm(editText.getText().toString());
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        column.addView(buttons);
        return column;
    }
}
