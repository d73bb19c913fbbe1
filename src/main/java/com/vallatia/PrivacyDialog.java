package com.vallatia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zls.xy.tkzx2.R;

/**
 * The privacy notice shown on first launch. It stays until a button decides: 同意 closes it, 拒绝
 * leaves it open beneath the caller's prompt.
 */
public class PrivacyDialog {
    public static AlertDialog dialog;

    public static void Open(Activity activity, final DialogButtonListener agree, final DialogButtonListener refuse)
    {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.privacy_notice)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        agree.OnClick();
                    }
                })
                .setNegativeButton("拒绝", null)
                .show();
        // Set after show, so that this button does not dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse.OnClick();
            }
        });
    }
}
