/*
 * Dialog button listener with an empty click handler, so pressing that button runs no extra code.
 */
package com.renrivio.schoolmanagementsystem.Activity

import com.shashank.sony.fancydialoglib.FancyAlertDialogListener

class NoActionDialogListener : FancyAlertDialogListener {
    override fun OnClick() {
    }
}
