/*
 * Keeps the app's settings and cached content in one private SharedPreferences file, behind a
 * singleton injected with the application and a Gson instance. Most simple values follow one
 * pattern: a getter loads its key on first use into a nullable field and returns that field
 * afterwards, and a setter writes through and caches the value the store helper returns.
 * Measurements, config, month items, doctor advices and advert configs are stored as JSON. The
 * config, month and advice getters fall back to a raw resource, which is then copied into
 * preferences so later reads use the stored copy.
 */
package pl.evdedex.mojedziecko.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.BuildConfig;
import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.model.AdvertConfig;
import pl.evdedex.mojedziecko.model.ApplicationConfig;
import pl.evdedex.mojedziecko.model.DoctorAdvices;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.model.Measurements;
import pl.evdedex.mojedziecko.model.MonthItem;
import pl.evdedex.mojedziecko.util.FileReader;
import pl.evdedex.mojedziecko.util.Ln;

/**
 * One instance per object graph, so the cached fields below are shared by every injection site.
 */
@Singleton
public class SettingsService {

    /**
     * Returned by the integer getters when a key was never stored, so -1 means no data for the
     * start counter, birth week and permission statuses.
     */
    public static final int DEFAULT_NO_DATA_NUMBER_VALUE = -1;

    /**
     * Preference keys; changing any of these strings makes values stored under the old string
     * unreachable.
     */
    private static final String IS_MEASUREMENT_ADD_TUTORIAL_SEEN_KEY = "is_measurement_add_tutorial_seen";
    private static final String IS_MOMENTS_TUTORIAL_SEEN_KEY = "is_moments_tutorial_seen";
    private static final String IS_ORGANIZER_TUTORIAL_SEEN_KEY = "is_organizer_tutorial_seen";
    private static final String IS_BACKUP_REMAINDER_FIRST_SEEN_KEY = "is_backup_remainder_first_seen";
    private static final String IS_MEASUREMENT_TUTORIAL_SEEN_KEY = "is_measurement_tutorial_seen";
    private static final String IS_WELCOME_SCREEN_SEEN_KEY = "is_welcome_screen_seen";
    private static final String FIRST_LAUNCH_APP_KEY = "first_launch_app";
    private static final String CHILD_NAME_KEY = "child_name";
    private static final String USER_NAME_KEY = "user_name";
    private static final String CHILD_IS_GIRL_KEY = "child_is_girl";
    private static final String CHILD_BRITH_DATE_KEY = "child_birth_date";
    private static final String CHILD_BRITH_WEEK_KEY = "child_birth_week";
    private static final String FIRST_LAUNCH_DATE_KEY = "first_launch_date";
    private static final String LAST_SPLASH_SCREEN_LAUNCH_DATE_KEY = "last_splash_screen_launch_date";
    private static final String MEASUREMENTS_KEY = "measurements";
    private static final String LAST_LAUNCH_DATE_KEY = "last_launch_date";
    private static final String NOTIFICATIONS_STATUS_KEY = "notifications_status";
    private static final String LAST_BACKUP_DATE_KEY = "last_backup_date";
    private static final String APP_START_COUNTER = "app_start_counter";
    private static final String CHILD_IMAGE_SET_KEY = "child_image_set_key";
    private static final String NOTIFICATIONS_MODEL_CHANGED_STATUS_KEY = "local_notifications_model_changed_status_key";
    /**
     * Month content is stored per week under this prefix plus the week number, e.g. week 5 is kept
     * under content_month_5.
     */
    private static final String MONTH_KEY_PREFIX = "content_month_";
    private static final String DOCTOR_ADVICES_KEY = "doctor_advices_key";
    /**
     * Advert keys join this prefix with both week strings directly, e.g. weeks 4 and 8 give
     * advert_prefix48.
     */
    private static final String ADVERT_PREFIX = "advert_prefix";
    private static final String APPLICATION_CONFIG_KEY = "application_config";
    private static final String DEFAULT_MOMENT_DELETED_KEY = "default_moment_deleted_key";
    private static final String PERMISSION_WRITE_EXTERNAL_STORAGE_KEY = "permission_write_external_storage_key";
    private static final String PERMISSION_GET_ACCOUNTS_KEY = "permission_get_accounts_key";
    private static final String SCREEN_LARGE_ENOUGH = "screen_large_enough";

    /**
     * Used as the Context for preferences and for raw resources; both injected fields are set by
     * the inject adapter after construction, so no method works before injection has run.
     */
    @Inject
    MojeDzieckoApplication application;

    @Inject
    Gson gson;

    /**
     * In-memory copies of stored values, where null means not loaded yet; most getters read
     * preferences only while their field is null, and setters keep the fields in step with what
     * they store.
     */
    private Boolean isMeasurementAddTutorialSeen;
    private Boolean isMomentsTutorialSeen;
    private Boolean isOrganizerTutorialSeen;
    private Boolean isBackupRemainderFirstSeen;
    private Boolean isWelcomeScreenSeen;
    private Boolean isFirstAppLaunch;
    private Boolean isMeasurementTutorialSeen;
    private String childName;
    private String userName;
    private Boolean childIsGirl;
    private DateTime childBirthDate;
    private Integer childBirthWeek;
    private DateTime firstLaunchDate;
    private DateTime lastSplashScreenDate;
    private DateTime lastLaunchDate;
    private Measurements measurements;
    private Boolean notificationsSet;
    private Integer appStartCounter;
    private DateTime lastBackupDate;
    private Boolean notificationSetAfterModelChanged;
    private Boolean isChildImageSet;
    private Boolean isScreenLargeEnough;

    /**
     * Named after this class's simple name, so renaming the class would switch to a different,
     * empty preferences file.
     */
    private SharedPreferences getSettingsPreferences() {
        return application.getSharedPreferences(SettingsService.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Missing flags read as false, so tutorials and screens count as not yet seen until a setter
     * stores true.
     */
    private boolean retrieveBoolean(String key, SharedPreferences preferences){
        return preferences.getBoolean(key, false);
    }

    /**
     * Unlike retrieveBoolean, a missing key yields true, so a child whose sex was never set reads
     * as a girl.
     */
    private boolean retrieveSexBoolean(String key, SharedPreferences preferences){
        return preferences.getBoolean(key, true);
    }

    /**
     * A notification with no stored switch is treated as enabled.
     */
    private boolean retrieveNotificationBoolean(String key, SharedPreferences preferences){
        return preferences.getBoolean(key, true);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background;
     * returning the value lets setters store and cache it in one assignment.
     */
    private boolean storeBoolean(String key, boolean value, SharedPreferences preferences){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
        return value;
    }

    private int retrieveInteger(String key, SharedPreferences preferences){
        return preferences.getInt(key, DEFAULT_NO_DATA_NUMBER_VALUE);
    }

    private int storeInteger(String key, int value, SharedPreferences preferences){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
        return value;
    }

    /**
     * A missing key yields -1, which retrieveDateTime treats as absent.
     */
    private long retrieveLong(String key, SharedPreferences preferences){
        return preferences.getLong(key, -1);
    }

    private long storeLong(String key, long value, SharedPreferences preferences){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
        return value;
    }

    /**
     * Null for a missing key, which the JSON content getters take as the signal to load from raw
     * resources.
     */
    private String retrieveString(String key, SharedPreferences preferences){
        return preferences.getString(key, null);
    }

    /**
     * In SharedPreferences a null value removes the key, so a later read gives null again.
     */
    private String storeString(String key, String value, SharedPreferences preferences){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        return value;
    }

    /**
     * Dates are kept as epoch milliseconds. A missing key gives -1 and so null; any stored
     * negative value also gives null, while 0, the epoch itself, is accepted.
     */
    private DateTime retrieveDateTime(String key, SharedPreferences preferences){
        DateTime retValue = null;
        long millis = retrieveLong(key, preferences);
        if (millis > -1){
            retValue = new DateTime(millis);
        }
        return retValue;
    }

    /**
     * The value must not be null, since getMillis is called on it; only the instant is stored, so
     * reading back yields a DateTime in the default time zone.
     */
    private DateTime storeDateTime(String key, DateTime value, SharedPreferences preferences){
        DateTime valueToReturn = value;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value.getMillis());
        editor.apply();
        return valueToReturn;
    }

    /**
     * A missing key passes null to Gson, which returns null, so the caller gets a new empty
     * Measurements instead; a parsed object has update() called on it before it is returned. This
     * helper builds its own Gson rather than using the injected field.
     */
    private Measurements retrieveMeasurements(String key, SharedPreferences preferences){
        String jsonString = retrieveString(key, preferences);
        Gson gson = new Gson();
        Measurements retValue = gson.fromJson(jsonString, Measurements.class);
        if (retValue != null) {
            retValue.update();
            return retValue;
        } else {
            return new Measurements();
        }
    }

    /**
     * Serializes the whole collection and overwrites the stored string; the same object is
     * returned so callers can keep it as the cached instance.
     */
    private Measurements storeMeasurements(String key, Measurements value, SharedPreferences preferences){
        Measurements valueToReturn = value;
        Gson gson = new Gson();
        String jsonString = gson.toJson(value);
        storeString(key, jsonString, preferences);
        return valueToReturn;
    }

    /**
     * Reads the flag on the first call and afterwards returns the cached field, even if
     * preferences are changed without going through this service.
     */
    public Boolean isMeasurementAddTutorialSeen() {
        if (isMeasurementAddTutorialSeen == null) {
            isMeasurementAddTutorialSeen = retrieveBoolean(IS_MEASUREMENT_ADD_TUTORIAL_SEEN_KEY, getSettingsPreferences());
        }
        return isMeasurementAddTutorialSeen;
    }

    public void setMeasurementAddTutorialSeen(boolean isMeasurementAddTutorialSeen) {
        this.isMeasurementAddTutorialSeen = storeBoolean(IS_MEASUREMENT_ADD_TUTORIAL_SEEN_KEY, isMeasurementAddTutorialSeen, getSettingsPreferences());
    }

    /**
     * Returns -1 until a counter has been stored.
     */
    public Integer getAppStartCounter() {
        if (appStartCounter == null) {
            appStartCounter = retrieveInteger(APP_START_COUNTER, getSettingsPreferences());
        }
        return appStartCounter;
    }

    /**
     * The Integer is unboxed for storeInteger, so a null argument throws before anything is
     * stored.
     */
    public void storeAppStartCounter(Integer appStartCounter) {
        this.appStartCounter = storeInteger(APP_START_COUNTER, appStartCounter, getSettingsPreferences());
    }
    
    public Boolean isMomentsTutorialSeen() {
        if (isMomentsTutorialSeen == null) {
            isMomentsTutorialSeen = retrieveBoolean(IS_MOMENTS_TUTORIAL_SEEN_KEY, getSettingsPreferences());
        }
        return isMomentsTutorialSeen;
    }

    public void setMomentsTutorialSeen(boolean isMomentsTutorialSeen) {
        this.isMomentsTutorialSeen = storeBoolean(IS_MOMENTS_TUTORIAL_SEEN_KEY, isMomentsTutorialSeen, getSettingsPreferences());
    }

    public Boolean isOrganizerTutorialSeen() {
        if (isOrganizerTutorialSeen == null) {
            isOrganizerTutorialSeen = retrieveBoolean(IS_ORGANIZER_TUTORIAL_SEEN_KEY, getSettingsPreferences());
        }
        return isOrganizerTutorialSeen;
    }

    public void setOrganizerTutorialSeen(boolean isOrganizerTutorialSeen) {
        this.isOrganizerTutorialSeen = storeBoolean(IS_ORGANIZER_TUTORIAL_SEEN_KEY, isOrganizerTutorialSeen, getSettingsPreferences());
    }

    public Boolean isBackupRemainderFirstSeen() {
        if (isBackupRemainderFirstSeen == null) {
            isBackupRemainderFirstSeen = retrieveBoolean(IS_BACKUP_REMAINDER_FIRST_SEEN_KEY, getSettingsPreferences());
        }
        return isBackupRemainderFirstSeen;
    }

    public void setBackupRemainderFirstSeen(boolean isBackupRemainderFirstSeen) {
        this.isBackupRemainderFirstSeen = storeBoolean(IS_BACKUP_REMAINDER_FIRST_SEEN_KEY, isBackupRemainderFirstSeen, getSettingsPreferences());
    }

    /**
     * Reads false when the key was never stored.
     */
    public Boolean isFirstAppLaunch() {
        if (isFirstAppLaunch == null) {
            isFirstAppLaunch = retrieveBoolean(FIRST_LAUNCH_APP_KEY, getSettingsPreferences());
        }
        return isFirstAppLaunch;
    }

    public void setFirstLaunchApp(boolean isFirstAppLaunch) {
        this.isFirstAppLaunch = storeBoolean(FIRST_LAUNCH_APP_KEY, isFirstAppLaunch, getSettingsPreferences());
    }

    public Boolean isMeasurementTutorialSeen() {
        if (isMeasurementTutorialSeen == null) {
            isMeasurementTutorialSeen = retrieveBoolean(IS_MEASUREMENT_TUTORIAL_SEEN_KEY, getSettingsPreferences());
        }
        return isMeasurementTutorialSeen;
    }

    /**
     * In internal builds the flag is kept only in the cached field and not persisted, so after a
     * process restart the stored value is read again.
     */
    public void setMeasurementTutorialSeen(boolean isMeasurementTutorialSeen) {
        if (!BuildConfig.IS_INTERNAL) {
            this.isMeasurementTutorialSeen = storeBoolean(IS_MEASUREMENT_TUTORIAL_SEEN_KEY, isMeasurementTutorialSeen, getSettingsPreferences());
        } else {
            this.isMeasurementTutorialSeen = isMeasurementTutorialSeen;
        }
    }

    public Boolean isWelcomeScreenSeen() {
        if (isWelcomeScreenSeen == null) {
            isWelcomeScreenSeen = retrieveBoolean(IS_WELCOME_SCREEN_SEEN_KEY, getSettingsPreferences());
        }
        return isWelcomeScreenSeen;
    }

    public void setWelcomeScreenSeen(boolean isWelcomeScreenSeen) {
        this.isWelcomeScreenSeen = storeBoolean(IS_WELCOME_SCREEN_SEEN_KEY, isWelcomeScreenSeen, getSettingsPreferences());
    }

    /**
     * Null when no name was stored; because null also means not loaded, every such call reads
     * preferences again.
     */
    public String getChildName() {
        if (childName == null) {
            childName = retrieveString(CHILD_NAME_KEY, getSettingsPreferences());
        }
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = storeString(CHILD_NAME_KEY, childName, getSettingsPreferences());
    }

    public String getUserName() {
        if (userName == null) {
            userName = retrieveString(USER_NAME_KEY, getSettingsPreferences());
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = storeString(USER_NAME_KEY, userName, getSettingsPreferences());
    }

    /**
     * Defaults to true when unset, through retrieveSexBoolean.
     */
    public Boolean childIsGirl() {
        if (childIsGirl == null) {
            childIsGirl = retrieveSexBoolean(CHILD_IS_GIRL_KEY, getSettingsPreferences());
        }
        return childIsGirl;
    }

    public void setChildIsGirl(boolean childIsGirl) {
        this.childIsGirl = storeBoolean(CHILD_IS_GIRL_KEY, childIsGirl, getSettingsPreferences());
    }

    public DateTime getChildBirthDate() {
        if (childBirthDate == null){
            childBirthDate = retrieveDateTime(CHILD_BRITH_DATE_KEY, getSettingsPreferences());
        }
        return childBirthDate;
    }

    /**
     * Internal builds keep the date in memory only; other builds persist it, which requires a
     * non-null date.
     */
    public void setChildBirthDate(DateTime childBirthDate) {
        if (!BuildConfig.IS_INTERNAL) {
            this.childBirthDate = storeDateTime(CHILD_BRITH_DATE_KEY, childBirthDate, getSettingsPreferences());
        } else {
            this.childBirthDate = childBirthDate;
        }
    }

    /**
     * Returns -1 when no birth week was stored, and that -1 is cached like any other value.
     */
    public Integer getChildBirthWeek() {
        if (childBirthWeek == null) {
            childBirthWeek = retrieveInteger(CHILD_BRITH_WEEK_KEY, getSettingsPreferences());
        }
        return childBirthWeek;
    }

    public void setChildBirthWeek(int childBirthWeek) {
        this.childBirthWeek = storeInteger(CHILD_BRITH_WEEK_KEY, childBirthWeek, getSettingsPreferences());
    }

    public DateTime getFirstLaunchDate() {
        if (firstLaunchDate == null){
            firstLaunchDate = retrieveDateTime(FIRST_LAUNCH_DATE_KEY, getSettingsPreferences());
        }
        return firstLaunchDate;
    }

    public void setFirstLaunchDate(DateTime firstLaunchDate) {
        this.firstLaunchDate = storeDateTime(FIRST_LAUNCH_DATE_KEY, firstLaunchDate, getSettingsPreferences());
    }

    /**
     * Null until a splash date has been stored.
     */
    public DateTime getLastSpalshScreenDate() {
        if (lastSplashScreenDate == null){
            lastSplashScreenDate = retrieveDateTime(LAST_SPLASH_SCREEN_LAUNCH_DATE_KEY, getSettingsPreferences());
        }
        return lastSplashScreenDate;
    }

    public void setLastSplashScreenDate(DateTime lastSplashScreenDate) {
        this.lastSplashScreenDate = storeDateTime(LAST_SPLASH_SCREEN_LAUNCH_DATE_KEY, lastSplashScreenDate, getSettingsPreferences());
    }

    /**
     * When nothing is stored, the current time at the first call is cached but not written, so
     * later calls in the same process return that same instant until setLastLaunchDate stores one.
     */
    public DateTime getLastLaunchDate() {
        if (lastLaunchDate == null){
            lastLaunchDate = retrieveDateTime(LAST_LAUNCH_DATE_KEY, getSettingsPreferences());
            if (lastLaunchDate == null) {
                lastLaunchDate = new DateTime();
            }
        }
        return lastLaunchDate;
    }

    public void setLastBackupDate(DateTime lastBackupDate) {
        this.lastBackupDate = storeDateTime(LAST_BACKUP_DATE_KEY, lastBackupDate, getSettingsPreferences());
    }

    /**
     * Same fallback as getLastLaunchDate: without a stored backup date, the time of the first call
     * is cached and returned, not persisted.
     */
    public DateTime getBackupLaunchDate() {
        if (lastBackupDate == null){
            lastBackupDate = retrieveDateTime(LAST_BACKUP_DATE_KEY, getSettingsPreferences());
            if (lastBackupDate == null) {
                lastBackupDate = new DateTime();
            }
        }
        return lastBackupDate;
    }

    /**
     * Returns the cached mutable object, so callers see changes made by the other measurement
     * methods without reloading.
     */
    public Measurements getMeasurements(){
        if (measurements == null) {
            measurements = retrieveMeasurements(MEASUREMENTS_KEY, getSettingsPreferences());
        }
        return measurements;
    }

    /**
     * getMeasurements must run first, since it fills the measurements field that the store call
     * then serializes; the whole collection is rewritten on each add.
     */
    public void addMeasurement(Measurement measurement){
        getMeasurements().addMeasurement(measurement);
        storeMeasurements(MEASUREMENTS_KEY, measurements, getSettingsPreferences());
    }

    public void removeMeasurement(Measurement measurement){
        getMeasurements().removeMeasurement(measurement);
        measurements = storeMeasurements(MEASUREMENTS_KEY, measurements, getSettingsPreferences());
    }

    /**
     * Replaces both the stored JSON and the cached object with a new empty collection; references
     * obtained earlier from getMeasurements keep their old contents.
     */
    public void clearMeasurements(){
        measurements = storeMeasurements(MEASUREMENTS_KEY, new Measurements(), getSettingsPreferences());
    }

    /**
     * The cached collection is pruned against minDate first, then the trimmed collection is
     * written back in full.
     */
    public void clearOldMeasurements(DateTime minDate) {
        getMeasurements().removeOldMeasurements(minDate);
        measurements = storeMeasurements(MEASUREMENTS_KEY, measurements, getSettingsPreferences());
    }

    public void setLastLaunchDate(DateTime lastLaunchDate) {
        this.lastLaunchDate = storeDateTime(LAST_LAUNCH_DATE_KEY, lastLaunchDate, getSettingsPreferences());
    }

    /**
     * Notification switches use caller-given keys in the same file and are not cached, so a key
     * must not match one of the constants above.
     */
    public void setNotificationEnabled(String key, boolean isEnabled) {
        storeBoolean(key, isEnabled, getSettingsPreferences());
    }

    public boolean isNotificationEnabled(String key) {
        return retrieveNotificationBoolean(key, getSettingsPreferences());
    }

    public void setNotificationsSet(boolean isNotificationsSet) {
        this.notificationsSet = storeBoolean(NOTIFICATIONS_STATUS_KEY, isNotificationsSet, getSettingsPreferences());
    }

    /**
     * Caches the overall notifications flag, which is false until stored.
     */
    public boolean isNotificationsSet() {
        if (notificationsSet == null) {
            notificationsSet = retrieveBoolean(NOTIFICATIONS_STATUS_KEY, getSettingsPreferences());
        }
        return notificationsSet;
    }

    public void setNotificationSetAfterModelChanged(boolean isNotificationSetAfterModelChanged) {
        this.notificationSetAfterModelChanged = storeBoolean(NOTIFICATIONS_MODEL_CHANGED_STATUS_KEY,
                isNotificationSetAfterModelChanged, getSettingsPreferences());
    }

    /**
     * Reads preferences on every call; the field written by the setter is not consulted.
     */
    public boolean isNotificationSetAfterModelChanged() {
        return retrieveBoolean(NOTIFICATIONS_MODEL_CHANGED_STATUS_KEY, getSettingsPreferences());
    }

    /**
     * Loads the measurements as getMeasurements does and checks membership with contains, so the
     * result depends on how Measurement defines equals.
     */
    public boolean isMeasurementEntered(Measurement measurement) {
        if (measurements == null){
            measurements = retrieveMeasurements(MEASUREMENTS_KEY, getSettingsPreferences());
        }
        return measurements.getMeasurements().contains(measurement);
    }

    /**
     * Stored JSON comes first; on first use the raw resource named config is read as UTF-8 and
     * copied into preferences. If that fails, the warning is logged, jsonString stays null and
     * Gson returns null, so callers must handle a null config.
     */
    public ApplicationConfig getApplicationConfig(){
        String jsonString = retrieveString(APPLICATION_CONFIG_KEY, getSettingsPreferences());
        if (jsonString == null) {
            try {
                // getIdentifier returns 0 when no such resource exists, and openRawResource then
                // throws, which the catch turns into a logged warning.
                int resId = application.getResources().getIdentifier("config",
                        "raw", application.getPackageName());
                byte[] data = FileReader.read(application.getResources().openRawResource(resId));
                jsonString = new String(data, "UTF-8");
                storeString(APPLICATION_CONFIG_KEY, jsonString, getSettingsPreferences());
            } catch (Exception e) {
                Ln.w("cannot get json for transition config", e);
            }
        }
        return gson.fromJson(jsonString, ApplicationConfig.class);
    }

    /**
     * A null config is ignored, leaving the previously stored JSON in place.
     */
    public void setApplicationConfig(ApplicationConfig applicationConfig) {
        if (applicationConfig != null) {
            storeString(APPLICATION_CONFIG_KEY, gson.toJson(applicationConfig), getSettingsPreferences());
        }
    }

    /**
     * Resolution order is stored JSON under content_month_ plus the week, else the raw resource
     * month plus the week, else null. For week 3 the raw name is month3, and once loaded it is
     * stored so later calls skip the resource.
     */
    public MonthItem getMonthItem(int week) {
        String jsonString = retrieveString(MONTH_KEY_PREFIX + week, getSettingsPreferences());
        Ln.d("getting content for month: " + week);
        if (jsonString == null) {
            Ln.d("getting content for month from raw resources: " + week);
            try {
                int resId = application.getResources().getIdentifier("month" + week,
                        "raw", application.getPackageName());
                byte[] data = FileReader.read(application.getResources().openRawResource(resId));
                jsonString = new String(data, "UTF-8");
                storeString(MONTH_KEY_PREFIX + week, jsonString, getSettingsPreferences());
            } catch (Exception e) {
                Ln.w("cannot get json for month: " + week, e);
            }
        }
        if (jsonString != null) {
            return gson.fromJson(jsonString, MonthItem.class);
        }
        return null;
    }

    /**
     * Overrides the bundled content for that week; null is ignored rather than clearing the entry.
     */
    public void setMonthItem(MonthItem monthItem, int week) {
        if (monthItem != null) {
            Ln.d("saving content for month: " + week);
            String jsonString = gson.toJson(monthItem);
            storeString(MONTH_KEY_PREFIX + week, jsonString, getSettingsPreferences());
        }
    }

    /**
     * Same order as getMonthItem: stored JSON, then the doctor_advices raw resource copied into
     * preferences, else null.
     */
    public DoctorAdvices getDoctorAdvices() {
        String jsonString = retrieveString(DOCTOR_ADVICES_KEY, getSettingsPreferences());
        Ln.d("getting doctor advices content");
        if (jsonString == null) {
            Ln.d("getting doctor advices from raw resources");
            try {
                int resId = application.getResources().getIdentifier("doctor_advices",
                        "raw", application.getPackageName());
                byte[] data = FileReader.read(application.getResources().openRawResource(resId));
                jsonString = new String(data, "UTF-8");
                storeString(DOCTOR_ADVICES_KEY, jsonString, getSettingsPreferences());
            } catch (Exception e) {
                Ln.w("cannot get json for doctor advices", e);
            }
        }
        if (jsonString != null) {
            return gson.fromJson(jsonString, DoctorAdvices.class);
        }
        return null;
    }

    public void setDoctorAdvices(DoctorAdvices advices) {
        if (advices != null) {
            Ln.d("saving doctor advices");
            String jsonString = gson.toJson(advices);
            storeString(DOCTOR_ADVICES_KEY, jsonString, getSettingsPreferences());
        }
    }

    /**
     * A null config stores an empty string, which getAdvertConfig reads back as no advert; a
     * non-null config is stored only if Gson produced non-empty text.
     */
    public void setAdvertConfig(String afterWeek, String beforeWeek, AdvertConfig advertConfig) {
        if (advertConfig != null) {
            String jsonString = gson.toJson(advertConfig);
            if (!TextUtils.isEmpty(jsonString)) {
                storeString(ADVERT_PREFIX + afterWeek + beforeWeek, jsonString, getSettingsPreferences());
            }
        } else {
            storeString(ADVERT_PREFIX + afterWeek + beforeWeek, "",getSettingsPreferences());
        }
    }

    public AdvertConfig getAdvertConfig(String afterWeek, String beforeWeek) {
        String jsonString = retrieveString(ADVERT_PREFIX + afterWeek + beforeWeek, getSettingsPreferences());
        // Missing, empty and empty-object JSON all yield null, so callers only get a parsed config
        // when it has content.
        if (!(TextUtils.isEmpty(jsonString) || jsonString.equals("{}"))) {
            return gson.fromJson(jsonString, AdvertConfig.class);
        }
        return null;
    }

    /**
     * Rereads preferences on every call and overwrites the cached field.
     */
    public Boolean isChildImageSet(){
        this.isChildImageSet = retrieveBoolean(CHILD_IMAGE_SET_KEY, getSettingsPreferences());
        return this.isChildImageSet;
    }

    /**
     * The Boolean is unboxed for storage, so null throws before anything is written.
     */
    public void setIsChildImageSet(Boolean isChildImageSet){
        this.isChildImageSet = storeBoolean(CHILD_IMAGE_SET_KEY, isChildImageSet, getSettingsPreferences());
    }

    /**
     * Unset reads as false, and no field caches it.
     */
    public Boolean isDefaultMomentDeleted(){
        return retrieveBoolean(DEFAULT_MOMENT_DELETED_KEY, getSettingsPreferences());
    }

    public void setIsDefaultMomentDeleted(Boolean isDefaultMomentDeleted){
        storeBoolean(DEFAULT_MOMENT_DELETED_KEY, isDefaultMomentDeleted, getSettingsPreferences());
    }

    /**
     * Returns -1 while no status has been stored; other values mean whatever the callers stored.
     */
    public int getPermissionWriteExternalStorageStatus() {
        return retrieveInteger(PERMISSION_WRITE_EXTERNAL_STORAGE_KEY, getSettingsPreferences());

    }

    public void setPermissionWriteExternalStorageStatus(int status) {
        storeInteger(PERMISSION_WRITE_EXTERNAL_STORAGE_KEY, status, getSettingsPreferences());
    }

    public int getPermissionGetAccountsStatus() {
        return retrieveInteger(PERMISSION_GET_ACCOUNTS_KEY, getSettingsPreferences());
    }

    public void setPermissionGetAccountsKey(int status) {
        storeInteger(PERMISSION_GET_ACCOUNTS_KEY, status, getSettingsPreferences());
    }

    /**
     * Reads preferences each time; the field set by setScreenLargeEnough is not used here.
     */
    public boolean isScreenLargeEnough() {
        return retrieveBoolean(SCREEN_LARGE_ENOUGH, getSettingsPreferences());
    }

    public void setScreenLargeEnough(boolean isScreenLargeEnough) {
        this.isScreenLargeEnough = isScreenLargeEnough;
        storeBoolean(SCREEN_LARGE_ENOUGH, isScreenLargeEnough, getSettingsPreferences());
    }
}
