/*
 * Shows a three-page tutorial before the moments screen. The pager holds three
 * MomentsTutorialFragment pages built from string resources and page indexes, and the circle
 * indicator follows it. This activity listens for page changes to keep the next button's label in
 * step. The button advances one page at a time; on the last page it marks the tutorial as seen in
 * settings and opens MomentsActivity, which would otherwise send the user straight back here.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import pl.evdedex.mojedziecko.adapter.ViewPagerAdapter;
import pl.evdedex.mojedziecko.fragment.MomentsTutorialFragment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

public class MomentsTutorialActivity extends BaseMojeDzieckoActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpager_indicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.next_button)
    Button nextButton;

    /**
     * Page indexes that match the order in which pages are added in setupViewPager; each index is
     * also passed to its fragment.
     */
    public static final int TUTORIAL_PAGE_1 = 0;
    public static final int TUTORIAL_PAGE_2 = 1;
    public static final int TUTORIAL_PAGE_3 = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments_tutorial);
        ButterKnife.bind(this);
        setupViewPager(viewPager);
        circlePageIndicator.setViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        MomentsTutorialFragment momentsTutorialFragment1 = MomentsTutorialFragment.newInstance(getResources().getString(R.string.moments_tutorial_1), TUTORIAL_PAGE_1);
        MomentsTutorialFragment momentsTutorialFragment2 = MomentsTutorialFragment.newInstance(getResources().getString(R.string.moments_tutorial_2), TUTORIAL_PAGE_2);
        MomentsTutorialFragment momentsTutorialFragment3 = MomentsTutorialFragment.newInstance(getResources().getString(R.string.moments_tutorial_3), TUTORIAL_PAGE_3);
        adapter.add(momentsTutorialFragment1, "tutorial_1");
        adapter.add(momentsTutorialFragment2, "tutorial_2");
        adapter.add(momentsTutorialFragment3, "tutorial_3");

        // This activity receives page selections from swipes as well as from setCurrentItem in
        // nextButtonClicked.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
    }

    private void startMomentActivity() {
        Intent intent = new Intent(this, MomentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // finish removes the tutorial, so leaving the moments screen does not return to it.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            // The tutorial runs without an action bar.
            getSupportActionBar().hide();
        }
    }

    @OnClick(R.id.next_button)
    public void nextButtonClicked() {
        // Each page moves to the next one and logs its analytics event. On page 3 the seen flag is
        // saved before MomentsActivity starts, because its onCreate reads that flag and would
        // otherwise reopen this tutorial.
        switch (viewPager.getCurrentItem()) {
            case TUTORIAL_PAGE_1:
                viewPager.setCurrentItem(TUTORIAL_PAGE_2);
                AnalyticsHelper.send(this, getIdentifier(), "Momenty - Tutorial 0", "nie dotyczy", "nie dotyczy");
                break;
            case TUTORIAL_PAGE_2:
                viewPager.setCurrentItem(TUTORIAL_PAGE_3);
                // Also set in onPageSelected, which runs when setCurrentItem changes the page.
                nextButton.setText("PRZEJDŹ DO MOMENTÓW");
                AnalyticsHelper.send(this, getIdentifier(), "Momenty - Tutorial 1", "nie dotyczy", "nie dotyczy");
                break;
            case TUTORIAL_PAGE_3:
                settings.setMomentsTutorialSeen(true);
                startMomentActivity();
                AnalyticsHelper.send(this, getIdentifier(), "Momenty - Tutorial 2", "nie dotyczy", "nie dotyczy");
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping back from page 3 restores the label used on the first two pages.
        switch (viewPager.getCurrentItem()) {
            case TUTORIAL_PAGE_1:
                nextButton.setText("DALEJ");
                break;
            case TUTORIAL_PAGE_2:
                nextButton.setText("DALEJ");
                break;
            case TUTORIAL_PAGE_3:
                nextButton.setText("PRZEJDŹ DO MOMENTÓW");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
