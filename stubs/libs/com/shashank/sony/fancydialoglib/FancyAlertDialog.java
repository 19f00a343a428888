// Stand-in for the FancyAlertDialog library (com.shashank.sony.fancydialoglib), written for this project:
// build() shows a platform AlertDialog with the title, message, icon and two buttons set.
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class FancyAlertDialog {
    public static class Builder {
        private final Activity activity;
        private String title, message, positive, negative;
        private Animation animation;
        private boolean cancellable = true;
        private int icon;
        private FancyAlertDialogListener onPositive, onNegative;

        public Builder(Activity activity) { this.activity = activity; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setMessage(String message) { this.message = message; return this; }
        public Builder setPositiveBtnText(String text) { positive = text; return this; }
        public Builder setNegativeBtnText(String text) { negative = text; return this; }
        public Builder setAnimation(Animation animation) { this.animation = animation; return this; }
        public Builder isCancellable(boolean cancellable) { this.cancellable = cancellable; return this; }
        public Builder setIcon(int icon, Icon visibility) { this.icon = visibility == Icon.Visible ? icon : 0; return this; }
        public Builder OnPositiveClicked(FancyAlertDialogListener l) { onPositive = l; return this; }
        public Builder OnNegativeClicked(FancyAlertDialogListener l) { onNegative = l; return this; }

        public AlertDialog build() {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title).setMessage(message).setIcon(icon).setCancelable(cancellable)
                    .setPositiveButton(positive, (d, w) -> { if (onPositive != null) onPositive.OnClick(); })
                    .setNegativeButton(negative, (d, w) -> { if (onNegative != null) onNegative.OnClick(); })
                    .show();
            if (animation == Animation.POP) {
                View v = dialog.getWindow().getDecorView();
                v.setScaleX(0.7f);
                v.setScaleY(0.7f);
                v.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator()).start();
            }
            return dialog;
        }
    }
}
