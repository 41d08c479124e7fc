package pl.evdedex.mojedziecko.dao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<OrganizerCategoryDao>} implementation which
 * creates {@link OrganizerCategoryDao} instances and injects their fields.
 */
public final class OrganizerCategoryDao$$InjectAdapter extends Binding<OrganizerCategoryDao> implements Provider<OrganizerCategoryDao>, MembersInjector<OrganizerCategoryDao> {
    /**
     * Filled in attach(). get() and injectMembers() dereference it, so the linker must attach this
     * binding before either runs.
     */
    private Binding<Realm> realmDatabase;

    public OrganizerCategoryDao$$InjectAdapter() {
        // The first key is used for providing instances and the second for members injection.
        // false marks the binding as non-singleton, so each get() builds a fresh DAO that runs its
        // own seeding check.
        super("pl.evdedex.mojedziecko.dao.OrganizerCategoryDao", "members/pl.evdedex.mojedziecko.dao.OrganizerCategoryDao", false, OrganizerCategoryDao.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        realmDatabase = (Binding<Realm>) linker.requestBinding("io.realm.Realm", OrganizerCategoryDao.class, getClass().getClassLoader());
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
    public OrganizerCategoryDao get() {
        // The constructor already reads realmDatabase while seeding. The injectMembers call below
        // then assigns the field a second time.
        OrganizerCategoryDao result = new OrganizerCategoryDao();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@link javax.inject.Inject} fields and methods in the given
     * instance.
     */
    @Override
    public void injectMembers(OrganizerCategoryDao object) {
        object.realmDatabase = realmDatabase.get();
    }
}
