/*
 * Supplies members injection for the daily schedule event view holder. attach asks the linker for
 * bindings of the notification service, event service, description helper and the
 * RecyclerView.ViewHolder members, and getDependencies reports all four as members-injection
 * dependencies. injectMembers copies each resolved instance into the holder's package-visible
 * fields, then hands the same object to the supertype binding. attach must run before
 * injectMembers, since the binding fields stay null until then.
 */
package pl.evdedex.mojedziecko.view;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;

public final class OrganizerDailyScheduleEventsViewHolder$$InjectAdapter extends Binding<OrganizerDailyScheduleEventsViewHolder> implements MembersInjector<OrganizerDailyScheduleEventsViewHolder> {
    private Binding<OrganizerNotificationService> notificationService;
    private Binding<OrganizerEventService> eventService;
    private Binding<DescriptionUtils> descriptionUtils;
    private Binding<RecyclerView.ViewHolder> supertype;

    public OrganizerDailyScheduleEventsViewHolder$$InjectAdapter() {
        // A null provide key means this binding only injects members into an existing instance and
        // never constructs one; the false marks it as not a singleton.
        super(null, "members/pl.evdedex.mojedziecko.view.OrganizerDailyScheduleEventsViewHolder", false, OrganizerDailyScheduleEventsViewHolder.class);
    }

    @Override
    public void attach(Linker linker) {
        notificationService = (Binding<OrganizerNotificationService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerNotificationService", OrganizerDailyScheduleEventsViewHolder.class, getClass().getClassLoader());
        eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerDailyScheduleEventsViewHolder.class, getClass().getClassLoader());
        descriptionUtils = (Binding<DescriptionUtils>) linker.requestBinding("pl.evdedex.mojedziecko.event.DescriptionUtils", OrganizerDailyScheduleEventsViewHolder.class, getClass().getClassLoader());
        // The members key for the supertype lets fields declared higher in the class hierarchy be
        // injected too; the false flag lets it resolve even if that supertype declares no injected
        // members.
        supertype = (Binding<RecyclerView.ViewHolder>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$ViewHolder", OrganizerDailyScheduleEventsViewHolder.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(notificationService);
        injectMembersBindings.add(eventService);
        injectMembersBindings.add(descriptionUtils);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(OrganizerDailyScheduleEventsViewHolder object) {
        object.notificationService = notificationService.get();
        object.eventService = eventService.get();
        object.descriptionUtils = descriptionUtils.get();
        supertype.injectMembers(object);
    }
}
