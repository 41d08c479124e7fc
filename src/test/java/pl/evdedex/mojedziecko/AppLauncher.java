/*
 * Resolves this package's launcher activity through the package manager, starts it, then keeps
 * following whatever each screen starts until nothing more is started. The last screen reached is
 * the one reported. Its view texts go to standard output, and its decor view is drawn into an
 * ARGB_8888 bitmap saved as PNG. Native graphics mode is what lets that drawing produce real
 * pixels.
 */
package pl.evdedex.mojedziecko;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android does: the application from the manifest, then the launcher activity from its
 * MAIN/LAUNCHER intent, following the screens it opens. Prints the texts on the screen and writes
 * target/screen.png. Run: mvn test -Dtest=AppLauncher (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this package: if no launcher activity matches, get(0) throws,
        // and if several match, the first is taken.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Screens.start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent);
        for (Activity next; (next = Screens.follow(activity)) != null; ) {
            activity = next;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen.png system property overrides the output path, and a relative path resolves
        // against the working directory.
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
