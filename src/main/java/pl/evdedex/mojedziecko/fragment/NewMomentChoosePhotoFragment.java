/*
 * Starts either the camera, writing to a temporary file, or a gallery chooser. The returned
 * picture goes through a square crop into a fixed "temp" file in the files directory, and then the
 * cropped or the whole picture goes to BitmapUtilsAsync. All results arrive in onActivityResult,
 * told apart by request code; the crop is started for this fragment, so its result comes back here
 * too. tempImageUri carries the source picture between these steps. The page listens on the bus
 * only while started and reacts to the permission event only after its own request.
 */
package pl.evdedex.mojedziecko.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.asynctasks.BitmapUtilsAsync;
import pl.evdedex.mojedziecko.event.ExternalStoragePermissionEvent;
import pl.evdedex.mojedziecko.event.SwipePagerToRightEvent;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.FileHelper;
import pl.evdedex.mojedziecko.util.ImageUtils;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.Ln;

/**
 * Page 0 of the new-moment pager: takes a photo with the camera or picks one from the gallery,
 * crops it square and has it processed; the activity gets the result as BitmapProcessedEvent.
 * "Without photo" goes on to the description page.
 */
public class NewMomentChoosePhotoFragment extends Fragment {

    /**
     * Distinct from each other and from Crop.REQUEST_CROP, so onActivityResult can route each
     * result.
     */
    private static final int REQUEST_TAKE_PICTURE = 2222;
    private static final int REQUEST_GALLERY_PICTURE = 1111;

    @Inject EventBus bus;

    /**
     * Source picture, either the camera's output file or the gallery's uri; it is reused when the
     * crop is cancelled.
     */
    private Uri tempImageUri;
    /**
     * Set when this page asked for the storage permission, so only its own request opens the
     * dialog when the permission event arrives.
     */
    private boolean storagePermissionRequested = false;

    public static Fragment newInstance() {
        return new NewMomentChoosePhotoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_moment_choose_photo, container, false);
        view.findViewById(R.id.choose_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onChoosePhotoButtonClicked();
            }
        });
        view.findViewById(R.id.skip_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                bus.post(new SwipePagerToRightEvent());
            }
        });
        return view;
    }

    /**
     * Registered only while started, so permission events posted while the page is stopped are not
     * received.
     */
    @Override public void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    private void onChoosePhotoButtonClicked() {
        // The camera writes into external storage, so from API 23 the permission is asked first;
        // the dialog then opens from the ExternalStoragePermissionEvent handler.
        if (Build.VERSION.SDK_INT >= 23
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            storagePermissionRequested = true;
            // Uses request code 0; the result reaches this page only as
            // ExternalStoragePermissionEvent.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
        } else {
            showChoosePhotoDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExternalStoragePermissionEvent e) {
        // The flag is cleared first, so one request opens the dialog at most once.
        if (storagePermissionRequested) {
            storagePermissionRequested = false;
            showChoosePhotoDialog();
        }
    }

    private void showChoosePhotoDialog() {
        AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Momenty",
                "Tap - Kliknięcie", "otwarcie dialogu -> Dodaj zdjęcie");
        new AlertDialog.Builder(getActivity())
                .setTitle("Wybierz zdjęcie")
                .setItems(getResources().getStringArray(R.array.picture_options), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow R.array.picture_options: 0 is the camera, 1 the gallery.
                        switch (which) {
                            case 0:
                                openCameraIntent();
                                break;
                            case 1:
                                openGalleryIntent();
                                break;
                        }
                    }
                })
                .show();
    }

    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, a toast is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File file = null;
            try {
                // The name uses whole seconds: 12345678 ms gives pict_12345.
                file = FileHelper.createTempFile("pict_" + (new DateTime().getMillis() / 1000), ".jpg");
                tempImageUri = Uri.fromFile(file);
            } catch (Exception e) {
                Ln.d(e.getMessage());
            }
            if (file != null) {
                // The camera writes the picture to this uri instead of returning it in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
                startActivityForResult(intent, REQUEST_TAKE_PICTURE);
            } else {
                Toast.makeText(getActivity(), getString(R.string.error_create_file), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.error_no_camera), Toast.LENGTH_SHORT).show();
        }
    }

    private void openGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Wybierz zdjęcie"), REQUEST_GALLERY_PICTURE);
    }

    private void beginCrop(Uri source) {
        // The destination is the same each time, so a new crop replaces the last one;
        // onActivityResult reads it back by the same path.
        Uri destination = Uri.fromFile(new File(getActivity().getFilesDir(), "temp"));
        ImageUtils.normalizeImageForUri(getActivity(), source);
        // Started with this fragment, so Crop.REQUEST_CROP comes back to this onActivityResult
        // rather than to the activity's.
        Crop.of(source, destination).asSquare().start(getActivity(), this);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result without data is ignored.
        if (requestCode == REQUEST_GALLERY_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            tempImageUri = data.getData();
            beginCrop(tempImageUri);
        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // Some camera apps return the picture's uri; otherwise it is in the EXTRA_OUTPUT file.
            if (data != null && data.getData() != null) {
                tempImageUri = data.getData();
            }
            // When no uri comes back, tempImageUri still holds the file set in openCameraIntent.
            beginCrop(tempImageUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // A cancelled crop keeps the whole picture.
            if (resultCode == Activity.RESULT_CANCELED) {
                new BitmapUtilsAsync(tempImageUri).execute();
            } else if (resultCode == Activity.RESULT_OK) {
                new BitmapUtilsAsync(Uri.fromFile(new File(getActivity().getFilesDir(), "temp"))).execute();
            }
        }
    }
}
