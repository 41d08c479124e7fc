package pl.evdedex.mojedziecko.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.util.Injector;

/**
 * Row for today in the daily schedule when today has no entry yet; a tap asks to add one.
 */
public class OrganizerDailyScheduleEmptyDayViewHolder extends RecyclerView.ViewHolder {

    @Inject
    EventBus bus;

    public OrganizerDailyScheduleEmptyDayViewHolder(View view) {
        super(view);
        Injector.inject(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.postSticky(new OrganizerDailyScheduleEmptyDayClicked());
            }
        });
    }
}
