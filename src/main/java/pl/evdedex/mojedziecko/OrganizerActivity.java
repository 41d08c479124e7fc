/*
 * Hosts the organizer's two tabbed pages in a ViewPager, or, on a first visit, starts the tutorial
 * and closes itself. A tab change posts a scroll-to-today event when the schedule page is chosen
 * and sends analytics. The FAB opens the entry-adding screen. While started, the activity is
 * registered on the bus, where it turns a sticky ReloadAllEvents into a plain ReloadEvents for the
 * pages and clears the sticky copy. Up and back both close the screen with the same analytics
 * call.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.adapter.ViewPagerAdapter;
import pl.evdedex.mojedziecko.event.ReloadAllEvents;
import pl.evdedex.mojedziecko.event.ReloadEvents;
import pl.evdedex.mojedziecko.event.ScrollToCurrentDayEvent;
import pl.evdedex.mojedziecko.fragment.OrganizerCategoriesFragment;
import pl.evdedex.mojedziecko.fragment.OrganizerDailyScheduleFragment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * Organizer home with two tabs: the categories ("czynności") and the daily schedule ("plan dnia").
 * The first visit goes through the organizer tutorial.
 */
public class OrganizerActivity extends BaseMojeDzieckoActivity {

    /**
     * Must match the order of the adapter.add calls in setupViewPager, where the schedule page is
     * added second.
     */
    private static final int TAB_DAILY_SCHEDULE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.organizer_view_pager)
    ViewPager pager;
    @BindView(R.id.organizer_tabs)
    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Until the tutorial flag is set, this screen hands over to the tutorial and finishes.
        if (!settings.isOrganizerTutorialSeen()) {
            // With CLEAR_TOP and NEW_TASK the tutorial starts on top of the task. Calling finish()
            // inside onCreate makes Android skip onStart, so the toolbar there is never used while
            // unbound.
            Intent intent = new Intent(this, OrganizerTutorialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_organizer);
        // Binding looks views up in the window's decor view, so it must come after setContentView.
        ButterKnife.bind(this);

        setupViewPager(pager);
        // The tabs take their titles from the adapter's page titles and stay in step with the
        // pager. Swiping as well as tapping selects a tab and reaches the listener below.
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only an actual change of tab lands here. Reselecting the current tab does
                // nothing.
                if (tab.getPosition() == TAB_DAILY_SCHEDULE) {
                    // Posted each time the schedule tab becomes the selected one.
                    bus.post(new ScrollToCurrentDayEvent());
                    AnalyticsHelper.send(getApplicationContext(), getIdentifier(), "Organizer - plan dnia", "Swipe - Przesunięcie", "przesunięcie zawartości ekranu -> Plan dnia");
                } else {
                    AnalyticsHelper.send(getApplicationContext(), getIdentifier(), "Organizer - czynności", "Swipe - Przesunięcie", "przesunięcie zawartości ekranu -> Czynności");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Add order fixes tab positions: 0 is the categories, 1 the daily schedule.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.add(OrganizerCategoriesFragment.newInstance(), getString(R.string.organizer_tab_categories).toUpperCase());
        adapter.add(OrganizerDailyScheduleFragment.newInstance(), getString(R.string.organizer_tab_daily_schedule).toUpperCase());
        viewPager.setAdapter(adapter);
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        Intent intent = new Intent(this, OrganizerFabCategoriesActivity.class);
        startActivity(intent);
        AnalyticsHelper.send(this, getIdentifier(), "Organizer", "Tap - Kliknięcie", "otwarcie ekranu -> Dodaj wpis");
    }

    /**
     * An add, edit or delete on another screen leaves this sticky event; both tabs reload on the
     * ReloadEvents passed on here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadAllEvents event) {
        // ReloadEvents is posted without sticky, so only subscribers registered at this moment
        // receive it. Removing the sticky ReloadAllEvents afterwards stops it from being delivered
        // again on the next register in onStart.
        bus.post(new ReloadEvents());
        bus.removeStickyEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here delivers any sticky ReloadAllEvents posted while this screen was
        // stopped. onStop unregisters, so nothing arrives while the screen is hidden.
        bus.register(this);
        toolbar.setTitle(R.string.organizer_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen rather than navigating to a parent, and sends the same
            // analytics as the back button below.
            finish();
            AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "powrót do ekranu DASHBOARD", "nie dotyczy");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "powrót do ekranu DASHBOARD", "nie dotyczy");
    }
}
