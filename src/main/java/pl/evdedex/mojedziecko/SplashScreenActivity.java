package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.service.ContentService;
import pl.evdedex.mojedziecko.service.ServerContentService;

/**
 * The launcher. Sends the user to the welcome screen until the child's data were saved once,
 * otherwise to the dashboard.
 */
public class SplashScreenActivity extends BaseMojeDzieckoActivity {

    @Inject ContentService contentService;
    @Inject ServerContentService serverContentService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        settings.setLastSplashScreenDate(new DateTime());
        // Refreshes the stored content in the background; until it arrives the stored or bundled copy shows.
        contentService.downloadContent(serverContentService, settings);

        Intent intent;
        if (MainActivity.isChildDataMissing(settings)) {
            intent = new Intent(this, StartActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.EXTRA_KEY_SHOW_WELCOME_SCREEN, false);
        }
        startActivity(intent);
        finish();
    }
}
