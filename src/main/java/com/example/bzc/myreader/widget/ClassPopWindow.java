/*
 * Popup offering accept and reject for one class transfer. The constructor inflates the layout,
 * routes both buttons to this window and makes it focusable and closable by an outside touch over
 * a transparent background. The caller sets the listener and the transfer id. onClick passes the
 * stored id to the matching callback and then dismisses, also when no listener is set.
 */
package com.example.bzc.myreader.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.bzc.myreader.R;

/**
 * Popup with 接收 / 拒绝 for a pending class transfer. A click reports the transfer id set last.
 */
public class ClassPopWindow extends PopupWindow implements View.OnClickListener {
    private OnClassOperateListener listener;
    private long transferId;

    public ClassPopWindow(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_class_operate, null);
        view.findViewById(R.id.pop_accept_btn).setOnClickListener(this);
        view.findViewById(R.id.pop_reject_btn).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(OnClassOperateListener listener) {
        this.listener = listener;
    }

    public void setTransferId(long transferId) {
        this.transferId = transferId;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            if (view.getId() == R.id.pop_accept_btn) {
                listener.onAccept(transferId);
            } else {
                listener.onReject(transferId);
            }
        }
        dismiss();
    }

    public interface OnClassOperateListener {
        void onAccept(long id);

        void onReject(long id);
    }
}
