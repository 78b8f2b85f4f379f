package com.bellabex.kysdk.dialog

import android.app.Dialog
import android.content.Context

/**
 * Base of kysdk's dialogs, shown with the theme each dialog passes.
 */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
