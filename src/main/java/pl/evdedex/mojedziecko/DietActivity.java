package pl.evdedex.mojedziecko;

import pl.evdedex.mojedziecko.model.ContentCategoryType;

/**
 * Pager of diet content with one tab per month; the rest is ContentMonthsActivity's.
 */
public class DietActivity extends ContentMonthsActivity {

	public DietActivity() {
		super(ContentCategoryType.DIET, R.string.title_activity_diet, "Dieta");
	}
}
