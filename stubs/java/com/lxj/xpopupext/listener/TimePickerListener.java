// Stand-in for XPopupExt's TimePickerListener (com.lxj.xpopupext.listener, not served by any
// registry here): told of each change in a TimePickerPopup and of the confirmed time.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}
