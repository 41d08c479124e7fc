/*
 * Shows one dashboard advice item as HTML text and, on tap, opens the diet, development or care
 * screen at that item's month and section. The factory packs the text, category, month and section
 * into the arguments bundle, onCreate reads them back into fields, onCreateView binds the title
 * and renders the text, and onClick uses the stored category to pick the activity to start. Each
 * bundle key is written in newInstance and read in onCreate, so changing a key on one side
 * requires changing it on the other.
 */
package pl.evdedex.mojedziecko.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.CareActivity;
import pl.evdedex.mojedziecko.DevelopmentActivity;
import pl.evdedex.mojedziecko.DietActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

public class DashboardAdviceFragment extends Fragment implements View.OnClickListener {

    /**
     * Key for the HTML advice text; the other three arguments use literal keys that newInstance
     * and onCreate must keep identical.
     */
    public static final String ARGUMENT_CONTENT = "dashboard_advice_content";

    @BindView(R.id.title)
    TextView title;
    private Unbinder unbinder;

    private String content;
    private ContentCategoryType categoryType;
    private int month;
    private int sectionId;

    /**
     * Inputs go into the arguments bundle rather than straight into fields, so a fragment the
     * framework recreates gets the same values back.
     */
    public static Fragment newInstance(String content, ContentCategoryType category, int month, int sectionId) {
        DashboardAdviceFragment fragment = new DashboardAdviceFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_CONTENT, content);
        arguments.putSerializable("FROM_PUSH_CATEGORY", category);
        arguments.putInt("FROM_PUSH_MONTH", month);
        arguments.putInt("FROM_PUSH_SECTION_INDEX", sectionId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before onCreateView renders content; getArguments() must be non-null, so the
        // fragment has to be built through newInstance.
        content = getArguments().getString(ARGUMENT_CONTENT);
        categoryType = (ContentCategoryType) getArguments().getSerializable("FROM_PUSH_CATEGORY");
        month = getArguments().getInt("FROM_PUSH_MONTH");
        sectionId = getArguments().getInt("FROM_PUSH_SECTION_INDEX");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dashbord_advice, container, false);

        // Binding fills title, so it must come before setText; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Html.fromHtml turns markup in the advice text into styled spans, so a bold tag shows as
        // bold text rather than as the literal tag.
        title.setText(Html.fromHtml(content));

        // The whole root view is the tap target, not only the title text.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound title reference once the view hierarchy is gone; calling unbind a second
        // time throws.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // categoryType must be non-null, because switching on a null enum throws
        // NullPointerException; a category with no case here makes the tap do nothing.
        switch (categoryType) {
            case DIET:
                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Dashboard", "Tap - Kliknięcie", "otwarcie lead'a z dashboard'u");
                final Intent intentDiet = new Intent(getActivity(), DietActivity.class);
                // NEW_TASK with CLEAR_TOP brings an already running instance of the activity to
                // the top and closes what is above it, and NO_HISTORY keeps the opened screen off
                // the back stack once the user leaves it.
                intentDiet.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The target activity gets a boolean flag plus the month and section under these
                // keys, which lets it open directly at this advice.
                intentDiet.putExtra("FROM_PUSH_ARGUMENT", true);
                intentDiet.putExtra("content_month_key", month);
                intentDiet.putExtra("content_section_key", sectionId);
                startActivity(intentDiet);
                break;
            case DEVELOPMENT:
                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Dashboard", "Tap - Kliknięcie", "otwarcie lead'a z dashboard'u");
                final Intent intentDev = new Intent(getActivity(), DevelopmentActivity.class);
                intentDev.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentDev.putExtra("FROM_PUSH_ARGUMENT", true);
                intentDev.putExtra("content_month_key", month);
                intentDev.putExtra("content_section_key", sectionId);
                startActivity(intentDev);
                break;
            case CARE:
                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Dashboard", "Tap - Kliknięcie", "otwarcie lead'a z dashboard'u");
                final Intent intentCare = new Intent(getActivity(), CareActivity.class);
                intentCare.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentCare.putExtra("FROM_PUSH_ARGUMENT", true);
                intentCare.putExtra("content_month_key", month);
                intentCare.putExtra("content_section_key", sectionId);
                startActivity(intentCare);
                break;
        }
    }
}
