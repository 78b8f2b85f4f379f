// Stand-in for the picker-view IPickerViewData interface (com.contrarywind.interfaces, shipped
// with XPopupExt, not served by any registry here): a model that gives the text a picker shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
