// Stand-in for com.ikovac.timepickerwithseconds.view.MyTimePickerDialog of timepickerwithseconds
// (not served): a dialog with a TimePicker of hours, minutes and seconds; OK hands the time to
// the OnTimeSetListener.
package com.ikovac.timepickerwithseconds.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MyTimePickerDialog extends AlertDialog {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    public MyTimePickerDialog(Context context, OnTimeSetListener callback, int hourOfDay, int minute, int seconds,
            boolean is24HourView) {
        super(context);
        final TimePicker timePicker = new TimePicker(context, hourOfDay, minute, seconds, is24HourView);
        setView(timePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> callback.onTimeSet(timePicker, timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(), timePicker.getCurrentSeconds()));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (dialog, which) -> cancel());
    }
}
