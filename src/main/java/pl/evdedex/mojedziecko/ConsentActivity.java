package pl.evdedex.mojedziecko;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import pl.evdedex.mojedziecko.fragment.ConsentFragment;

/**
 * Screen with the consent (RODO) for personalised ads; opened after install and from the
 * settings.
 */
public class ConsentActivity extends BaseMojeDzieckoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        Toolbar toolbar = (Toolbar) findViewById(R.id.consent_toolbar);
        toolbar.setTitle(R.string.settings_rodo);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.consent_content, new ConsentFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
