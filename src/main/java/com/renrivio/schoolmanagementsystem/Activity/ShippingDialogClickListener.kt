/*
 * Validates the six shipping fields of a bottom-sheet dialog and, when all are filled, hands them
 * to HomeStudentActivity and starts payment. Fields are checked in a fixed order: name, mobile,
 * address, city, state, pincode. The first empty field stops the check. Each failure first blanks
 * all six error labels and then writes one message, so at most one error shows at a time. On
 * success the six values go to the activity's setters, the dialog is dismissed, and startPayment
 * runs with the stored price and batch id.
 */
package com.renrivio.schoolmanagementsystem.Activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renrivio.schoolmanagementsystem.R

/**
 * offerPrice and batchId are not used for validation; they are only passed unchanged to
 * startPayment once every field is filled.
 */
class ShippingDialogClickListener(
    private val dialog: BottomSheetDialog,
    private val activity: HomeStudentActivity,
    private val offerPrice: Int,
    private val batchId: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each lookup uses !!, so the dialog's layout must contain every field and error view
        // referenced here, or the click throws a NullPointerException.
        val name = dialog.findViewById<EditText>(R.id.et_name)!!

        // Checking Name
        if (name.text.toString().isEmpty()) {
            // Clearing every label first removes an earlier error. For example, if name was
            // flagged, then filled in while mobile is still empty, the next click clears the name
            // error and shows only the mobile one.
            dialog.findViewById<TextView>(R.id.et_name_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_city_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_state_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_name_error)!!.text =
                activity.resources!!.getText(R.string.your_name)
            return
        }

        // Checking Mobile No
        val mobile_no_edit_text = dialog.findViewById<EditText>(R.id.et_mobile_no)
        // isEmpty tests for zero characters, so a field holding only spaces passes this check.
        if (mobile_no_edit_text!!.text.toString().isEmpty()) {
            dialog.findViewById<TextView>(R.id.et_name_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_city_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_state_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text =
                activity.resources!!.getText(R.string.mobile_no)
            return
        }

        // Checking shipping address
        val address = dialog.findViewById<EditText>(R.id.et_shipping_address)
        // Address is checked only after name and mobile pass, so its error never shows alongside
        // theirs.
        if (address!!.text.toString().isEmpty()) {
            dialog.findViewById<TextView>(R.id.et_name_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_city_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_state_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text =
                activity.resources!!.getText(R.string.shipping_address)
            return
        }

        // Checking city
        val city = dialog.findViewById<EditText>(R.id.et_city)
        if (city!!.text.toString().isEmpty()) {
            dialog.findViewById<TextView>(R.id.et_name_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_city_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_state_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_city_error)!!.text =
                activity.resources!!.getText(R.string.city_error)
            return
        }

        // Checking state
        val state = dialog.findViewById<EditText>(R.id.et_state)
        if (state!!.text.toString().isEmpty()) {
            dialog.findViewById<TextView>(R.id.et_name_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_city_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_state_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_state_error)!!.text =
                activity.resources!!.getText(R.string.state_error)
            return
        }

        // Checking pincode
        val pincode = dialog.findViewById<EditText>(R.id.et_pincode)
        // Pincode is only checked for being non-empty; neither its length nor its digits are
        // validated.
        if (pincode!!.text.toString().isEmpty()) {
            dialog.findViewById<TextView>(R.id.et_name_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_city_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_state_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text = ""
            dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text =
                activity.resources!!.getText(R.string.pincode_error)
            return
        }
        // Clears any error left over from an earlier failed click before the data is accepted.
        dialog.findViewById<TextView>(R.id.et_name_error)!!.text = ""
        dialog.findViewById<TextView>(R.id.et_mobile_no_error)!!.text = ""
        dialog.findViewById<TextView>(R.id.et_shipping_address_error)!!.text = ""
        dialog.findViewById<TextView>(R.id.et_city_error)!!.text = ""
        dialog.findViewById<TextView>(R.id.et_state_error)!!.text = ""
        dialog.findViewById<TextView>(R.id.et_pincode_error)!!.text = ""
        // Values are passed as raw, untrimmed strings, in the same order they were validated, and
        // all six are set before payment starts.
        activity.setName(name.text.toString())
        activity.setMobile_no(mobile_no_edit_text.text.toString())
        activity.setShipping_addres(address.text.toString())
        activity.setCity(city.text.toString())
        activity.setState(state.text.toString())
        activity.setPincode(pincode.text.toString())

        dialog.dismiss()
        // Payment receives the price and batch id captured when this listener was built, not
        // values read from the dialog.
        activity.startPayment(offerPrice, batchId)
    }
}
