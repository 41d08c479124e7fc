package pl.evdedex.mojedziecko.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<OrganizerVaccinationDao>} implementation which
 * creates {@link OrganizerVaccinationDao} instances and injects their fields.
 */
public final class OrganizerVaccinationDao$$InjectAdapter extends Binding<OrganizerVaccinationDao> implements Provider<OrganizerVaccinationDao>, MembersInjector<OrganizerVaccinationDao> {
    /**
     * Filled in attach(). get() and injectMembers() dereference it, so attach must run first.
     */
    private Binding<Realm> realmDatabase;

    public OrganizerVaccinationDao$$InjectAdapter() {
        // The provide key comes first and the members key second. false means non-singleton, so
        // each get() returns a new OrganizerVaccinationDao.
        super("pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao", "members/pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao", false, OrganizerVaccinationDao.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        realmDatabase = (Binding<Realm>) linker.requestBinding("io.realm.Realm", OrganizerVaccinationDao.class, getClass().getClassLoader());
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
    public OrganizerVaccinationDao get() {
        // The constructor injects itself, and injectMembers then assigns realmDatabase a second
        // time.
        OrganizerVaccinationDao result = new OrganizerVaccinationDao();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@link javax.inject.Inject} fields and methods in the given
     * instance.
     */
    @Override
    public void injectMembers(OrganizerVaccinationDao object) {
        object.realmDatabase = realmDatabase.get();
    }
}
