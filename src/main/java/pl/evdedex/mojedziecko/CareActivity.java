package pl.evdedex.mojedziecko;

import pl.evdedex.mojedziecko.model.ContentCategoryType;

/**
 * Pager of care content with one tab per month; the rest is ContentMonthsActivity's.
 */
public class CareActivity extends ContentMonthsActivity {

	public CareActivity() {
		super(ContentCategoryType.CARE, R.string.title_activity_care, "Piel\u0119gnacja");
	}
}
