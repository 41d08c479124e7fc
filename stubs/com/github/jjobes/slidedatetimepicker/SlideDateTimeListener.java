// Stand-in for com.github.jjobes.slidedatetimepicker.SlideDateTimeListener of SlideDateTimePicker
// (not served): receives the date and time picked, or the cancel.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public abstract void onDateTimeCancel();
}
