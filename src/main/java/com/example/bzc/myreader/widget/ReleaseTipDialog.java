/*
 * Message dialog that keeps its title and content TextViews as fields, so setTitle and setContent
 * can change them before or after showing. Its single button dismisses it, and showDialog centres
 * it through CustomDialog.showCentered.
 */
package com.example.bzc.myreader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.bzc.myreader.R;

/**
 * A title, a message and one 我知道了 button that closes it.
 */
public class ReleaseTipDialog extends Dialog {
    private TextView titleTv;
    private TextView contentTv;

    public ReleaseTipDialog(Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_release_tip, null);
        titleTv = (TextView) view.findViewById(R.id.release_tip_title_tv);
        contentTv = (TextView) view.findViewById(R.id.release_tip_content_tv);
        view.findViewById(R.id.release_tip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Takes a String, so it sits beside Dialog's own setTitle(CharSequence). A String argument
     * resolves here and writes the layout's text view, not the window title.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void showDialog() {
        CustomDialog.showCentered(this);
    }
}
