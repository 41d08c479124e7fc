/*
 * Wraps the SQLite database from DatabaseHelper for moments and albums: each public method opens
 * the database through the helper, runs one query or change, and maps rows to Moment or Album
 * objects and back through the paired toContentValues, toMoment and queryAlbums helpers. The async
 * variants run the same queries in an AsyncTask and post the list from onPostExecute, so
 * subscribers receive it on the main thread. Moments and albums are linked only by the moments'
 * album_id column, where 0 means no album; deleteAlbum keeps that link consistent inside one
 * transaction.
 */
package pl.evdedex.mojedziecko.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.event.AlbumsLoadedEvent;
import pl.evdedex.mojedziecko.event.MomentsByAlbumLoadedEvent;
import pl.evdedex.mojedziecko.event.MomentsLoadedEvent;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.AlbumType;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.util.Injector;

import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_ALBUM_ID;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_DESCRIPTION;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_ID;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_MOMENT_DATE;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_MONTH_ID;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_NAME;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_PATH_TO_GALLERY_IMAGE;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_PATH_TO_MINIATURE_IMAGE;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.COLUMN_TYPE;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.TABLE_ALBUMS;
import static pl.evdedex.mojedziecko.database.DatabaseHelper.TABLE_MOMENTS;

/**
 * Reads and writes moments and albums. Moments come newest first; the async loads run off the
 * main thread and post their result on the bus.
 */
public class DatabaseDataSource {

    /**
     * Newest moment date first; rows with the same date fall back to the higher id, so of two
     * moments dated at the same millisecond, id 5 is listed before id 3. SQLite treats NULL as the
     * smallest value, so moments without a date come last.
     */
    private static final String MOMENTS_ORDER = COLUMN_MOMENT_DATE + " DESC, " + COLUMN_ID + " DESC";

    @Inject DatabaseHelper databaseHelper;
    @Inject EventBus bus;

    /**
     * Injection happens here, so databaseHelper and bus are set before any other method runs.
     */
    public DatabaseDataSource() {
        Injector.inject(this);
    }

    /**
     * SQLiteOpenHelper keeps the opened database, so repeated calls reuse it; the first call
     * creates the file and runs DatabaseHelper.onCreate.
     */
    private SQLiteDatabase getDatabase() {
        return databaseHelper.getWritableDatabase();
    }

    /**
     * Counts every row, including the default moment that DatabaseHelper.onCreate inserts.
     */
    public long countMoments() {
        return DatabaseUtils.queryNumEntries(getDatabase(), TABLE_MOMENTS);
    }

    public long countAlbums() {
        return DatabaseUtils.queryNumEntries(getDatabase(), TABLE_ALBUMS);
    }

    // ----- moments

    public long createMoment(Moment moment) {
        // insert returns the new row id, or -1 when the row could not be written; either value is
        // set on the moment and returned.
        long id = getDatabase().insert(TABLE_MOMENTS, null, toContentValues(moment));
        moment.setId(id);
        return id;
    }

    /**
     * previousAlbumId is the album the moment had when the edit began; album contents are always
     * read from the moments table, so nothing else needs adjusting when it changes.
     */
    public void updateMoment(Moment moment, long previousAlbumId) {
        // Rewrites every mapped column of the row with the moment's id; the id is not among the
        // values, so it stays the same. An id that matches no row changes nothing.
        getDatabase().update(TABLE_MOMENTS, toContentValues(moment), COLUMN_ID + " = ?",
                new String[] { String.valueOf(moment.getId()) });
    }

    public void deleteMoment(Moment moment) {
        getDatabase().delete(TABLE_MOMENTS, COLUMN_ID + " = ?", new String[] { String.valueOf(moment.getId()) });
    }

    public ArrayList<Moment> getAllMoments() {
        return queryMoments(null, null);
    }

    public ArrayList<Moment> getMomentsByAlbum(long albumId) {
        // Album id 0 selects the moments without an album, which is the column default and what
        // deleteAlbum sets.
        return queryMoments(COLUMN_ALBUM_ID + " = ?", new String[] { String.valueOf(albumId) });
    }

    public void getAllMomentsAsync() {
        // doInBackground runs off the main thread and onPostExecute on it, so the event is posted
        // from the main thread.
        new AsyncTask<Void, Void, ArrayList<Moment>>() {
            @Override protected ArrayList<Moment> doInBackground(Void... params) {
                return getAllMoments();
            }

            @Override protected void onPostExecute(ArrayList<Moment> moments) {
                bus.post(new MomentsLoadedEvent(moments));
            }
        }.execute();
    }

    public void getMomentsByAlbumAsync(final long albumId) {
        new AsyncTask<Void, Void, ArrayList<Moment>>() {
            @Override protected ArrayList<Moment> doInBackground(Void... params) {
                return getMomentsByAlbum(albumId);
            }

            @Override protected void onPostExecute(ArrayList<Moment> moments) {
                bus.post(new MomentsByAlbumLoadedEvent(moments));
            }
        }.execute();
    }

    private ArrayList<Moment> queryMoments(String selection, String[] selectionArgs) {
        ArrayList<Moment> moments = new ArrayList<>();
        // A null projection returns every column, which toMoment needs because it looks up each
        // column by name and getColumnIndexOrThrow throws when one is missing.
        Cursor cursor = getDatabase().query(TABLE_MOMENTS, null, selection, selectionArgs, null, null, MOMENTS_ORDER);
        try {
            while (cursor.moveToNext()) {
                moments.add(toMoment(cursor));
            }
        } finally {
            // Closed in finally so the cursor is released even when toMoment throws.
            cursor.close();
        }
        return moments;
    }

    /**
     * The id is left out, so insert lets AUTOINCREMENT pick it and update keeps the existing one.
     */
    private static ContentValues toContentValues(Moment moment) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ALBUM_ID, moment.getAlbumId());
        // The date is stored as epoch milliseconds; a null date becomes SQL NULL, and toMoment
        // then leaves the date unset.
        values.put(COLUMN_MOMENT_DATE, moment.getMomentDate() == null ? null : moment.getMomentDate().getMillis());
        values.put(COLUMN_PATH_TO_GALLERY_IMAGE, moment.getPathToGalleryImage());
        values.put(COLUMN_PATH_TO_MINIATURE_IMAGE, moment.getPathToMiniatureImage());
        values.put(COLUMN_DESCRIPTION, moment.getDescription());
        values.put(COLUMN_MONTH_ID, moment.getMonthId());
        return values;
    }

    private static Moment toMoment(Cursor cursor) {
        Moment moment = new Moment();
        moment.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        moment.setAlbumId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ALBUM_ID)));
        int dateIndex = cursor.getColumnIndexOrThrow(COLUMN_MOMENT_DATE);
        if (!cursor.isNull(dateIndex)) {
            moment.setMomentDate(new DateTime(cursor.getLong(dateIndex)));
        }
        moment.setPathToGalleryImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH_TO_GALLERY_IMAGE)));
        moment.setPathToMiniatureImage(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH_TO_MINIATURE_IMAGE)));
        moment.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DESCRIPTION)));
        moment.setMonthId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_MONTH_ID)));
        return moment;
    }

    // ----- albums

    public long createAlbum(Album album) {
        long id = getDatabase().insert(TABLE_ALBUMS, null, toContentValues(album));
        album.setId(id);
        return id;
    }

    public void updateAlbum(Album album) {
        getDatabase().update(TABLE_ALBUMS, toContentValues(album), COLUMN_ID + " = ?",
                new String[] { String.valueOf(album.getId()) });
    }

    /**
     * The album's moments stay, without an album.
     */
    public void deleteAlbum(long id) {
        SQLiteDatabase db = getDatabase();
        String[] args = new String[] { String.valueOf(id) };
        // Moving the moments to album 0 and deleting the album share one transaction: if anything
        // throws before setTransactionSuccessful, endTransaction rolls both back.
        db.beginTransaction();
        try {
            ContentValues noAlbum = new ContentValues();
            noAlbum.put(COLUMN_ALBUM_ID, 0L);
            db.update(TABLE_MOMENTS, noAlbum, COLUMN_ALBUM_ID + " = ?", args);
            db.delete(TABLE_ALBUMS, COLUMN_ID + " = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Null when no album has that id.
     */
    public Album getAlbumById(long id) {
        // The id is the primary key, so the list holds at most one album.
        ArrayList<Album> albums = queryAlbums(COLUMN_ID + " = ?", new String[] { String.valueOf(id) }, null);
        return albums.isEmpty() ? null : albums.get(0);
    }

    public ArrayList<Album> getAllAlbumsSortByName() {
        // NOCASE ignores ASCII letter case, so "anna" sorts before "Bob"; plain ordering would put
        // "Bob" first.
        return queryAlbums(null, null, COLUMN_NAME + " COLLATE NOCASE ASC");
    }

    /**
     * Posts AlbumsLoadedEvent with the albums in the order they were created.
     */
    public void getAllAlbumsAsync() {
        new AsyncTask<Void, Void, ArrayList<Album>>() {
            @Override protected ArrayList<Album> doInBackground(Void... params) {
                // AUTOINCREMENT ids only grow and are not reused, so ascending id gives creation
                // order.
                return queryAlbums(null, null, COLUMN_ID + " ASC");
            }

            @Override protected void onPostExecute(ArrayList<Album> albums) {
                bus.post(new AlbumsLoadedEvent(albums));
            }
        }.execute();
    }

    private ArrayList<Album> queryAlbums(String selection, String[] selectionArgs, String orderBy) {
        ArrayList<Album> albums = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE_ALBUMS, null, selection, selectionArgs, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Album album = new Album(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                album.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                String type = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TYPE));
                if (type != null) {
                    // The column holds the constant's name; valueOf throws
                    // IllegalArgumentException for a name that no AlbumType constant has, and a
                    // NULL type leaves setType uncalled.
                    album.setType(AlbumType.valueOf(type));
                }
                albums.add(album);
            }
        } finally {
            cursor.close();
        }
        return albums;
    }

    private static ContentValues toContentValues(Album album) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, album.getAlbumName());
        // Stored as name(), the form queryAlbums reads back with valueOf, so renaming an AlbumType
        // constant makes rows stored earlier unreadable.
        values.put(COLUMN_TYPE, album.getType() == null ? null : album.getType().name());
        return values;
    }
}
