/*
 * Screen for creating or editing an album, with a title field, a column of selectable skins (one
 * per AlbumType) and a delete button that appears only when an album is passed in. The album and
 * an edit flag arrive as intent extras, and the chosen skin is kept as an index into
 * AlbumType.values(). Saving, from the accept menu item or the Enter key, checks the title,
 * creates or updates through the injected DatabaseDataSource, returns RESULT_OK with the action
 * and album, and finishes. Delete removes the album by id and returns a DELETED action.
 */
package pl.evdedex.mojedziecko;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.AlbumType;
import pl.evdedex.mojedziecko.model.EditActionType;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Strings;
import pl.evdedex.mojedziecko.view.TextInputLayoutWithHintFix;

public class NewAlbumActivity extends BaseMojeDzieckoActivity {


    /**
     * Album read from the "album_key" extra and null when none was passed. updateAlbum changes it
     * in place.
     */
    private Album album;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.album_title) EditText albumTitle;
    @BindView(R.id.album_title_wrapper) TextInputLayoutWithHintFix albumTitleWrapper;
    @BindView(R.id.skin_container) LinearLayout skinContainer;
    @BindView(R.id.delete_album_button) Button deleteAlbum;
    /**
     * Filled by member injection rather than by ButterKnife, and must be set before any save or
     * delete runs.
     */
    @Inject DatabaseDataSource databaseDataSource;
    /**
     * Border drawables used as Fresco controller overlays: the pressed one marks the selected skin
     * and the other marks every remaining skin.
     */
    private Drawable overlayPressed, overlayNotPressed;
    /**
     * Index into both AlbumType.values() and skins. It defaults to 0, the first skin, when no
     * album type is matched.
     */
    private int selectedSkin = 0;
    /**
     * Holds skin views in AlbumType.values() order, so skins.get(i) is the view for type i.
     */
    private ArrayList<SimpleDraweeView> skins;
    /**
     * The album is updated only when this is true and an album is present; every other case
     * creates a new one.
     */
    private boolean editMode = false;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_album);

        // Binding must come before any method below touches the annotated views.
        ButterKnife.bind(this);

        skins = new ArrayList<>();
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            album = (Album) intent.getSerializableExtra("album_key");
            editMode = intent.getBooleanExtra("EDIT_MODE", false);

            // This block runs before showAlbumsSkins, so selectedSkin already holds the album's
            // type when the overlays are assigned.
            if (album != null) {
                initializeTitle();
                selectOverlay();
                initializeDeleteButton();
            }
        }

        // The overlays must exist before showAlbumsSkins hands them to each view.
        initOverlayDrawables();

        showAlbumsSkins();


        albumTitle.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter saves and consumes the event, so one press triggers
                // one save.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    saveAlbum();
                    return true;
                }
                return false;
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initializeTitle() {
        toolbar.setTitle(getString(R.string.title_activity_edit_album));
        albumTitle.setText(album.getAlbumName());
    }

    private void selectOverlay() {
        // A negative index means the type was not found, and the default skin 0 is kept.
        int indexOfAlbumType = AlbumType.getAlbumTypeIndex(album.getType());
        if (indexOfAlbumType > -1) {
            selectedSkin = indexOfAlbumType;
        }
    }

    private void initializeDeleteButton() {
        deleteAlbum.setVisibility(View.VISIBLE);
        deleteAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is deleted by its id and the activity closes with a DELETED action,
                // without asking for confirmation.
                databaseDataSource.deleteAlbum(album.getId());
                Toast.makeText(context, getString(R.string.album_deleted), Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.putExtra("PERFORMED_ACTION_KEY", EditActionType.DELETED);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_album, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.new_album_accept:
                saveAlbum();
                return true;
            case android.R.id.home:
                AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "powrót do pojedynczego albumu");
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsHelper.send(this, getIdentifier(),"Momenty","Tap - Kliknięcie","powrót do pojedynczego albumu");
    }


    private void saveAlbum() {
        // With an empty title the field shakes and shows an error, and the activity stays open.
        if (Strings.isEmpty(albumTitle.getText())) {
            setError();
        } else {
            AnalyticsHelper.sendEvent(this,"Momenty","Tap - Kliknięcie","akcja -> Zapisanie albumu");
            // An album passed without EDIT_MODE falls into the create branch, so a new album is
            // stored and the passed one is left untouched.
            if (album != null && editMode) {
                updateAlbum();
                Toast.makeText(this, getString(R.string.album_edited), Toast.LENGTH_SHORT).show();
                AnalyticsHelper.send(this, getIdentifier(),"Momenty","Tap - Kliknięcie","powrót do indexu albumów");
            } else {
                Toast.makeText(this, getString(R.string.album_added), Toast.LENGTH_SHORT).show();
                createAlbum();
                AnalyticsHelper.send(this, getIdentifier(),"Momenty","Tap - Kliknięcie","powrót do pojedynczego albumu");

            }

            // Both branches return the EDITED action. The album extra is the field, which
            // createAlbum never sets, so after a create it is whatever came in the intent.
            Intent intent = new Intent();
            intent.putExtra("PERFORMED_ACTION_KEY", EditActionType.EDITED);
            intent.putExtra("album_key", album);
            setResult(Activity.RESULT_OK, intent);

            finish();
        }
    }


    private void setError() {
        // The shake lasts 250 ms and starts after a 125 ms delay.
        YoYo.with(Techniques.Shake)
                .duration(250)
                .delay(125)
                .playOn(albumTitleWrapper);

        albumTitleWrapper.setError(getResources().getString(R.string.empty_album_name));
    }

    private void createAlbum() {
        // This local variable shadows the field, so the field keeps its intent value.
        Album album = new Album(albumTitle.getText().toString());
        // selectedSkin is always a valid index here because it only takes values from
        // getAlbumTypeIndex or from skin view tags.
        album.setType(AlbumType.values()[selectedSkin]);
        databaseDataSource.createAlbum(album);
    }

    private void updateAlbum() {
        album.setAlbumName(albumTitle.getText().toString());
        album.setType(AlbumType.values()[selectedSkin]);
        databaseDataSource.updateAlbum(album);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar becomes the action bar on each start, and its up button shows a cancel icon
        // that onOptionsItemSelected handles as android.R.id.home.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }


    public void showAlbumsSkins() {
        // One view is built per AlbumType in enum order. Its tag holds the index i, which the
        // click handler uses to map the view back to a type.
        for (int i = 0; i < AlbumType.values().length; i++) {

            final SimpleDraweeView draweeView = new SimpleDraweeView(this);
            draweeView.setTag(i);

            Uri uri = Uri.parse("res:///" + AlbumType.values()[i].getSmallWallpaperResId());

            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setControllerListener( new BaseControllerListener<ImageInfo>() {
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable){
                            if (imageInfo != null) {
                                // The aspect ratio is width divided by height, so a 300x150 image
                                // gives 2.0 and the view's height follows its width.
                                float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                                draweeView.setAspectRatio(aspectRatio);
                            }
                        }

                        public void onFailure(String id, Throwable throwable) {
                        }

                    })
                    .setUri(uri)
                    .build());

            final float scale = getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel, so at density 1.5 this gives 10*1.5+0.5 =
            // 15.5, cast to 15 px.
            int paddingFromTopInPx = (int) (10 * scale + 0.5f);  //10 is padding in dp which we want to convert to px

            // Corner radius of 5 dp, which at density 1.5 is 5*1.5+0.5 = 8.0, or 8 px.
            final RoundingParams roundingParams = RoundingParams.fromCornersRadius((int) (5 * scale + 0.5f));

           draweeView.getHierarchy().setRoundingParams(roundingParams);
           draweeView.getHierarchy().setControllerOverlay(i == selectedSkin ? overlayPressed : overlayNotPressed);

            // The first skin has no top padding, and each later skin is spaced 10 dp below the one
            // before it.
            if (i != 0) {
                draweeView.setPadding(0, paddingFromTopInPx, 0, 0);
            }


            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleDraweeView clicked = (SimpleDraweeView) v;
                    int clickedId = (Integer) clicked.getTag();
                    // Tapping the already selected skin does nothing. Otherwise the old view,
                    // found through skins by its index, loses the pressed overlay and the tapped
                    // view gains it.
                    if (clickedId != selectedSkin) {
                        skins.get(selectedSkin).getHierarchy().setControllerOverlay(overlayNotPressed);
                        selectedSkin = (Integer) clicked.getTag();
                        clicked.getHierarchy().setControllerOverlay(overlayPressed);
                    }
                }
            });

            skins.add(draweeView);
            skinContainer.addView(draweeView);

        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void initOverlayDrawables() {
        // API 21 and later use the theme-aware getDrawable, while older versions fall back to the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overlayPressed = getResources().getDrawable(R.drawable.background_album_selected_border, getTheme());
            overlayNotPressed = getResources().getDrawable(R.drawable.background_album_border, getTheme());
        } else {
            overlayPressed = getResources().getDrawable(R.drawable.background_album_selected_border);
            overlayNotPressed = getResources().getDrawable(R.drawable.background_album_border);
        }
    }
}
