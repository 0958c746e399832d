/*
 * Date picker in a dialog. show(Date) copies the year, month and day of the given date into the
 * picker, then centres the dialog. Confirm rebuilds a Date from the picker's fields and passes it,
 * with the dialog, to the listener, which decides whether to dismiss. Cancel dismisses directly.
 */
package com.example.bzc.myreader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.example.bzc.myreader.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog. 确定 reports the picked day at local midnight; the listener dismisses.
 */
public class TimeDialog extends Dialog implements View.OnClickListener {
    private DatePicker picker;
    private OnTimeSelectListener listener;

    public TimeDialog(Context context, Type type) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
        picker = (DatePicker) view.findViewById(R.id.time_picker);
        view.findViewById(R.id.time_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.time_confirm_btn).setOnClickListener(this);
        setContentView(view);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the picker to the given day, then shows the dialog centred at 70% width.
     */
    public void show(Date date) {
        // Calendar.getInstance uses the default time zone and locale, the same ones the confirm
        // branch uses to build its result.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        CustomDialog.showCentered(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_cancel_btn:
                dismiss();
                break;
            case R.id.time_confirm_btn:
                Calendar calendar = Calendar.getInstance();
                // clear resets every field, including hour, minute, second and millisecond. The
                // result is therefore midnight of the picked day in the default time zone, without
                // the current time of day.
                calendar.clear();
                // Month is zero-based in both DatePicker and Calendar, so it passes through
                // unchanged: March is 2 in both.
                calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (listener != null) {
                    listener.onTimeSelect(this, calendar.getTime());
                }
                break;
        }
    }

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimeDialog dialog, Date date);
    }
}
