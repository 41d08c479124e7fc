// Stand-in for com.ikovac.timepickerwithseconds.view.TimePicker of timepickerwithseconds (not
// served): hours, minutes and seconds, one NumberPicker each.
package com.ikovac.timepickerwithseconds.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends LinearLayout {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;

    public TimePicker(Context context, int hourOfDay, int minute, int seconds, boolean is24HourView) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = addPicker(context, 23, hourOfDay);
        if (!is24HourView) {
            String[] hours = new String[24];
            for (int hour = 0; hour < 24; hour++) {
                hours[hour] = (hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " AM" : " PM");
            }
            hourPicker.setDisplayedValues(hours);
        }
        minutePicker = addPicker(context, 59, minute);
        secondPicker = addPicker(context, 59, seconds);
    }

    private NumberPicker addPicker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(number -> String.format("%02d", number));
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    public int getCurrentHour() {
        return hourPicker.getValue();
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }

    public int getCurrentSeconds() {
        return secondPicker.getValue();
    }
}
