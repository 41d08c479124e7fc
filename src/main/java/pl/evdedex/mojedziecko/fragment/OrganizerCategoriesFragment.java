/*
 * Shows the organizer categories as a two-column grid of tiles and keeps them current through the
 * event bus. onCreate injects the bus and category service, onCreateView reads the categories
 * once, builds the adapter and registers with the bus, and onDestroyView unregisters. Each of the
 * three subscribed reload events only makes the adapter redraw its rows from the same list. The
 * counts shown can change, but the set of categories stays as it was read when the view was built.
 */
package pl.evdedex.mojedziecko.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.adapter.OrganizerCategoriesAdapter;
import pl.evdedex.mojedziecko.event.ReloadEvents;
import pl.evdedex.mojedziecko.event.ReloadPurchaseNumber;
import pl.evdedex.mojedziecko.event.ReloadVaccinationNumber;
import pl.evdedex.mojedziecko.model.organizer.Category;
import pl.evdedex.mojedziecko.service.OrganizerCategoryService;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Organizer tab "czynności": one tile per category with the number of its entries. The tiles
 * count for themselves, so a reload only redraws them.
 */
public class OrganizerCategoriesFragment extends Fragment {

    /**
     * Number of tiles per row, passed to the GridLayoutManager.
     */
    private static final int COLUMNS = 2;

    @Inject
    EventBus bus;

    @Inject
    OrganizerCategoryService categoryService;

    private OrganizerCategoriesAdapter adapter;

    public static Fragment newInstance() {
        return new OrganizerCategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_organizer_categories, container, false);
        RecyclerView categoriesRecyclerView = (RecyclerView) rootView.findViewById(R.id.categories);

        // The categories are copied into a new list that the adapter keeps. This is the only place
        // they are fetched, so a category added later appears only when the view is created again.
        ArrayList<Category> categories = new ArrayList<>(categoryService.findAllCategories());
        adapter = new OrganizerCategoriesAdapter(getActivity(), categories);
        categoriesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), COLUMNS));
        categoriesRecyclerView.setAdapter(adapter);

        // Registered for the life of the view, so counts changed on other screens arrive while
        // the organizer is in the background.
        bus.register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so a destroyed view gets no more reload calls
        // while the fragment object may live on.
        bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvents event) {
        // Redraw only, from the list the adapter already holds; nothing is fetched again. The
        // vaccination and purchase handlers below do the same.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadVaccinationNumber event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadPurchaseNumber event) {
        adapter.notifyDataSetChanged();
    }
}
