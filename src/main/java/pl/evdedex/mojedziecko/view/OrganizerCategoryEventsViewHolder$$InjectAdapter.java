/*
 * Dagger 1 members-injection binding for the organizer event row holder. attach looks up bindings
 * for the four injected services and for the RecyclerView.ViewHolder supertype, getDependencies
 * reports those bindings to the object graph, and injectMembers copies one instance from each into
 * the holder's package-private fields. attach must run before injectMembers, because the binding
 * fields stay null until then.
 */
package pl.evdedex.mojedziecko.view;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;

/**
 * A binding for {@code @Inject}-annotated
 * members.
 */
public final class OrganizerCategoryEventsViewHolder$$InjectAdapter
        extends Binding<OrganizerCategoryEventsViewHolder>
        implements MembersInjector<OrganizerCategoryEventsViewHolder> {
    /**
     * Each binding field is set only in attach, and its get() supplies the value later assigned to
     * the holder field of the same name.
     */
    private Binding<OrganizerNotificationService> notificationService;
    private Binding<OrganizerEventService> eventService;
    private Binding<DescriptionUtils> descriptionUtils;
    private Binding<EventBus> bus;
    private Binding<RecyclerView.ViewHolder> supertype;

    /**
     * Creates a new instance of this Binding.
     */
    public OrganizerCategoryEventsViewHolder$$InjectAdapter() {
        // A null provide key means this binding cannot construct holders and only injects members
        // into existing ones; the false flag marks it as not a singleton, and the class is
        // recorded as the one requiring it.
        super(null, "members/pl.evdedex.mojedziecko.view.OrganizerCategoryEventsViewHolder",
                false, OrganizerCategoryEventsViewHolder.class);
    }

    /**
     * Links to injected dependencies and superclass binding.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        notificationService = (Binding<OrganizerNotificationService>) linker.requestBinding(
                "pl.evdedex.mojedziecko.service.OrganizerNotificationService", OrganizerCategoryEventsViewHolder.class,
                getClass().getClassLoader());
        eventService = (Binding<OrganizerEventService>) linker.requestBinding(
                "pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerCategoryEventsViewHolder.class,
                getClass().getClassLoader());
        descriptionUtils = (Binding<DescriptionUtils>) linker.requestBinding(
                "pl.evdedex.mojedziecko.event.DescriptionUtils", OrganizerCategoryEventsViewHolder.class,
                getClass().getClassLoader());
        bus = (Binding<EventBus>) linker.requestBinding(
                "org.greenrobot.eventbus.EventBus", OrganizerCategoryEventsViewHolder.class,
                getClass().getClassLoader());
        // The two trailing flags let the superclass key resolve even though
        // RecyclerView.ViewHolder declares no injectable members of its own.
        supertype = (Binding<RecyclerView.ViewHolder>) linker.requestBinding(
                "members/androidx.recyclerview.widget.RecyclerView$ViewHolder", OrganizerCategoryEventsViewHolder.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings needed for member injection, including the
     * superclass binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into getBindings, because the
        // holder is created by its own constructor, not by Dagger.
        injectMembersBindings.add(notificationService);
        injectMembersBindings.add(eventService);
        injectMembersBindings.add(descriptionUtils);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects the {@code @Inject} annotated fields in the given instance,
     * then its superclass members.
     */
    @Override
    public void injectMembers(OrganizerCategoryEventsViewHolder object) {
        object.notificationService = notificationService.get();
        object.eventService = eventService.get();
        object.descriptionUtils = descriptionUtils.get();
        object.bus = bus.get();
        // The supertype is injected last, after the holder's own four fields are set.
        supertype.injectMembers(object);
    }

}
