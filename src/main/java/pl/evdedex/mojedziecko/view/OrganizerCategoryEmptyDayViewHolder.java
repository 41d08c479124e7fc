package pl.evdedex.mojedziecko.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.event.OrganizerEmptyDayClicked;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Row for today in a category list when today has no entry yet; a tap asks to add one.
 */
public class OrganizerCategoryEmptyDayViewHolder extends RecyclerView.ViewHolder {

    @Inject
    EventBus bus;

    public OrganizerCategoryEmptyDayViewHolder(View view) {
        super(view);
        Injector.inject(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.postSticky(new OrganizerEmptyDayClicked());
            }
        });
    }
}
