package pl.evdedex.mojedziecko.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<OrganizerEventDao>} implementation which
 * creates {@link OrganizerEventDao} instances and injects their fields.
 */
public final class OrganizerEventDao$$InjectAdapter extends Binding<OrganizerEventDao> implements Provider<OrganizerEventDao>, MembersInjector<OrganizerEventDao> {
    /**
     * Filled in attach(). get() and injectMembers() dereference it, so attach must run first.
     */
    private Binding<Realm> realmDatabase;

    public OrganizerEventDao$$InjectAdapter() {
        // The provide key comes first and the members key second. false means non-singleton, so
        // every get() returns a new OrganizerEventDao.
        super("pl.evdedex.mojedziecko.dao.OrganizerEventDao", "members/pl.evdedex.mojedziecko.dao.OrganizerEventDao", false, OrganizerEventDao.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        realmDatabase = (Binding<Realm>) linker.requestBinding("io.realm.Realm", OrganizerEventDao.class, getClass().getClassLoader());
    }

    /**
     * Visits all bindings required by this injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(realmDatabase);
    }

    /**
     * Returns a fully-injected instance of this binding's type.
     */
    @Override
    public OrganizerEventDao get() {
        // The constructor injects itself, and the injectMembers call below assigns realmDatabase
        // again from this binding.
        OrganizerEventDao result = new OrganizerEventDao();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@link javax.inject.Inject} fields and methods in the given
     * instance.
     */
    @Override
    public void injectMembers(OrganizerEventDao object) {
        object.realmDatabase = realmDatabase.get();
    }
}
