package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;

import org.joda.time.DateTime;

/**
 * The launcher. Sends the user to the welcome screen until the child's data were saved once,
 * otherwise to the dashboard.
 */
public class SplashScreenActivity extends BaseMojeDzieckoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        settings.setLastSplashScreenDate(new DateTime());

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
