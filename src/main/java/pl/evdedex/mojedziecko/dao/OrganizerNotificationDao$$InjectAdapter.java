package pl.evdedex.mojedziecko.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code dagger.internal.Binding<OrganizerNotificationDao>} implementation which
 * creates {@link OrganizerNotificationDao} instances and injects their fields.
 */
public final class OrganizerNotificationDao$$InjectAdapter extends Binding<OrganizerNotificationDao> implements Provider<OrganizerNotificationDao>, MembersInjector<OrganizerNotificationDao> {
    /**
     * Both fields are filled in attach(). injectMembers dereferences them, so attach must run
     * first.
     */
    private Binding<EventBus> bus;
    private Binding<Realm> realmDatabase;

    public OrganizerNotificationDao$$InjectAdapter() {
        // false marks the binding as non-singleton, so each get() constructs a separate DAO.
        super("pl.evdedex.mojedziecko.dao.OrganizerNotificationDao", "members/pl.evdedex.mojedziecko.dao.OrganizerNotificationDao", false, OrganizerNotificationDao.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The order of the two requests does not matter. Each one only records the dependency,
        // which is resolved before get() is called.
        realmDatabase = (Binding<Realm>) linker.requestBinding("io.realm.Realm", OrganizerNotificationDao.class, getClass().getClassLoader());
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", OrganizerNotificationDao.class, getClass().getClassLoader());
    }

    /**
     * Visits all bindings required by this injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies are field injections, so they go in the members set. getBindings stays
        // empty because the constructor takes no arguments.
        injectMembersBindings.add(realmDatabase);
        injectMembersBindings.add(bus);
    }

    /**
     * Returns a fully-injected instance of this binding's type.
     */
    @Override
    public OrganizerNotificationDao get() {
        // The constructor injects itself first, and injectMembers then reassigns both fields.
        OrganizerNotificationDao result = new OrganizerNotificationDao();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@link javax.inject.Inject} fields and methods in the given
     * instance.
     */
    @Override
    public void injectMembers(OrganizerNotificationDao object) {
        object.realmDatabase = realmDatabase.get();
        object.bus = bus.get();
    }
}
