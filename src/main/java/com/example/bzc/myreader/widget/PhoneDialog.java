/*
 * Dialog with cancel and call buttons, shown centred through CustomDialog.showCentered. Both
 * buttons dismiss it, and the call button first calls Util.takePhone.
 */
package com.example.bzc.myreader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.util.Util;

/**
 * Shows the service number with 取消 and 拨打; 拨打 opens the dialer on it.
 */
public class PhoneDialog extends Dialog implements View.OnClickListener {

    /**
     * Inflating with a null root drops the layout root's own layout parameters, so the window size
     * comes from showCentered instead.
     */
    public PhoneDialog(Activity activity) {
        super(activity, R.style.Theme_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_layout, null);
        view.findViewById(R.id.phone_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.phone_call_btn).setOnClickListener(this);
        setContentView(view);
    }

    public void showDialog() {
        CustomDialog.showCentered(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_cancel_btn:
                dismiss();
                break;
            case R.id.phone_call_btn:
                Util.takePhone();
                dismiss();
                break;
        }
    }
}
