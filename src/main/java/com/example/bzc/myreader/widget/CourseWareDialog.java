/*
 * Dialog that collects an e-mail address for courseware. The close icon dismisses it. Submit trims
 * the input and checks it with Util.checkEmail. A rejected address shows a toast and the dialog
 * stays open; an accepted one goes to the listener. showDialog centres the dialog through
 * CustomDialog.showCentered.
 */
package com.example.bzc.myreader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.util.Util;

/**
 * Asks for the e-mail address the courseware is sent to. A valid address goes to the listener;
 * the dialog stays open until the caller dismisses it.
 */
public class CourseWareDialog extends Dialog implements View.OnClickListener {
    private EditText emailEt;
    private OnSubmitClickListener listener;
    private int wareId;

    public CourseWareDialog(Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_courseware, null);
        emailEt = (EditText) view.findViewById(R.id.courseware_email_et);
        view.findViewById(R.id.courseware_submit_btn).setOnClickListener(this);
        view.findViewById(R.id.courseware_close_img).setOnClickListener(this);
        setContentView(view);
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

    public void setListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        CustomDialog.showCentered(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.courseware_close_img:
                dismiss();
                break;
            case R.id.courseware_submit_btn:
                String email = emailEt.getText().toString().trim();
                // An invalid address returns early, so the listener never receives it and the user
                // can correct the text in place.
                if (!Util.checkEmail(email)) {
                    Toast.makeText(getContext(), "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener, a valid submit has no visible effect, because submit never
                // dismisses the dialog.
                if (listener != null) {
                    listener.onSubmitClick(email);
                }
                break;
        }
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(String email);
    }
}
