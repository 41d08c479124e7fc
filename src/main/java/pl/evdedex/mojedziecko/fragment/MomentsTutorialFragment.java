/*
 * Shows one page of the moments tutorial, where a description string and a page number passed as
 * arguments decide how the text is drawn. Pages 0 and 2 replace the first pipe character in the
 * text with an inline icon, page 1 shows the text unchanged, and any other page number leaves the
 * text view as the layout defines it.
 */
package pl.evdedex.mojedziecko.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.view.CenteredImageSpan;

public class MomentsTutorialFragment extends Fragment {

    private static final String TUTORIAL_DESCRIPTION_KEY = "tutorial_description_key";
    private static final String TUTORIAL_PAGE_KEY = "tutorial_page_key";

    @BindView(R.id.moment_tutorial_description) TextView textView;
    private Unbinder unbinder;

    private String tutorialDescription;
    private int tutorialPage;

    /**
     * Both values go into the arguments bundle, so a recreated fragment renders the same page.
     */
    public static MomentsTutorialFragment newInstance(final String tutorialDescription, final int tutorialPage) {
        MomentsTutorialFragment momentsTutorialFragment = new MomentsTutorialFragment();

        Bundle arguments = new Bundle();
        arguments.putString(TUTORIAL_DESCRIPTION_KEY, tutorialDescription);
        arguments.putInt(TUTORIAL_PAGE_KEY, tutorialPage);
        momentsTutorialFragment.setArguments(arguments);

        return momentsTutorialFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tutorialDescription = getArguments().getString(TUTORIAL_DESCRIPTION_KEY);
        tutorialPage = getArguments().getInt(TUTORIAL_PAGE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_moments_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Runs after binding, because each initializer writes to textView.
        switch (tutorialPage) {
            case 0:
                initializePageOne();
                break;
            case 1:
                initializePageTwo();
                break;
            case 2:
                initializePageThree();
                break;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initializePageOne() {
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(getActivity(), R.drawable.tutorial_fab);
        // The pipe marks where the icon goes, and the span covers just that character: for "Tap |
        // to add" indexOf gives 4 and the span covers 4 to 5. The description must contain a pipe,
        // since indexOf returns -1 otherwise and setSpan rejects that range.
        int startIndexOfPlaceholder = tutorialDescription.indexOf("|");
        int endIndexOfPlaceholder = startIndexOfPlaceholder + 1;

        SpannableString spannableString = new SpannableString(tutorialDescription);
        spannableString.setSpan(centeredImageSpan, startIndexOfPlaceholder, endIndexOfPlaceholder, 0);

        textView.setText(spannableString);
    }

    private void initializePageTwo() {
        textView.setText(tutorialDescription);
    }

    private void initializePageThree() {
        // Same steps as page one with the settings icon; the same rule that the description needs
        // a pipe applies.
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(getActivity(), R.drawable.settings);
        int startIndexOfPlaceholder = tutorialDescription.indexOf("|");
        int endIndexOfPlaceholder = startIndexOfPlaceholder + 1;

        SpannableString spannableString = new SpannableString(tutorialDescription);
        spannableString.setSpan(centeredImageSpan, startIndexOfPlaceholder, endIndexOfPlaceholder, 0);

        textView.setText(spannableString);
    }
}
