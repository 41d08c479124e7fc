/*
 * Turns a push message's key/value data into a Parcelable object holding link, title, text, image
 * link, sound, vibration and priority strings. It also answers whether the message is worth
 * showing and whether sound and vibration are on. When built from a map, every field becomes a
 * non-null string, with "" for a missing or null key. When built with the no-arg constructor,
 * fields stay null until set. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package pl.evdedex.mojedziecko.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Map;

public class PushCustomData implements Parcelable {

    private String contentUrl;
    private String title;
    private String content;
    private String imageUrl;
    private String sound;
    private String vibration;
    private String priority;

    public PushCustomData() {

    }

    public PushCustomData(Map<String, String> data) {
        contentUrl = getStringValue(data, "url");
        title = getStringValue(data, "title");
        content = getStringValue(data, "msg");
        imageUrl = getStringValue(data, "img");
        sound = getStringValue(data, "sound");
        vibration = getStringValue(data, "vibration");
        priority = getStringValue(data, "priority");
    }

    /**
     * The read order must match writeToParcel line for line. Changing only one side shifts values
     * into the wrong fields.
     */
    protected PushCustomData(Parcel in) {
        contentUrl = in.readString();
        title = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        sound = in.readString();
        vibration = in.readString();
        priority = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentUrl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(sound);
        dest.writeString(vibration);
        dest.writeString(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushCustomData> CREATOR = new Creator<PushCustomData>() {
        @Override
        public PushCustomData createFromParcel(Parcel in) {
            return new PushCustomData(in);
        }

        @Override
        public PushCustomData[] newArray(int size) {
            return new PushCustomData[size];
        }
    };

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getVibration() {
        return vibration;
    }

    public void setVibration(String vibration) {
        this.vibration = vibration;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public boolean isValidPushNotification(){
        boolean isValid = true;
        // The data is invalid only when text, title and link are all empty; for example, an empty
        // title and text with a url still counts as valid. TextUtils.isEmpty treats null and ""
        // alike.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title) && TextUtils.isEmpty(contentUrl) ){
            isValid = false;
        }
        return isValid;
    }

    /**
     * data must be non-null. A key mapped to null yields "" just as an absent key does.
     */
    public String getStringValue( Map<String, String> data, String key ) {
        String res = "";
        if( data.containsKey(key) && data.get(key)!=null ) {
            res = data.get(key);
        }
        return res;
    }

    public boolean isSoundEnabled() {
        // An absent sound key arrives as "", so sound is on by default for objects built from a
        // map. A null sound, as left by the no-arg constructor, turns it off.
        return "".equals(sound) || "1".equals(sound);
    }

    public boolean areVibrationsEnabled() {
        // Unlike sound, a missing value ("" or null) means vibration is off; only "1" turns it on.
        return vibration != null && vibration.equals("1");
    }
}
