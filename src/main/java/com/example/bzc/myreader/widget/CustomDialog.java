/*
 * Two-button confirm dialog. The nested Builder collects the title, content, button texts and
 * listeners, and build constructs the dialog, whose initView reads them once. A click on either
 * button only forwards to the matching builder listener, if one is set, so dismissal is left to
 * the caller. The static showCentered sets up and shows the window of any dialog, and several of
 * the other dialogs here use it for their own showDialog.
 */
package com.example.bzc.myreader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.SoftApplication;
import com.example.bzc.myreader.util.DensityUtil;

/**
 * Two-button confirm dialog configured once from a Builder. The buttons only call their
 * listeners; the caller dismisses.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared with the Builder that made this dialog: a later listener setter on that builder
     * changes what the clicks call, but texts already applied in initView stay as they are.
     */
    private Builder builder;

    public CustomDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        initView(context);
    }

    /**
     * Title and content are set with no null check, so a null value there shows as empty text.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
        ((TextView) view.findViewById(R.id.custom_title_tv)).setText(builder.title);
        ((TextView) view.findViewById(R.id.custom_content_tv)).setText(builder.content);
        Button negativeBtn = (Button) view.findViewById(R.id.custom_negative_btn);
        Button positiveBtn = (Button) view.findViewById(R.id.custom_positive_btn);
        // An unset button text keeps the layout's 取消 / 确定.
        if (builder.negativeStr != null) {
            negativeBtn.setText(builder.negativeStr);
        }
        if (builder.positiveStr != null) {
            positiveBtn.setText(builder.positiveStr);
        }
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        setContentView(view);
    }

    public void showDialog() {
        showCentered(this);
    }

    /**
     * Centres a dialog's window at 70% of the screen width with the fade animation, then shows
     * it, as TipDialog does; the app's other dialogs use it too.
     */
    static void showCentered(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 70% of the application's screen width in pixels, so a 1080 px screen gives 756.
        // The height stays as the window attributes already had it.
        wl.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.7);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // An id other than the two buttons does nothing. Either button leaves the dialog open
        // unless its listener dismisses it.
        switch (view.getId()) {
            case R.id.custom_negative_btn:
                if (builder.negativeListener != null) {
                    builder.negativeListener.onNegativeClick();
                }
                break;
            case R.id.custom_positive_btn:
                if (builder.positiveListener != null) {
                    builder.positiveListener.onPositiveClick();
                }
                break;
        }
    }

    public interface onNegativeListener {
        void onNegativeClick();
    }

    public interface onPositiveListener {
        void onPositiveClick();
    }

    /**
     * Fluent builder: each setter stores one value and returns this, so calls chain. Fields that
     * are never set stay null.
     */
    public static class Builder {
        /**
         * Serves both to inflate the layout and as the dialog's own context.
         */
        private Context mContext;
        private String title;
        private String content;
        private String negativeStr;
        private String positiveStr;
        private onNegativeListener negativeListener;
        private onPositiveListener positiveListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setNegativeStr(String negativeStr) {
            this.negativeStr = negativeStr;
            return this;
        }

        public Builder setPositiveStr(String positiveStr) {
            this.positiveStr = positiveStr;
            return this;
        }

        public Builder setNegativeListener(onNegativeListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveListener(onPositiveListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each call creates a new CustomDialog that shares this builder, so changing the builder's
         * listeners after build also changes the dialogs already built.
         */
        public CustomDialog build() {
            return new CustomDialog(mContext, this);
        }
    }
}
