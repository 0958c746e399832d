/*
 * DialogFragment with one input field and a send button. The callback comes in through the
 * constructor. onCreateView wires the button: a click trims the text and ignores it if it is
 * empty; otherwise it passes the text to the callback and dismisses.
 */
package com.example.bzc.myreader.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.bzc.myreader.R;

/**
 * Input box for a reply. 发送 hands the trimmed, non-empty text to the callback and closes.
 */
public class InputDialogForFeedBack extends DialogFragment {
    private IInputFinishCallback callback;

    public InputDialogForFeedBack(IInputFinishCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_feedback, container, false);
        final EditText inputEt = (EditText) view.findViewById(R.id.input_et);
        view.findViewById(R.id.input_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEt.getText().toString().trim();
                // Blank or whitespace-only input leaves the dialog open and does not call the
                // callback.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The callback runs before dismiss, so it sees the fragment still showing.
                callback.sendStr(text);
                dismiss();
            }
        });
        return view;
    }

    public interface IInputFinishCallback {
        void sendStr(String text);
    }
}
