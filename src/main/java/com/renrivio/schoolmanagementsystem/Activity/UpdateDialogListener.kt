/*
 * Click listener that ends the whole app process immediately by calling System.exit with status 0.
 */
package com.renrivio.schoolmanagementsystem.Activity

import com.shashank.sony.fancydialoglib.FancyAlertDialogListener

class UpdateDialogListener : FancyAlertDialogListener {
    override fun OnClick() {
        System.exit(0)
    }
}
