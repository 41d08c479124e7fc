/*
 * Tests ImageUtils.rotateBitmapByDegreess with native graphics, so JPEG encoding and pixel reads
 * are real. Each case writes a 40x20 picture with a red left half, rotates the file in place,
 * decodes it again, and samples for red at fractions of the width and height.
 */
package pl.evdedex.mojedziecko.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pl.evdedex.mojedziecko.MomentsTestSupport.redAt;

import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import pl.evdedex.mojedziecko.MomentsTestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    /** The picture (red left half, 40x20) after the given turn. */
    private static Bitmap turned(int degrees) throws Exception {
        // The file is named after the degrees, so each case writes its own file.
        File file = MomentsTestSupport.picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), degrees + ".jpg"), 40, 20);
        new ImageUtils(RuntimeEnvironment.getApplication()).rotateBitmapByDegreess(Uri.fromFile(file), degrees);
        return MomentsTestSupport.decode(file);
    }

    @Test
    public void rotatesTheFileClockwiseByTheDegrees() throws Exception {
        Bitmap quarter = turned(90);
        assertEquals(20, quarter.getWidth());
        assertEquals(40, quarter.getHeight());
        // Turning clockwise moves the red left half to the top: there is red near the top middle
        // and none near the bottom.
        assertTrue(redAt(quarter, 0.5f, 0.1f));
        assertFalse(redAt(quarter, 0.5f, 0.9f));

        Bitmap half = turned(180);
        assertEquals(40, half.getWidth());
        // Half a turn moves the red half to the right.
        assertTrue(redAt(half, 0.9f, 0.5f));
        assertFalse(redAt(half, 0.1f, 0.5f));

        // Five taps ask for 450 degrees: one quarter turn.
        Bitmap five = turned(450);
        assertEquals(20, five.getWidth());
        assertTrue(redAt(five, 0.5f, 0.1f));

        File whole = MomentsTestSupport.picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "whole.jpg"), 40, 20);
        byte[] before = Files.readAllBytes(whole.toPath());
        new ImageUtils(RuntimeEnvironment.getApplication()).rotateBitmapByDegreess(Uri.fromFile(whole), 360);
        // A full turn leaves the file unchanged byte for byte, which is a stricter check than the
        // pixel samples.
        assertArrayEquals(before, Files.readAllBytes(whole.toPath()));
    }
}
