package pl.evdedex.mojedziecko;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import pl.evdedex.mojedziecko.model.StandardDescriptionItem;

/**
 * Shows a titled plain text, such as an open-source licence, passed as the Serializable extra
 * "serial_standard_description_item".
 */
public class StandardDescriptionActivity extends BaseMojeDzieckoActivity {

	public static final String EXTRA_KEY_ITEM = "serial_standard_description_item";

	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_description);
		toolbar = (Toolbar) findViewById(R.id.standard_description_toolbar);
		TextView description = (TextView) findViewById(R.id.standard_description_text);

		StandardDescriptionItem item = (StandardDescriptionItem) getIntent().getSerializableExtra(EXTRA_KEY_ITEM);
		if (item != null) {
			toolbar.setTitle(item.getName());
			description.setText(item.getDescription());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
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
