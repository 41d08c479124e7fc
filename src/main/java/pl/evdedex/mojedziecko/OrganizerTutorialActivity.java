package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * Tutorial shown before the first visit to the organizer, one text page at a time. Finishing it
 * sets the flag that OrganizerActivity checks.
 */
public class OrganizerTutorialActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.organizer_tutorial_description)
    TextView description;
    @BindView(R.id.next_button)
    Button nextButton;

    private String[] pages;
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_tutorial);
        ButterKnife.bind(this);
        pages = getResources().getStringArray(R.array.organizer_tutorial_pages);
        showPage(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Next advances one page. On the last page it marks the tutorial seen and opens the organizer.
     */
    @OnClick(R.id.next_button)
    public void nextButtonClicked() {
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - Tutorial " + currentPage, "nie dotyczy", "nie dotyczy");
        if (currentPage < pages.length - 1) {
            showPage(currentPage + 1);
        } else {
            // Saved before the organizer starts, so its onCreate does not reopen the tutorial.
            settings.setOrganizerTutorialSeen(true);
            startOrganizerActivity();
        }
    }

    private void showPage(int page) {
        currentPage = page;
        description.setText(pages[page]);
        nextButton.setText(page == pages.length - 1 ? R.string.organizer_tutorial_finish : R.string.organizer_tutorial_next);
    }

    private void startOrganizerActivity() {
        Intent intent = new Intent(this, OrganizerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
