/*
 * Defines the schema of the moments and albums tables and the column names that DatabaseDataSource
 * uses, and fills a new database with one default moment. SQLiteOpenHelper calls onCreate only
 * when the file does not exist yet, on the first database open, and runs it inside a transaction.
 */
package pl.evdedex.mojedziecko.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Months;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * The moments and albums database, file "database.db" (the Drive backup sends and restores that
 * file). Photos are files; a moment keeps the absolute path of its miniature.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "database.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for existing files instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_MOMENTS = "moments";
    public static final String TABLE_ALBUMS = "albums";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ALBUM_ID = "album_id";
    public static final String COLUMN_MOMENT_DATE = "moment_date";
    public static final String COLUMN_PATH_TO_GALLERY_IMAGE = "path_to_gallery_image";
    public static final String COLUMN_PATH_TO_MINIATURE_IMAGE = "path_to_miniature_image";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_MONTH_ID = "month_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TYPE = "type";

    /**
     * album_id and month_id default to 0, so a moment inserted without them has no album and month
     * 0.
     */
    private static final String CREATE_TABLE_MOMENTS = "CREATE TABLE " + TABLE_MOMENTS + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_ALBUM_ID + " INTEGER NOT NULL DEFAULT 0, "
            + COLUMN_MOMENT_DATE + " INTEGER, "
            + COLUMN_PATH_TO_GALLERY_IMAGE + " TEXT, "
            + COLUMN_PATH_TO_MINIATURE_IMAGE + " TEXT, "
            + COLUMN_DESCRIPTION + " TEXT, "
            + COLUMN_MONTH_ID + " INTEGER NOT NULL DEFAULT 0)";

    private static final String CREATE_TABLE_ALBUMS = "CREATE TABLE " + TABLE_ALBUMS + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_NAME + " TEXT, "
            + COLUMN_TYPE + " TEXT)";

    @Inject SettingsService settings;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Injection follows super; settings is first read in onCreate, which runs only later when
        // the database is opened.
        Injector.inject(this);
    }

    /**
     * Creates both tables and the built-in default moment, which the moment list shows until the
     * user saves a first moment of their own.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_MOMENTS);
        db.execSQL(CREATE_TABLE_ALBUMS);

        DateTime now = new DateTime();
        DateTime childBirthDate = settings.getChildBirthDate();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ALBUM_ID, 0L);
        values.put(COLUMN_MOMENT_DATE, now.getMillis());
        values.put(COLUMN_DESCRIPTION, context.getString(R.string.default_moment_description));
        // Whole months from the birth date to now, never below 0: born 15 January with today 20
        // March gives 2; a birth date in the future gives a negative count, which is raised to 0;
        // no birth date also gives 0.
        values.put(COLUMN_MONTH_ID, childBirthDate == null ? 0 : Math.max(0, Months.monthsBetween(childBirthDate, now).getMonths()));
        // The image path columns are left NULL.
        db.insert(TABLE_MOMENTS, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far: there is nothing to migrate.
    }
}
