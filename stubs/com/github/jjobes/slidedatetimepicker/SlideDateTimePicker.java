// Stand-in for com.github.jjobes.slidedatetimepicker.SlideDateTimePicker of SlideDateTimePicker
// (not served): a date dialog, then a time dialog, shown through the given FragmentManager; the
// Date picked (seconds 0) goes to SlideDateTimeListener.onDateTimeSet, a cancel to
// onDateTimeCancel. The dialogs are light (HOLO_LIGHT, the one theme); the indicator colour is
// used for the dialogs' buttons.
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimePicker {

    public static final int HOLO_LIGHT = 2;

    private static final String TAG = "SlideDateTimePicker";

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final boolean is24HourTime;
    private final int indicatorColor;

    private SlideDateTimePicker(Builder builder) {
        this.fragmentManager = builder.fragmentManager;
        this.listener = builder.listener;
        this.initialDate = builder.initialDate;
        this.is24HourTime = builder.is24HourTime;
        this.indicatorColor = builder.indicatorColor;
    }

    /**
     * Unlike the library's show(), which throws NullPointerException for a missing listener and
     * puts in the current date for a missing initial date, this stub checks nothing here, so a
     * null listener fails only when a date is picked or a dialog is cancelled.
     */
    public void show() {
        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.picker = this;
        fragment.show(fragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private boolean is24HourTime;
        private int theme = HOLO_LIGHT;
        private int indicatorColor;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        /**
         * Left unset this stays false, giving a 12-hour clock, whereas the library follows the
         * device's 24-hour setting unless this is called.
         */
        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        /**
         * The theme is stored but never read, so the library's dark theme has no effect here.
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setIndicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }

    /** Shows the date dialog; a picked date opens the time dialog. */
    public static class PickerDialogFragment extends DialogFragment {

        SlideDateTimePicker picker;

        private int dialogTheme() {
            return android.R.style.Theme_DeviceDefault_Light_Dialog;
        }

        private void colorButtons(Dialog dialog) {
            if (picker.indicatorColor != 0) {
                dialog.setOnShowListener(shown -> {
                    ((android.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(picker.indicatorColor);
                    ((android.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(picker.indicatorColor);
                });
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.initialDate != null ? picker.initialDate : new Date());
            DatePickerDialog dateDialog = new DatePickerDialog(requireContext(), dialogTheme(),
                    (view, year, month, dayOfMonth) -> {
                        calendar.set(year, month, dayOfMonth);
                        showTimeDialog(calendar);
                    },
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            colorButtons(dateDialog);
            return dateDialog;
        }

        private void showTimeDialog(final Calendar calendar) {
            final SlideDateTimePicker timePicker = picker;
            TimePickerDialog timeDialog = new TimePickerDialog(requireContext(), dialogTheme(),
                    (view, hourOfDay, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        timePicker.listener.onDateTimeSet(calendar.getTime());
                    },
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), timePicker.is24HourTime);
            timeDialog.setOnCancelListener(dialog -> timePicker.listener.onDateTimeCancel());
            colorButtons(timeDialog);
            timeDialog.show();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            picker.listener.onDateTimeCancel();
        }
    }
}
