/*
 * Builds OrganizerAddBreastFeedingActivity instances and fills their injected fields. attach must
 * run before getDependencies, get or injectMembers, because it resolves the two bindings they
 * read. get constructs the activity and then calls injectMembers, which sets the event service and
 * passes the object on to the base activity's members binding.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.OrganizerEventService;

/**
 * Dagger binding that provides {@link OrganizerAddBreastFeedingActivity} instances and injects
 * their members.
 */
public final class OrganizerAddBreastFeedingActivity$$InjectAdapter extends Binding<OrganizerAddBreastFeedingActivity>
        implements Provider<OrganizerAddBreastFeedingActivity>, MembersInjector<OrganizerAddBreastFeedingActivity> {
    /**
     * Resolved in attach; supplies the value assigned to the activity's eventService field.
     */
    private Binding<OrganizerEventService> eventService;
    /**
     * Members-only binding for the base activity, so fields declared there are injected too.
     */
    private Binding<BaseMojeDzieckoActivity> supertype;

    public OrganizerAddBreastFeedingActivity$$InjectAdapter() {
        // First key is the provide key, second the members-injection key; false marks the binding
        // as not a singleton.
        super("pl.evdedex.mojedziecko.OrganizerAddBreastFeedingActivity", "members/pl.evdedex.mojedziecko.OrganizerAddBreastFeedingActivity", false, OrganizerAddBreastFeedingActivity.class);
    }

    /**
     * Used internally to link bindings/provider together.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        this.eventService = (Binding<OrganizerEventService>) linker.requestBinding("pl.evdedex.mojedziecko.service.OrganizerEventService", OrganizerAddBreastFeedingActivity.class, getClass().getClassLoader());
        // The trailing flags ask for the binding without requiring it to have injectable members,
        // and mark it as a library binding.
        this.supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", OrganizerAddBreastFeedingActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve dependencies of other bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into the members-injection set, since neither is needed to construct the
        // instance, only to populate it.
        injectMembersBindings.add(this.eventService);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public OrganizerAddBreastFeedingActivity get() {
        OrganizerAddBreastFeedingActivity result = new OrganizerAddBreastFeedingActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance, traversing up the
     * superclass hierarchy.
     */
    @Override
    public void injectMembers(OrganizerAddBreastFeedingActivity object) {
        // The subclass field is set first, then the superclass fields through the supertype
        // binding.
        object.eventService = this.eventService.get();
        this.supertype.injectMembers(object);
    }
}
