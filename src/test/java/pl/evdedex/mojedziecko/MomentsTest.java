/*
 * Drives the moments screens under Robolectric as a user would, with one test per job: the
 * tutorial, adding a moment through the gallery and the crop, viewing, editing, rotating and
 * deleting it, album upkeep, and sharing by e-mail or Facebook. Each test begins from setUp's
 * state, with the tutorial seen and the child born on BIRTH. When a screen is started for a
 * result, the test starts the target itself with the captured intent and hands its result code and
 * data back with receiveResult, so both sides run. Background work such as cropping or loading a
 * photo is waited for with until. Results are checked on screen texts, toasts, saved files and the
 * database reached through data().
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.evdedex.mojedziecko.MomentsTestSupport.BIRTH;
import static pl.evdedex.mojedziecko.MomentsTestSupport.data;
import static pl.evdedex.mojedziecko.MomentsTestSupport.redAt;
import static pl.evdedex.mojedziecko.MomentsTestSupport.until;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.soundcloud.android.crop.CropImageActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fr.ganfra.materialspinner.MaterialSpinner;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.AlbumType;
import pl.evdedex.mojedziecko.model.Moment;

/** The moments jobs as a user runs them: tutorial, add, view, edit, delete, albums, sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MomentsTest {

    /**
     * Runs before every test, so each one starts with the tutorial marked as seen and a child born
     * on BIRTH.
     */
    @Before
    public void setUp() {
        // Tests that need albums or moments create them after this point, before they start the
        // screen that should list them.
        MomentsTestSupport.userWithChild();
    }

    @Test
    public void tutorialLeadsToTheMomentsScreen() {
        // Turns the tutorial flag back on, so starting MomentsActivity redirects to the tutorial
        // instead of showing moments.
        Screens.settings().setMomentsTutorialSeen(false);
        Activity tutorial = Screens.follow(Screens.start(MomentsActivity.class));
        assertTrue(tutorial instanceof MomentsTutorialActivity);
        Screens.click(tutorial, "DALEJ");
        Screens.click(tutorial, "DALEJ");
        // The two "DALEJ" taps page through the tutorial, and the last button leaves it for the
        // moments screen.
        Screens.click(tutorial, "PRZEJDŹ DO MOMENTÓW");

        Activity moments = Screens.follow(tutorial);
        assertTrue(moments instanceof MomentsActivity);
        List<String> texts = Screens.texts(moments);
        // No moment of the user's exists yet, so the list shows only the built-in moment with the
        // default description.
        assertTrue(texts.toString(), texts.containsAll(List.of("ALBUMY", "WSZYSTKIE",
                RuntimeEnvironment.getApplication().getString(R.string.default_moment_description))));
    }

    @Test
    public void addMomentFromTheGalleryThroughTheCrop() throws Exception {
        // The album is created before the add screen opens, so its spinner can offer it later at
        // position 1.
        Album album = MomentsTestSupport.album("Wakacje", AlbumType.values()[0]);
        Activity moments = Screens.start(MomentsActivity.class);
        moments.findViewById(R.id.add_button).performClick();
        Activity add = Screens.follow(moments);

        Screens.click(add, "Wybierz zdjęcie");
        // The runtime permission is granted on the application shadow, and the result callback is
        // then called by hand with request code 0, the same as a dialog answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        Screens.clickInWindows("Wybierz z galerii");
        IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        // The started intent is a chooser whose wrapped EXTRA_INTENT asks for any image type.
        assertEquals("image/*", ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A 200 by 100 picture is used, so the square miniature checked below can only come from
        // the crop.
        File picked = MomentsTestSupport.picture(new File(add.getFilesDir(), "picked.jpg"), 200, 100);
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Once the gallery result arrives, the add screen asks for a crop, and that request is
        // started here as a real CropImageActivity.
        IntentForResult cropRequest = shadowOf(add).getNextStartedActivityForResult();
        Activity crop = Screens.start(CropImageActivity.class, cropRequest.intent);
        // The crop saves off the main thread, so "done" is tapped on each poll until the activity
        // is finishing.
        until("the crop to save", () -> {
            crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
            return crop.isFinishing();
        });
        shadowOf(add).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ViewPager pager = add.findViewById(R.id.add_moment_view_pager);
        // After the crop result the add screen moves its pager to page 1, the description page.
        until("the description page", () -> pager.getCurrentItem() == 1);

        // Saving with an empty description is refused: an error shows on the wrapper and the
        // screen stays open.
        shadowOf(add).clickMenuItem(R.id.save_moment);
        assertEquals("Wpisz opis momentu", ((TextInputLayout) add.findViewById(R.id.moment_desc_wrapper)).getError());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.moment_date).performClick();
        Screens.idle();
        // The date picker fragment is found by its tag as it stands.
        DatePickerDialog picker = (DatePickerDialog) add.getFragmentManager().findFragmentByTag("Data urodzenia");
        // The picker's month is zero-based, so 4 means May and the moment is dated 2025-05-20.
        // Counted from BIRTH, 2025-01-10, that is four whole months, which gives month id 4.
        picker.onDayOfMonthSelected(2025, 4, 20);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        ((MaterialSpinner) add.findViewById(R.id.moment_album_spinner)).setSelection(1);
        ((EditText) add.findViewById(R.id.moment_desc)).setText("Pierwszy uśmiech");
        // Lets the spinner and the text changes settle before the second save.
        Screens.idle();
        shadowOf(add).clickMenuItem(R.id.save_moment);

        assertEquals("Moment został dodany", ShadowToast.getTextOfLatestToast());
        // The first user moment is saved: the toast shows and the add screen finishes.
        assertTrue(add.isFinishing());
        Moment saved = data().getAllMoments().get(0);
        assertEquals(1, data().countMoments());
        assertEquals("Pierwszy uśmiech", saved.getDescription());
        assertEquals("2025-05-20", saved.getMomentDate().toString("Y-MM-dd"));
        assertEquals(4, saved.getMonthId());
        assertEquals(album.getId(), saved.getAlbumId());
        Bitmap photo = MomentsTestSupport.decode(new File(saved.getPathToMiniatureImage()));
        // The source was 200 by 100, so equal sides here show that the stored miniature is the
        // cropped square.
        assertEquals(photo.getWidth(), photo.getHeight());

        // A fresh moments screen has to show the album with its count "1 moment" and the new
        // moment dated "20 May".
        Activity again = Screens.start(MomentsActivity.class);
        assertTrue(Screens.texts(again).containsAll(List.of("Wakacje", "1 moment", "Pierwszy uśmiech", "20 May")));
    }

    @Test
    public void viewEditRotateAndDeleteAMoment() throws Exception {
        Album first = MomentsTestSupport.album("Spacery", AlbumType.values()[0]);
        Album second = MomentsTestSupport.album("Zabawy", AlbumType.values()[1]);
        // The photo is square at 60 by 60, so turning it keeps its size and only moves the red
        // half.
        File photo = MomentsTestSupport.picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "moment_photos/m.jpg"), 60, 60);
        // moment() also removes the built-in moment and computes the month id from BIRTH:
        // 2025-06-05 gives 4.
        MomentsTestSupport.moment("Pierwszy krok", new DateTime(2025, 6, 5, 12, 0), first.getId(), photo.getPath());

        Activity moments = Screens.start(MomentsActivity.class);
        Screens.click(moments, "Pierwszy krok");
        Activity view = Screens.follow(moments);
        assertTrue(Screens.texts(view).containsAll(List.of("05 June", "Pierwszy krok", "Album: Spacery")));
        com.facebook.drawee.view.SimpleDraweeView shown = view.findViewById(R.id.moment_photo);
        // The photo view loads its image asynchronously, so the test polls until the hierarchy has
        // an image.
        until("the photo", () -> shown.getHierarchy().hasImage());

        shadowOf(view).clickMenuItem(R.id.action_edit);
        // The edit screen is started for a result, so the test starts it with the captured intent
        // and later returns its result to the view screen by hand.
        IntentForResult editRequest = shadowOf(view).getNextStartedActivityForResult();
        Activity edit = Screens.start(EditMomentActivity.class, editRequest.intent);
        // The rotate control becomes visible only after the edit screen has loaded the photo.
        until("the rotate control", () -> edit.findViewById(R.id.layout_rotate).getVisibility() == View.VISIBLE);
        ((EditText) edit.findViewById(R.id.moment_desc)).setText("Pierwsze kroki");
        ((MaterialSpinner) edit.findViewById(R.id.moment_album_spinner)).setSelection(2);
        // The spinner is set to position 2, which lands on the second album, "Zabawy", as checked
        // further down.
        Screens.click(edit, "Obróć");
        Screens.idle();
        // Saving writes the rotated photo back to the same file path, and that file is decoded
        // again below.
        shadowOf(edit).clickMenuItem(R.id.save_moment);
        assertEquals("Moment został zapisany", ShadowToast.getTextOfLatestToast());
        // Only after this result does the view screen refresh its description and album texts.
        shadowOf(view).receiveResult(editRequest.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.idle();
        assertTrue(Screens.texts(view).containsAll(List.of("Pierwsze kroki", "Album: Zabawy")));
        assertEquals(second.getId(), data().getAllMoments().get(0).getAlbumId());
        // Red was on the left: turned clockwise, it is on top.
        Bitmap rotated = MomentsTestSupport.decode(photo);
        // On 60 by 60, the point at fractions 0.5 and 0.1 is pixel (29, 5), near the top edge, and
        // 0.9 is pixel (29, 53), near the bottom.
        assertTrue(redAt(rotated, 0.5f, 0.1f));
        assertFalse(redAt(rotated, 0.5f, 0.9f));

        shadowOf(view).clickMenuItem(R.id.action_edit);
        editRequest = shadowOf(view).getNextStartedActivityForResult();
        // A second edit screen is opened from the same view screen, this time to delete the
        // moment.
        Activity delete = Screens.start(EditMomentActivity.class, editRequest.intent);
        Screens.click(delete, "Usuń moment");
        // Deleting asks for confirmation, and the platform's "yes" label is tapped in that dialog.
        Screens.clickInWindows(RuntimeEnvironment.getApplication().getString(android.R.string.yes));
        assertEquals("Moment został usunięty", ShadowToast.getTextOfLatestToast());
        shadowOf(view).receiveResult(editRequest.intent, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        // Once the delete result is handed back, the view screen closes, the row is gone and the
        // photo file is removed from disk.
        assertTrue(view.isFinishing());
        assertEquals(0, data().countMoments());
        assertFalse(photo.exists());
    }

    @Test
    public void createEditAndDeleteAnAlbum() {
        Activity moments = Screens.start(MomentsActivity.class);
        // The options menu entry opens the new album screen.
        shadowOf(moments).clickMenuItem(R.id.new_album_item);
        Activity create = Screens.follow(moments);
        // Accepting with no title is refused and nothing is written: the album count stays 0.
        shadowOf(create).clickMenuItem(R.id.new_album_accept);
        assertEquals("Wpisz nazwę albumu", ((TextInputLayout) create.findViewById(R.id.album_title_wrapper)).getError());
        assertEquals(0, data().countAlbums());
        ((EditText) create.findViewById(R.id.album_title)).setText("Wakacje");
        ((ViewGroup) create.findViewById(R.id.skin_container)).getChildAt(2).performClick();
        shadowOf(create).clickMenuItem(R.id.new_album_accept);
        assertEquals("Album został dodany", ShadowToast.getTextOfLatestToast());
        Album album = data().getAllAlbumsSortByName().get(0);
        assertEquals("Wakacje", album.getAlbumName());
        assertEquals(AlbumType.values()[2], album.getType());
        // One moment goes into the new album and one into album id 0, so the album screen can be
        // checked for filtering.
        MomentsTestSupport.moment("Nad morzem", new DateTime(2025, 7, 1, 12, 0), album.getId(), null);
        MomentsTestSupport.moment("W domu", new DateTime(2025, 7, 2, 12, 0), 0, null);

        Activity albums = Screens.start(MomentsActivity.class);
        Screens.click(albums, "Wakacje");
        Activity screen = Screens.follow(albums);
        // Tapping the album row opens SingleAlbumActivity, which lists only the moments whose
        // album id matches.
        assertTrue(screen instanceof SingleAlbumActivity);
        assertTrue(Screens.texts(screen).contains("Nad morzem"));
        assertFalse(Screens.texts(screen).contains("W domu"));

        shadowOf(screen).clickMenuItem(R.id.action_edit_album);
        IntentForResult editRequest = shadowOf(screen).getNextStartedActivityForResult();
        Activity edit = Screens.start(NewAlbumActivity.class, editRequest.intent);
        // The edit form opens with the current title filled in.
        assertEquals("Wakacje", ((EditText) edit.findViewById(R.id.album_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.album_title)).setText("Wakacje nad morzem");
        shadowOf(edit).clickMenuItem(R.id.new_album_accept);
        shadowOf(screen).receiveResult(editRequest.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Once the result is handed back, the album screen shows the new title, and the database
        // holds it too.
        assertTrue(Screens.texts(screen).contains("Wakacje nad morzem"));
        assertEquals("Wakacje nad morzem", data().getAlbumById(album.getId()).getAlbumName());

        shadowOf(screen).clickMenuItem(R.id.action_edit_album);
        editRequest = shadowOf(screen).getNextStartedActivityForResult();
        Activity delete = Screens.start(NewAlbumActivity.class, editRequest.intent);
        // Album deletion happens on the tap itself, with no confirmation click in between.
        Screens.click(delete, "Usuń album");
        assertEquals("Album został usunięty", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).receiveResult(editRequest.intent, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        // Once the delete result is handed back, the album screen finishes.
        assertTrue(screen.isFinishing());
        assertEquals(0, data().countAlbums());
        // Both moments now sit under album 0: the one from the deleted album joins the one that
        // was already there.
        assertEquals(2, data().getMomentsByAlbum(0).size());
    }

    @Test
    public void shareAMomentAndAnAlbumByEmail() throws Exception {
        Album album = MomentsTestSupport.album("Spacery", AlbumType.values()[0]);
        // Three moments share one album. Only "Park" (a.jpg) and "Las" (b.jpg) have photos, and
        // "Deszcz" has none.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "moment_photos");
        MomentsTestSupport.moment("Park", new DateTime(2025, 3, 3, 12, 0), album.getId(),
                MomentsTestSupport.picture(new File(dir, "a.jpg"), 20, 20).getPath());
        MomentsTestSupport.moment("Las", new DateTime(2025, 3, 2, 12, 0), album.getId(),
                MomentsTestSupport.picture(new File(dir, "b.jpg"), 20, 20).getPath());
        MomentsTestSupport.moment("Deszcz", new DateTime(2025, 3, 1, 12, 0), album.getId(), null);
        Activity moments = Screens.start(MomentsActivity.class);

        // Page 1 of the moments pager lists all moments, and the share area of the "Park" row is
        // tapped.
        MomentsTestSupport.shareOf(moments, 1, "Park").performClick();
        Screens.idle();
        Screens.clickInWindows("E-mail");
        Intent chooser = shadowOf(moments).getNextStartedActivity();
        // The share goes out through a chooser titled for e-mail, with the mail intent in
        // EXTRA_INTENT.
        assertEquals("Wyślij e-mailem", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Moment z życia mojego dziecka", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Chcę podzielić się z Tobą tym momentem.\n\nPark", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The attached stream points to a copy of a.jpg under md_temp_dir, not to the file in
        // moment_photos.
        assertTrue(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("md_temp_dir/a.jpg"));

        // Page 0 lists albums, and sharing the "Spacery" row sends every photo of that album in
        // one mail.
        MomentsTestSupport.shareOf(moments, 0, "Spacery").performClick();
        Screens.idle();
        Screens.clickInWindows("E-mail");
        mail = shadowOf(moments).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("Album z życia mojego dziecka", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Chcę podzielić się z Tobą momentami z tego albumu.", mail.getStringExtra(Intent.EXTRA_TEXT));
        List<String> names = new ArrayList<>();
        // Every attachment must be a non-empty file. The name list, a.jpg then b.jpg, shows that
        // the moment without a photo adds nothing.
        for (Uri uri : mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            names.add(new File(uri.getPath()).getName());
            assertTrue(new File(uri.getPath()).length() > 0);
        }
        assertEquals(List.of("a.jpg", "b.jpg"), names);
    }

    @Test
    public void facebookShareGoesToTheSdkLogin() throws Exception {
        // A moment with no album and no photo is enough to reach the Facebook choice.
        MomentsTestSupport.moment("Kąpiel", new DateTime(2025, 3, 1, 12, 0), 0, null);
        Activity moments = Screens.start(MomentsActivity.class);
        MomentsTestSupport.shareOf(moments, 1, "Kąpiel").performClick();
        Screens.idle();
        Screens.clickInWindows("Facebook");

        // Choosing Facebook starts the Facebook SDK's login activity for a result, carrying a
        // login request bundle.
        IntentForResult login = shadowOf(moments).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBundleExtra("com.facebook.LoginFragment:Request").toString().contains("request"));
        // The login cannot complete here; a cancelled one shares nothing.
        shadowOf(moments).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // After the cancelled login there is no toast, and the latest dialog is not a progress
        // dialog.
        assertNull(ShadowToast.getLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    }
}
