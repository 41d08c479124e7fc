package pl.evdedex.mojedziecko;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.joda.time.DateTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.AlbumType;
import pl.evdedex.mojedziecko.model.Moment;
import org.robolectric.shadows.ShadowDialog;

import pl.evdedex.mojedziecko.util.Injector;

/** What the moments tests share: pictures made in the app's files, the child, moments and albums in the database. */
public final class MomentsTestSupport {

    public static final DateTime BIRTH = new DateTime(2025, 1, 10, 12, 0);

    private MomentsTestSupport() {
    }

    /** The tutorial seen and the child born on BIRTH, as after onboarding; the Facebook SDK started as at process start. */
    public static void userWithChild() {
        Screens.installProviders();
        Screens.settings().setMomentsTutorialSeen(true);
        Screens.settings().setChildBirthDate(BIRTH);
    }

    /** A JPEG that is red on its left half and blue on its right half. */
    public static File picture(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(0, 0, width / 2f, height, red);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    public static Bitmap decode(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Whether the picture is red rather than blue at the given fractions of its width and height. */
    public static boolean redAt(Bitmap bitmap, float x, float y) {
        int pixel = bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    public static DatabaseDataSource data() {
        return Injector.resolve(DatabaseDataSource.class);
    }

    public static Album album(String name, AlbumType type) {
        Album album = new Album(name);
        album.setType(type);
        data().createAlbum(album);
        return album;
    }

    /** A moment of the user's; the built-in one goes, as when the app saves the first. */
    public static Moment moment(String description, DateTime date, long albumId, String photo) {
        if (!Screens.settings().isDefaultMomentDeleted()) {
            for (Moment builtIn : data().getAllMoments()) {
                data().deleteMoment(builtIn);
            }
            Screens.settings().setIsDefaultMomentDeleted(true);
        }
        Moment moment = new Moment();
        moment.setDescription(description);
        moment.setMomentDate(date);
        moment.setMonthId(org.joda.time.Months.monthsBetween(BIRTH, date).getMonths());
        moment.setAlbumId(albumId);
        moment.setPathToMiniatureImage(photo);
        data().createMoment(moment);
        return moment;
    }

    /** The share area of the row showing {@code text} on the moments screen's page (0 albums, 1 all moments). */
    public static View shareOf(Activity moments, int page, String text) {
        RecyclerView list = ((ViewPager) moments.findViewById(R.id.moments_view_pager)).getChildAt(page).findViewById(R.id.recycle_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i).findViewById(R.id.share_container);
            }
        }
        throw new AssertionError("No row \"" + text + "\": " + Screens.texts(list));
    }

    /** The paths of the files in the Drive stand-in's folder, by their titles. */
    public static TreeSet<String> drive(File folder) throws IOException {
        Map<String, Properties> items = new HashMap<>();
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().endsWith(".properties")) {
                Properties properties = new Properties();
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                }
                items.put(file.getName().replace(".properties", ""), properties);
            }
        }
        TreeSet<String> paths = new TreeSet<>();
        for (Map.Entry<String, Properties> item : items.entrySet()) {
            if (!item.getValue().getProperty("mimeType").endsWith("folder")) {
                String path = item.getValue().getProperty("title");
                for (Properties parent = items.get(item.getValue().getProperty("parent")); parent != null;
                        parent = items.get(parent.getProperty("parent"))) {
                    path = parent.getProperty("title") + "/" + path;
                }
                paths.add(path);
            }
        }
        return paths;
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Screens.texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    /** Runs the main looper until {@code done} holds, while background work (AsyncTasks, the crop) goes on. */
    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            Screens.idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Timed out waiting for " + what);
    }
}
