/*
 * Lets the user add a new moment (date, description, album, optional photo) or edit or delete an
 * existing one. newInstance stores the arguments, onCreate turns them into the edit-mode flag and
 * the working moment, and onCreateView binds the views and fills them from that moment. A photo
 * goes from the choose button through a permission check, a camera or gallery intent and a square
 * crop in onActivityResult; the chosen path arrives separately as a NewMomentSelectedPhotoEvent,
 * which is received only between onStart and onStop. saveMoment checks the description, writes the
 * moment, applies any pending rotation to the image file and then finishes the activity.
 */
package pl.evdedex.mojedziecko.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.soundcloud.android.crop.Crop;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Months;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.adapter.AlbumSpinnerAdapter;
import pl.evdedex.mojedziecko.asynctasks.BitmapUtilsAsync;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.event.DeletePhotoRequestEvent;
import pl.evdedex.mojedziecko.event.ExternalStoragePermissionEvent;
import pl.evdedex.mojedziecko.event.KeyboardEvent;
import pl.evdedex.mojedziecko.event.NewMomentSelectedPhotoEvent;
import pl.evdedex.mojedziecko.event.SwipePagerToLeftEvent;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.EditActionType;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.DisplayHelper;
import pl.evdedex.mojedziecko.util.FileHelper;
import pl.evdedex.mojedziecko.util.ImageUtils;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.Ln;
import pl.evdedex.mojedziecko.util.Strings;
import fr.ganfra.materialspinner.MaterialSpinner;
import pl.evdedex.mojedziecko.view.TextInputLayoutWithHintFix;

/**
 * Implements DatePickerDialog.OnDateSetListener so the picker opened in createDatePickerDialog
 * reports the chosen day back to onDateSet.
 */
public class NewMomentCreateFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Request codes let onActivityResult tell a camera result from a gallery result, and both from
     * Crop.REQUEST_CROP.
     */
    private static final int REQUEST_TAKE_PICTURE = 2222;
    private static final int REQUEST_GALLERY_PICTURE = 1111;
    /**
     * Each tap on the rotate layout adds this many degrees, so three taps mean 270.
     */
    private static final int ROTATE_DEGREES = 90;
    /**
     * Albums sorted by name, loaded once in onCreate; selectedAlbum and the spinner positions
     * index into this list.
     */
    private ArrayList<Album> spinnerAlbumList;
    /**
     * Working moment that the form writes into; it is replaced by the argument moment only in edit
     * mode.
     */
    private Moment moment;
    private Unbinder unbinder;
    @Inject EventBus bus;
    @Inject DatabaseDataSource databaseDataSource;
    @Inject SettingsService settingsService;
    @Inject ImageUtils imageUtils;
    @BindView(R.id.moment_date) EditText momentDate;
    @BindView(R.id.moment_desc) EditText momentDesc;
    @BindView(R.id.moment_desc_wrapper) TextInputLayoutWithHintFix momentDescWrapper;
    @BindView(R.id.moment_album_spinner) MaterialSpinner albumSpinner;
    @BindView(R.id.delete_moment_button) Button deleteMoment;
    @BindView(R.id.moment_photo) SimpleDraweeView momentPhoto;
    @BindView(R.id.photo_container) RelativeLayout photoContainer;
    @BindView(R.id.choose_photo) ImageView choosePhoto;
    @BindView(R.id.layout_rotate) RelativeLayout rotate;
    @BindView(R.id.text_rotate) TextView textRotate;
    /**
     * -1 means no spinner selection callback has arrived yet, and createMoment then leaves the
     * moment's album id unchanged.
     */
    private int selectedAlbum = -1;
    /**
     * Album id the moment had before editing; updateMoment receives it together with the edited
     * moment.
     */
    private long previousAlbumId = 0L;
    /**
     * Date chosen in the picker or taken from the edited moment; when it is null, createMoment
     * stores the current time instead.
     */
    private DateTime selectedDate;
    /**
     * Start point for the month count that createMoment stores on the moment.
     */
    private DateTime childBirthDate;
    /**
     * True only when the arguments carry both a moment and a true EDIT_MODE flag.
     */
    private boolean editMode = false;
    /**
     * URI of the image moving through camera, gallery and crop; the camera branch sets it before
     * launching so it is still available if the result carries no data.
     */
    private Uri tempImageUri;
    private Typeface fontRegular;
    /**
     * Number of rotate taps. Until saveMoment writes the rotation into the file, it only turns the
     * view.
     */
    private int rotateCounter = 0;
    /**
     * Thumbnail path when editing began; saveMoment deletes that file if a different photo
     * replaced it.
     */
    private String oldImagePath = "";

    /**
     * With a null moment no arguments are set, so onCreate sees no arguments and starts a new
     * moment with editMode false.
     */
    public static NewMomentCreateFragment newInstance(Moment moment, boolean mEditMode) {
        NewMomentCreateFragment newMomentCreateFragment = new NewMomentCreateFragment();
        if (null != moment) {
            Bundle args = new Bundle();
            args.putSerializable("moment_key", moment);
            args.putSerializable("EDIT_MODE", mEditMode);
            newMomentCreateFragment.setArguments(args);
        }
        return newMomentCreateFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills bus, settingsService, databaseDataSource and imageUtils, which the following lines
        // and the lifecycle methods use.
        Injector.inject(this);
        moment = new Moment();
        Moment argMoment = null;
        if (getArguments() != null) {
            argMoment = (Moment) getArguments().getSerializable("moment_key");
            editMode = getArguments().getBoolean("EDIT_MODE");
        }
        // A moment passed with the edit flag false is ignored, and the form then starts from an
        // empty Moment.
        if (null != argMoment && editMode) {
            previousAlbumId = argMoment.getAlbumId();
            selectedDate = argMoment.getMomentDate();
            moment = argMoment;
            // oldImagePath stays an empty string when the moment had no thumbnail, so saveMoment
            // then has no old file to delete.
            if (!(TextUtils.isEmpty(argMoment.getPathToMiniatureImage()))) {
                oldImagePath = moment.getPathToMiniatureImage();
            }
        } else {
            selectedDate = childBirthDate;
        }
        childBirthDate = settingsService.getChildBirthDate();
        spinnerAlbumList = databaseDataSource.getAllAlbumsSortByName();
        // Font loaded from assets; onCreateView applies it to the rotate label.
        fontRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_moment_create, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to receive the save and home
        // items.
        setHasOptionsMenu(true);
        initializeAlbumSpinner();
        initializeMomentDate();
        initializeDescription();
        initializeDeleteButton();
        // Edit mode shows the photo area and the choose button at once; for a new moment the area
        // appears only when a photo event arrives.
        if (editMode) {
            showPhotoContainer();
            choosePhoto.setVisibility(View.VISIBLE);
        }
        // Runs after the container is sized, so the loaded photo fills the square area.
        initializeMomentPhoto();
        textRotate.setTypeface(fontRegular);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so the bound view references are
        // released here.
        unbinder.unbind();
    }

    private void showPhotoContainer() {
        photoContainer.setVisibility(View.VISIBLE);
        // Setting the height to the screen width makes the area square, so a 1080 px wide screen
        // gives a 1080 px high container. requestLayout applies the changed layout params.
        photoContainer.getLayoutParams().height = DisplayHelper.getScreenWidth(getActivity());
        photoContainer.requestLayout();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * On API 23 and above, a missing storage permission triggers a request with code 0 and no
     * dialog. The dialog then opens only if an ExternalStoragePermissionEvent arrives.
     */
    @OnClick(R.id.choose_photo) void onChoosePhotoButtonClicked() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
            } else {
                showChoosePhotoDialog();
            }
        } else {
            showChoosePhotoDialog();
        }
    }

    @OnClick(R.id.layout_rotate) void onRotatePhotoButtonClicked() {
        // The target angle is absolute (counter times 90) and the counter never resets, so the
        // third tap animates to 270 and the fifth to 450; saveMoment rotates the file by this same
        // product.
        rotateCounter++;
        int rotation = rotateCounter * ROTATE_DEGREES;
        momentPhoto.animate().rotation(rotation).setDuration(200).start();
    }

    private void showChoosePhotoDialog() {
        AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Momenty",
                "Tap - Kliknięcie", "otwarcie dialogu -> Dodaj zdjęcie");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Wybierz zdjęcie");
        builder.setItems(getResources().getStringArray(R.array.picture_options),
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index in picture_options: 0 opens the camera, 1 the
                        // gallery, and any other index does nothing.
                        switch (which) {
                            case 0:
                                openCameraIntent();
                                break;
                            case 1:
                                openGalleryIntent();
                                break;
                        }
                    }
                });
        builder.show();
    }

    private void initializeAlbumSpinner() {
        AlbumSpinnerAdapter alSpinnerAdapter = new AlbumSpinnerAdapter(getActivity(), spinnerAlbumList);
        alSpinnerAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        albumSpinner.setAdapter(alSpinnerAdapter);
        // Only in edit mode with a positive album id, the matching album is selected at spinner
        // position i + 1, one past its list index.
        if (moment.getAlbumId() > 0 && editMode) {
            for (int i = 0; i < spinnerAlbumList.size(); i++) {
                if (spinnerAlbumList.get(i).getId() == moment.getAlbumId()) {
                    albumSpinner.setSelection(i + 1);
                }
            }
        }
        // Hides the keyboard when the finger lifts from the spinner. Returning false leaves the
        // touch to the spinner so it still opens.
        albumSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(momentDesc.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    private void initializeMomentDate() {
        if (null != moment && editMode) {
            // Joda pattern "Y-MM-dd" prints the year, then month and day as two digits each;
            // onDateSet uses the same format.
            momentDate.setText(moment.getMomentDate().toString("Y-MM-dd"));
        } else {
            momentDate.setText(new DateTime().toString("Y-MM-dd"));
        }
    }

    private void initializeDescription() {
        if (null != moment && editMode) {
            momentDesc.setText(moment.getDescription());
        }
        // Enter on key-down saves at once, and returning true consumes the key so no newline is
        // inserted.
        momentDesc.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    saveMoment();
                    return true;
                }
                return false;
            }
        });
    }

    private void initializeMomentPhoto() {
        // Only edit mode loads a stored photo here; new photos come through the
        // NewMomentSelectedPhotoEvent handler.
        if (null != moment && editMode && null != moment.getPathToMiniatureImage()) {
            loadPhoto(moment.getPathToMiniatureImage());
        }
    }

    private void initializeDeleteButton() {
        // The delete button is shown and wired only in edit mode.
        if (moment != null && editMode) {
            deleteMoment.setVisibility(View.VISIBLE);
            deleteMoment.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }
    }

    private void showDeleteDialog() {
        // Confirmation dialog that the back key cannot cancel; the user must pick yes or no.
        new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.dialog_delete_moment))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Deletes the database row first and then the thumbnail file, ignoring any
                        // failure on the file. It then returns DELETED to the caller and closes
                        // the activity.
                        databaseDataSource.deleteMoment(moment);
                        if (!TextUtils.isEmpty(moment.getPathToMiniatureImage())) {
                            try {
                                File file = new File(moment.getPathToMiniatureImage());
                                file.delete();
                            } catch (Exception ignored) {
                            }
                        }
                        Toast.makeText(getActivity(), getString(R.string.msg_moment_deleted), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("PERFORMED_ACTION_KEY", EditActionType.DELETED);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @OnClick(R.id.moment_date) protected void onMomentDateClicked(EditText date) {
        showMomentDatePickerDialog();
    }

    /**
     * The picker opens on the edited moment's date, or on today's date otherwise.
     */
    private void showMomentDatePickerDialog() {
        DateTime dateTime;
        if (null != moment && editMode) {
            dateTime = moment.getMomentDate();
        } else {
            dateTime = new DateTime();
        }
        createDatePickerDialog(getString(R.string.labe_birth_date), dateTime);
    }

    private void createDatePickerDialog(String tag, DateTime dateTime) {
        // Joda months run 1 to 12 and the picker's month is 0-based, so one is subtracted here and
        // onDateSet adds it back.
        DatePickerDialog dialog =
                DatePickerDialog.newInstance(this, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
        Calendar minDate = Calendar.getInstance();
        // Zero milliseconds, the Unix epoch, is the earliest date the picker accepts.
        minDate.setTimeInMillis(0L);
        dialog.setMinDate(minDate);
        dialog.vibrate(false);
        dialog.show(getActivity().getFragmentManager(), tag);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Save runs saveMoment. For a new moment, home hides the keyboard and posts
        // SwipePagerToLeftEvent; in edit mode it posts DeletePhotoRequestEvent and closes the
        // activity.
        switch (item.getItemId()) {
            case R.id.save_moment:
                saveMoment();
                return true;
            case android.R.id.home:
                if (!editMode) {
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    bus.post(new SwipePagerToLeftEvent());
                } else {
                    AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Momenty",
                            "Tap - Kliknięcie", "powrót do pojedynczego momentu");
                    bus.post(new DeletePhotoRequestEvent());
                    getActivity().finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void saveMoment() {
        // An empty description blocks the whole save and only shows the error.
        if (Strings.isEmpty(momentDesc.getText())) {
            setDescriptionError();
        } else {
            AnalyticsHelper.sendEvent(getActivity(), "Momenty", "Tap - Kliknięcie", "akcja -> Zapisanie momentu");
            // Writes the moment before rotating, so the rotation below works on the path now
            // stored on the moment.
            createMoment();
            // Runs only after at least one rotate tap and when the moment has a photo. The file is
            // rotated by rotateCounter times 90 degrees and then removed from Fresco's memory
            // cache and both disk caches, keyed by the file URI, so later loads decode the rotated
            // file and not a cached copy. A failure is only printed, and the save goes on.
            if (rotateCounter > 0 && !TextUtils.isEmpty(moment.getPathToMiniatureImage())) {
                try {
                    final Uri miniaturePhotoUri = Uri.fromFile(new File(moment.getPathToMiniatureImage()));
                    imageUtils.rotateBitmapByDegreess(miniaturePhotoUri, rotateCounter * ROTATE_DEGREES);
                    Fresco.getImagePipeline().evictFromMemoryCache(miniaturePhotoUri);
                    Fresco.getImagePipelineFactory().getMainFileCache().remove(new SimpleCacheKey(miniaturePhotoUri.toString()));
                    Fresco.getImagePipelineFactory()
                            .getSmallImageFileCache()
                            .remove(new SimpleCacheKey(miniaturePhotoUri.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (editMode) {
                // When editing replaced the photo, the old thumbnail file is deleted, and any
                // error is ignored.
                if (!TextUtils.isEmpty(oldImagePath) && !oldImagePath.equals(moment.getPathToMiniatureImage())) {
                    try {
                        File file = new File(oldImagePath);
                        file.delete();
                    } catch (Exception ignored) {
                    }
                }
                // Returns EDITED with the updated moment under the same key newInstance used.
                Intent intent = new Intent();
                intent.putExtra("PERFORMED_ACTION_KEY", EditActionType.EDITED);
                intent.putExtra("moment_key", moment);
                getActivity().setResult(Activity.RESULT_OK, intent);
                Toast.makeText(getActivity(), getString(R.string.moment_edited), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                // Until the settings flag is set, removes every stored moment whose description
                // contains the default moment text. The flag is set only when such a moment is
                // found, so the scan repeats on later saves until one is deleted.
                if (!settingsService.isDefaultMomentDeleted()) {
                    List<Moment> allMoments = this.databaseDataSource.getAllMoments();
                    for (Moment m : allMoments) {
                        if (m.getDescription().contains(getString(R.string.default_moment_description))) {
                            databaseDataSource.deleteMoment(m);
                            settingsService.setIsDefaultMomentDeleted(true);
                        }
                    }
                }
                // A new moment finishes without setting an activity result.
                Toast.makeText(getActivity(), getString(R.string.moment_added), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    private void createMoment() {
        // Copies the form into the moment. The description is read here, and the date comes from
        // selectedDate and not from the text field.
        moment.setDescription(momentDesc.getText().toString());
        moment.setMomentDate(selectedDate);
        if (null == moment.getMomentDate()) {
            moment.setMomentDate(new DateTime());
        }
        // Stores the whole months from birth to the moment date; a birth on the 10th and a moment
        // on the 9th three months later gives 2.
        int months = Months.monthsBetween(childBirthDate, moment.getMomentDate()).getMonths();
        moment.setMonthId(months);
        // Uses the raw spinner position as the list index; with -1 the album id set earlier, or
        // the default, stays.
        if (selectedAlbum != -1) {
            moment.setAlbumId(spinnerAlbumList.get(selectedAlbum).getId());
        }
        // A positive id means the moment is already stored, so it is updated with the previous
        // album id; otherwise it is inserted.
        if (moment.getId() > 0) {
            databaseDataSource.updateMoment(moment, previousAlbumId);
        } else {
            databaseDataSource.createMoment(moment);
        }
    }

    private void setDescriptionError() {
        // Shakes the description field for 250 ms after a 125 ms delay and shows the
        // empty-description error under it.
        YoYo.with(Techniques.Shake).duration(250).delay(125).playOn(momentDescWrapper);
        momentDescWrapper.setErrorEnabled(true);
        momentDescWrapper.setError(getResources().getString(R.string.empty_moment_desc));
    }

    @OnItemSelected(R.id.moment_album_spinner) public void onSpinnerItemSelected(int position) {
        // Keeps the raw spinner position; createMoment turns it into an album id.
        selectedAlbum = position;
    }

    @SuppressWarnings("unused") @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(NewMomentSelectedPhotoEvent e) {
        // Shows the square area and puts the new path on the moment; nothing is stored until
        // saveMoment.
        showPhotoContainer();
        String imagePath = e.getImagePath();
        moment.setPathToMiniatureImage(imagePath);
        loadPhoto(imagePath);
    }

    @SuppressWarnings("unused") @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ExternalStoragePermissionEvent e) {
        // Only edit mode shows choose_photo; in the new-moment pager the photo page asked.
        if (editMode) showChoosePhotoDialog();
    }

    @SuppressWarnings("unused") @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(KeyboardEvent e) {
        // Shows the keyboard on the description field or hides it, as the event asks; focus is
        // requested or cleared to match.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (e.isShow()) {
            momentDesc.requestFocus();
            imm.showSoftInput(momentDesc, InputMethodManager.SHOW_IMPLICIT);
        } else {
            momentDesc.clearFocus();
            imm.hideSoftInputFromWindow(momentDesc.getWindowToken(), 0);
        }
    }

    private void loadPhoto(String pathToImage) {
        // On success, sets the view's aspect ratio to width over height (1200 by 800 gives 1.5)
        // and reveals the rotate layout. On failure, hides both the photo and the rotate layout.
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo != null) {
                    float ratio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                    momentPhoto.setAspectRatio(ratio);
                    if (rotate.getVisibility() != View.VISIBLE) {
                        rotate.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override public void onFailure(String id, Throwable throwable) {
                momentPhoto.setVisibility(View.GONE);
                rotate.setVisibility(View.GONE);
            }
        };
        // Loads the file through a Fresco controller, and the listener above reports the result.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.fromFile(new File(pathToImage)))
                .build();
        momentPhoto.setController(controller);
    }

    @Override public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the Subscribe handlers run only
        // while the fragment is started.
        bus.register(this);
    }

    @Override public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Keeps the current time of day with zero milliseconds; monthOfYear + 1 turns the picker's
        // 0-based month back into Joda's 1 to 12.
        DateTime now = new DateTime();
        DateTime dateTime =
                new DateTime(year, monthOfYear + 1, dayOfMonth, now.getHourOfDay(), now.getMinuteOfHour(), now.getSecondOfMinute(), 0);
        momentDate.setText(dateTime.toString("Y-MM-dd"));
        selectedDate = dateTime;
    }

    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks for an app that can handle the camera intent, and shows a toast if none exists.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File file = null;
            try {
                // The temp file name is pict_ followed by the current epoch seconds. EXTRA_OUTPUT
                // asks the camera to write the picture to that file.
                String imageFileName = "pict_" + (new DateTime().getMillis() / 1000);
                file = FileHelper.createTempFile(imageFileName, ".jpg");
                tempImageUri = Uri.fromFile(file);
            } catch (Exception e) {
                // A failure is only logged; file stays null, so the code below shows the
                // file-creation error and does not launch the camera.
                Ln.d(e.getMessage());
            }
            if (file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
                startActivityForResult(intent, REQUEST_TAKE_PICTURE);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_create_file), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_no_camera), Toast.LENGTH_SHORT).show();
        }
    }

    private void openGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Wybierz zdjęcie"), REQUEST_GALLERY_PICTURE);
    }

    private void beginCrop(Uri source) {
        // The crop output always goes to the same file named temp in the app's files directory, so
        // each crop overwrites the last one.
        Uri destination = Uri.fromFile(new File(getActivity().getFilesDir(), "temp"));
        // The source image is normalized before cropping. The square crop result then comes back
        // to this fragment with Crop.REQUEST_CROP.
        ImageUtils.normalizeImageForUri(getActivity(), source);
        Crop.of(source, destination).asSquare().start(getActivity(), this);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result always supplies the URI. For the camera, the result URI is used when
        // one is present; otherwise tempImageUri, set in openCameraIntent, is used.
        if (requestCode == REQUEST_GALLERY_PICTURE && resultCode == Activity.RESULT_OK) {
            tempImageUri = data.getData();
            beginCrop(tempImageUri);
        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                tempImageUri = data.getData();
            }
            beginCrop(tempImageUri);
        }
        // Checked on its own because the crop returns with its own request code. A cancelled crop
        // processes the uncropped tempImageUri, and a finished crop processes the temp file from
        // beginCrop.
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_CANCELED) {
                new BitmapUtilsAsync(tempImageUri).execute();
            } else if (resultCode == Activity.RESULT_OK) {
                final Uri croppedUri = Uri.fromFile(new File(getActivity().getFilesDir(), "temp"));
                new BitmapUtilsAsync(croppedUri).execute();
            }
        }
    }
}
