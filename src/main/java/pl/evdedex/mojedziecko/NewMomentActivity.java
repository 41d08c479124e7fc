/*
 * Hosts a two-page pager for adding a moment: page 0 chooses a photo and page 1 holds the creation
 * form. The activity listens on the event bus between onStart and onStop for processed bitmaps,
 * swipe requests and delete requests. A processed image path is stored in pathToImage, the pager
 * moves to page 1, and the path is forwarded to the form as an event. Leaving with back, or
 * receiving a delete request, removes the stored image file.
 */
package pl.evdedex.mojedziecko;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.adapter.ViewPagerAdapter;
import pl.evdedex.mojedziecko.event.BitmapProcessedEvent;
import pl.evdedex.mojedziecko.event.DeletePhotoRequestEvent;
import pl.evdedex.mojedziecko.event.KeyboardEvent;
import pl.evdedex.mojedziecko.event.NewMomentSelectedPhotoEvent;
import pl.evdedex.mojedziecko.event.SwipePagerToLeftEvent;
import pl.evdedex.mojedziecko.event.SwipePagerToRightEvent;
import pl.evdedex.mojedziecko.fragment.NewMomentChoosePhotoFragment;
import pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

public class NewMomentActivity extends BaseMojeDzieckoActivity {

    /**
     * Path of the latest successfully processed image, set only by the BitmapProcessedEvent
     * handler and read by deletePhoto. It is null until the first image arrives.
     */
    private String pathToImage;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.add_moment_view_pager) ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_moment);
        ButterKnife.bind(this);
    }

    /**
     * Page indexes follow the add order, 0 for choosing a photo and 1 for the form, and the
     * listener and event handlers below rely on them. Both pages have empty titles.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.add(NewMomentChoosePhotoFragment.newInstance(), "");
        adapter.add(NewMomentCreateFragment.newInstance(null,false), "");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 posts a KeyboardEvent with false and selecting page 1 posts one
                // with true, each followed by its own analytics event. Any other index does
                // nothing.
                if (position == 0) {
                    bus.post(new KeyboardEvent(false));
                    AnalyticsHelper.send(NewMomentActivity.this, getIdentifier(),"Momenty","Swipe - Przesunięcie","przesunięcie zawartości ekranu -> Dodaj zdjęcie");
                } else if (position == 1) {
                    bus.post(new KeyboardEvent(true));
                    AnalyticsHelper.send(NewMomentActivity.this, getIdentifier(),"Momenty","Swipe - Przesunięcie","przesunięcie zawartości ekranu -> Dodaj opis");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        viewPager.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_moment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                AnalyticsHelper.send(this, getIdentifier(),"Momenty","Tap - Kliknięcie","powrót do indexu momentów");
                finish();
                return true;
        }

    return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BitmapProcessedEvent event) {

        // TextUtils.isEmpty treats both null and "" as empty. In that case the photo is taken as
        // unsaved, a toast is shown and the pager stays where it is.
        if (!TextUtils.isEmpty(event.getImagePath())) {
            // The path is stored before the page changes so that deletePhoto can remove the file
            // later.
            pathToImage = event.getImagePath();
            pager.setCurrentItem(1);
            bus.post(new NewMomentSelectedPhotoEvent(event.getImagePath()));
        } else {
            Toast.makeText(NewMomentActivity.this, getString(R.string.photo_save_error), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwipePagerToLeftEvent event) {
        pager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwipePagerToRightEvent event){
        pager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePhotoRequestEvent event) {
        deletePhoto();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because registration spans onStart to onStop, events posted while the activity is
        // stopped are not delivered here.
        bus.register(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }

        // The pager is set up in onStart, so a fresh adapter is built on every start, not only on
        // the first.
        setupViewPager(pager);
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsHelper.send(this, getIdentifier(),"Momenty","Tap - Kliknięcie","powrót do indexu momentów");
        deletePhoto();
    }

    public void deletePhoto() {
        // Nothing happens when no path is stored or when the file no longer exists.
        if (!TextUtils.isEmpty(pathToImage)) {
            File file = new File(pathToImage);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
