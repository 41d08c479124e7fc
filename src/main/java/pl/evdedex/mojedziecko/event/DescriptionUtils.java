/*
 * Turns organizer events into display text and fills views with it. The set* methods write
 * straight into a TextView or SimpleDraweeView, switching between the on and off text colors when
 * a value is missing. The getDescriptionFor* methods read fields from a UserEvent and join the
 * non-empty ones into one newline-separated string, with the note last. Duration strings made of
 * colon-separated parts pass through getDescriptiveTime and getNumberOf to become number-plus-unit
 * text, and dates are formatted with Joda-Time. The class holds no state beyond two separator
 * constants, so one instance can serve any number of calls.
 */
package pl.evdedex.mojedziecko.event;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;

public class DescriptionUtils {

    /**
     * Ends each description part except the note, which is appended last with nothing after it.
     */
    private static final String ENTER_SEPARATOR = "\n";
    /**
     * Used only in getDescriptionForNappy, to keep the first nappy label on the same line as
     * whatever follows it.
     */
    private static final String COMMA_SEPARATOR = ", ";

    /**
     * Shows the category name and picks the icon from the numeric category id; setCategoryIcon
     * decides which ids get a drawable.
     */
    public void setEventCategoryName(TextView textView, SimpleDraweeView simpleDraweeView, UserEventDto event) {

        textView.setText(event.getCategoryName());
        setCategoryIcon(simpleDraweeView, event.getCategoryId());

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one shows the empty_field placeholder
     * in the off color. Any other text, even whitespace, is shown as is in the on color.
     */
    public void setEventFieldValue(Context context, TextView textView, String text) {

        if (TextUtils.isEmpty(text)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
            textView.setText(R.string.empty_field);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
            textView.setText(text);
        }

    }

    public void setEventDate(TextView textView, UserEventDto event) {
        textView.setText(getEventDate(event));
    }

    /**
     * Writes one of two fixed literals, not string resources, so this text is not localized
     * through resources.
     */
    public void setEventNappy(TextView textView, boolean isChecked) {
        if (isChecked) {
            textView.setText("Tak");
        } else {
            textView.setText("Nie");
        }
    }

    /**
     * Only the exact string "00:00:00" counts as no duration here; anything else goes through
     * getDescriptiveTime. For example, "00:15:30" becomes " 15 min. 30 sek. ".
     */
    public void setBrestFeedingDuration(Context context, TextView textView, String duration) {

        if ("00:00:00".equals(duration)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
            textView.setText(R.string.empty_field);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
            textView.setText(getDescriptiveTime(duration));
        }

    }

    /**
     * Adds up to three labelled duration lines (total, left, right), each built as label, " - "
     * and the spelled-out time, then the note. A duration is skipped when it is empty, null or
     * exactly "00:00:00", so an event with only a note yields just the note, and one with nothing
     * yields "".
     */
    public String getDescriptionForBreastFeeding(UserEvent event, Context context) {

        String totalDuration = event.getDuration();
        String breastDurationLeft = event.getDurationLeftBreast();
        String breastDurationRight = event.getDurationRightBreast();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(totalDuration) && !"00:00:00".equals(totalDuration)) {
            sb.append(context.getString(R.string.organizer_label_total_duration) + " - ");
            sb.append(getDescriptiveTime(totalDuration));
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(breastDurationLeft) && !"00:00:00".equals(breastDurationLeft)) {
            sb.append(context.getString(R.string.organizer_label_left_breast) + " - ");
            sb.append(getDescriptiveTime(breastDurationLeft));
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(breastDurationRight) && !"00:00:00".equals(breastDurationRight)) {
            sb.append(context.getString(R.string.organizer_label_right_breast) + " - ");
            sb.append(getDescriptiveTime(breastDurationRight));
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * Quantities are copied as stored, and the volume unit string follows them directly with no
     * space between. A side with an empty or null quantity adds no line.
     */
    public String getDescriptionForMilkRecovery(UserEvent event, Context context) {

        String leftBreast = event.getQuantityLeftBreast();
        String rightBreast = event.getQuantityRightBreast();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(leftBreast)) {
            sb.append(context.getString(R.string.organizer_label_left_breast) + " - " + leftBreast + context.getString(R.string.organizer_unit_volume));
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(rightBreast)) {
            sb.append(context.getString(R.string.organizer_label_right_breast) + " - " + rightBreast + context.getString(R.string.organizer_unit_volume));
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * Unlike the breastfeeding description, the duration is shown raw rather than through
     * getDescriptiveTime, and "00:00:00" is not filtered out. The volume gets a literal " ml"
     * suffix after a fixed label.
     */
    public String getDescriptionForBottle(UserEvent event, Context context) {

        String volume = event.getQuantity();
        String duration = event.getDuration();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(volume)) {
            sb.append("Objętość - ");
            sb.append(volume);
            sb.append(" ml");
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(duration)) {
            sb.append(context.getString(R.string.organizer_label_duration) + " - " + duration);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * Joins name, quantity and note, each on its own line, with no labels or units added.
     */
    public String getDescriptionForFood(UserEvent event) {

        String name = event.getName();
        String quantity = event.getQuantity();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(quantity)) {
            sb.append(quantity);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * Same layout as the food description, except that the quantity gets a literal " ml" suffix.
     */
    public String getDescriptionForDrink(UserEvent event) {

        String name = event.getName();
        String quantity = event.getQuantity();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(quantity)) {
            sb.append(quantity);
            sb.append(" ml");
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * The first line always ends in a newline, even when neither box is checked. Number one alone
     * gives its label, ", " and a newline; both give label one, ", ", label two and a newline;
     * number two alone gives its label and a newline; neither gives a bare newline before the
     * note.
     */
    public String getDescriptionForNappy(UserEvent event, Context context) {

        StringBuilder sb = new StringBuilder();
        boolean isNumberOne = event.isNumberOneChecked();
        boolean isNumberTwo = event.isNumberTwoChecked();
        String note = event.getNote();
        if (isNumberOne) {
            sb.append(context.getString(R.string.organizer_label_nappy_number_one));
            sb.append(COMMA_SEPARATOR);
        }
        if (isNumberTwo) {
            sb.append(context.getString(R.string.organizer_label_nappy_number_two));
            sb.append(ENTER_SEPARATOR);
        } else {
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * The duration is copied as stored, not spelled out, and is followed by the note.
     */
    public String getDescriptionForSleep(UserEvent event) {

        String duration = event.getDuration();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(duration)) {
            sb.append(duration);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * The quantity field holds the dose here; name, dose and note each take a line when non-empty.
     */
    public String getDescriptionForMedicine(UserEvent event) {

        String name = event.getName();
        String doze = event.getQuantity();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(doze)) {
            sb.append(doze);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * Value and temperature unit are joined by a single space, unlike the volume unit in the milk
     * description.
     */
    public String getDescriptionForTemperature(UserEvent event, Context context) {

        String temperature = event.getQuantity();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(temperature)) {
            sb.append(temperature + " " + context.getString(R.string.organizer_unit_temperature));
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * Fixed line order: name, doctor, specialization, address, phone, then note. Empty fields
     * leave no blank lines.
     */
    public String getDescriptionForMedicalVisit(UserEvent event) {

        String name = event.getName();
        String doctor = event.getDoctorName();
        String specialization = event.getSpecialization();
        String address = event.getAddress();
        String phone = event.getPhone();
        String note = event.getNote();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(doctor)) {
            sb.append(doctor);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(specialization)) {
            sb.append(specialization);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(address)) {
            sb.append(address);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(phone)) {
            sb.append(phone);
            sb.append(ENTER_SEPARATOR);
        }
        if (!TextUtils.isEmpty(note)) {
            sb.append(note);
        }
        return sb.toString();

    }

    /**
     * Formats in the default time zone and locale: the full weekday name, the day number without
     * padding, the full month name, then ", godz. " and the 24-hour time from getEventHour.
     */
    public String getEventDate(UserEventDto event) {
        return getDayOfMonth(new DateTime(event.getEventDate()), "EEEE, d MMMM") + ", godz. " + getEventHour(event);
    }

    /**
     * Hours and minutes in 24-hour form with leading zeros, so five past nine in the morning gives
     * "09:05".
     */
    private String getEventHour(UserEventDto event) {
        String pattern = "HH:mm";
        Date date = event.getEventDate();
        DateTime dateTime = new DateTime(date);
        return dateTime.toString(DateTimeFormat.forPattern(pattern));
    }

    private String getDayOfMonth(DateTime currentDate, String pattern) {
        return currentDate.toString(DateTimeFormat.forPattern(pattern));
    }

    /**
     * Splits on ":" and reads the parts by position: hours first, minutes second, seconds third.
     * Parts equal to "00" are dropped and any parts past the third are ignored. "01:05:00" gives
     * "1 godz. " plus " 5 min. ", that is "1 godz.  5 min. " with two spaces in the middle.
     */
    private String getDescriptiveTime(String time) {

        List<String> list = Lists.newArrayList(Splitter.on(":").split(time));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (!"00".equals(list.get(i))) {
                switch (i) {
                    case 0:
                        sb.append(getNumberOf(list.get(i)));
                        sb.append(" godz. ");
                        break;
                    case 1:
                        sb.append(" " + getNumberOf(list.get(i)));
                        sb.append(" min. ");
                        break;
                    case 2:
                        sb.append(getNumberOf(list.get(i)));
                        sb.append(" sek. ");
                        break;
                }
            }
        }
        return sb.toString();

    }

    /**
     * Copies every character and parses the result as a base-10 int, so leading zeros fall away:
     * "05" gives 5. Text that is empty or not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getNumberOf(String numberAsText) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numberAsText.length(); i++) {
            char character = numberAsText.charAt(i);
            String characterAsString = Character.toString(character);
            if (!"0".equals(characterAsString) && i == 0) {
                sb.append(characterAsString);
            } else {
                sb.append(characterAsString);
            }
        }
        return Integer.parseInt(sb.toString());

    }

    /**
     * Ids 1 to 10 each set one background drawable; any other id leaves the current background as
     * it was.
     */
    private void setCategoryIcon(SimpleDraweeView simpleDraweeView, int categoryId) {

        switch (categoryId) {
            case 1:
                simpleDraweeView.setBackgroundResource(R.drawable.feeding);
                break;
            case 2:
                simpleDraweeView.setBackgroundResource(R.drawable.milk_recovery);
                break;
            case 3:
                simpleDraweeView.setBackgroundResource(R.drawable.bottle);
                break;
            case 4:
                simpleDraweeView.setBackgroundResource(R.drawable.food);
                break;
            case 5:
                simpleDraweeView.setBackgroundResource(R.drawable.drink);
                break;
            case 6:
                simpleDraweeView.setBackgroundResource(R.drawable.nappy);
                break;
            case 7:
                simpleDraweeView.setBackgroundResource(R.drawable.sleep);
                break;
            case 8:
                simpleDraweeView.setBackgroundResource(R.drawable.medicine);
                break;
            case 9:
                simpleDraweeView.setBackgroundResource(R.drawable.temperature);
                break;
            case 10:
                simpleDraweeView.setBackgroundResource(R.drawable.medical_visit);
                break;
        }

    }

}
