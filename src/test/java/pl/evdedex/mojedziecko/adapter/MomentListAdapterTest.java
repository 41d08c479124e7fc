/*
 * Checks that the moment list adapter groups rows under month headers: the header id is the
 * moment's month id, an empty placeholder item gets -1, and a bound header shows a title built
 * from the month of the row it is bound for.
 */
package pl.evdedex.mojedziecko.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.Moment;

@RunWith(RobolectricTestRunner.class)
public class MomentListAdapterTest {

    /**
     * Builds a moment whose description and month id follow monthId and whose date is fixed.
     */
    private static Moment moment(int monthId) {
        Moment moment = new Moment();
        moment.setDescription("m" + monthId);
        moment.setMomentDate(new DateTime(2025, 1, 1, 12, 0));
        moment.setMonthId(monthId);
        return moment;
    }

    @Test
    public void oneHeaderPerMonthTitledByTheChildsMonth() {
        Moment empty = new Moment();
        empty.setIsEmptyItem(true);
        // Rows 0 and 1 share month 3 and so share one header id, row 2 is month 0, and row 3 is
        // the empty placeholder.
        List<Moment> moments = new ArrayList<>(List.of(moment(3), moment(3), moment(0), empty));
        MomentListAdapter adapter = new MomentListAdapter(moments, RuntimeEnvironment.getApplication());

        assertEquals(3, adapter.getHeaderId(0));
        assertEquals(3, adapter.getHeaderId(1));
        assertEquals(0, adapter.getHeaderId(2));
        assertEquals(-1, adapter.getHeaderId(3));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(parent);
        // Binding for position 1 (month 3) gives a numbered title, while position 2 (month 0) gets
        // a word of its own instead of a number.
        adapter.onBindHeaderViewHolder(header, 1);
        assertEquals("3. miesiąc", ((TextView) header.itemView.findViewById(R.id.header_title)).getText().toString());
        adapter.onBindHeaderViewHolder(header, 2);
        assertEquals("Noworodek", ((TextView) header.itemView.findViewById(R.id.header_title)).getText().toString());
    }
}
