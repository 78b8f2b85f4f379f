package com.bellabex.sdk.qqyc.utils

import android.text.InputFilter
import android.widget.EditText

/**
 * Lets only digits into the field, so no sign, point or other character can be typed or pasted.
 */
fun EditText.setPositiveNumberInputFilter() {
    filters = filters + InputFilter { source, start, end, _, _, _ ->
        val input = source.subSequence(start, end)
        if (input.all { it.isDigit() }) null else input.filter { it.isDigit() }
    }
}
