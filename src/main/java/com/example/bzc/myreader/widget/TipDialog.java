/*
 * Shows a centered modal tip with a title, content text, an image and one button, configured
 * through the nested Builder. The builder only collects values; build() hands the builder itself
 * to the constructor, which inflates the layout and copies over only non-empty text, a non-zero
 * image id and any listener. Callers should show it with showDialog(), which sizes and animates
 * the window before show(). Tapping the close image dismisses it, while the button only forwards
 * to the listener.
 */
package com.example.bzc.myreader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.SoftApplication;
import com.example.bzc.myreader.util.DensityUtil;

public class TipDialog extends Dialog implements View.OnClickListener {
    private Builder builder;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView cancelImg;
    private ImageView imgView;
    private Button button;
    private OnButtonClickListener listener;
    private String title;
    private String content;
    private int imgUrl;
    private String btnStr;

    public TipDialog(Context context, Builder builder) {
        super(context, R.style.Theme_dialog);
        this.builder = builder;
        // initView reads every value from builder, so the builder must be assigned before this
        // call.
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_layout, null);
        titleTv = (TextView) view.findViewById(R.id.tip_title_tv);
        contentTv = (TextView) view.findViewById(R.id.tip_content_tv);
        cancelImg = (ImageView) view.findViewById(R.id.cancel_img);
        imgView = (ImageView) view.findViewById(R.id.image);
        button = (Button) view.findViewById(R.id.button);
        // A null or empty title or content leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(builder.title)) {
            titleTv.setText(builder.title);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            contentTv.setText(builder.content);
        }
        // Zero means no image was given, so the layout's own image stays.
        if (builder.imgUrl != 0) {
            imgView.setImageResource(builder.imgUrl);
        }
        if (builder != null && !TextUtils.isEmpty(builder.btnStr) && button != null) {
            button.setText(builder.btnStr);
        }
        // Without a listener, the button does nothing when tapped.
        if (builder.listener != null) {
            listener = builder.listener;
        }
        cancelImg.setOnClickListener(this);
        button.setOnClickListener(this);
        setContentView(view);
        // The back key and outside touches do not close the dialog, so only the close image or
        // code can dismiss it.
        setCancelable(false);
    }

    /**
     * Changes the content after building, overriding the builder's value.
     */
    public void setContent(String content) {
        this.content = content;
        contentTv.setText(content);
    }

    public void setImg(int imgId) {
        imgView.setImageResource(imgId);
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 70% of the screen width, truncated to an int, for example 1080 px gives 756
        // px.
        int dialogWidth = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.7);
        wl.width = dialogWidth;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_img:
                dismiss();
                break;
            // The button does not dismiss the dialog, so the listener must call dismiss() if it
            // should close.
            case R.id.button:
                if (listener != null) {
                    listener.onClick();
                }
                break;
        }
    }

    public interface OnButtonClickListener {
        void onClick();
    }


    public static class Builder {
        private Context mContext;
        private String title;
        private String content;
        private int imgUrl;
        private String btnStr;
        private OnButtonClickListener listener;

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

        public Builder setImgUrl(int imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setBtnStr(String btnStr) {
            this.btnStr = btnStr;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values and context.
         */
        public TipDialog build() {
            TipDialog tipDialog = new TipDialog(mContext, this);
            return tipDialog;
        }
    }
}
