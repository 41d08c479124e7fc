/*
 * Builds AlbumsFragment instances and fills their injected fields through Dagger 1's runtime
 * linker. attach() first looks up the bindings for the event bus, login manager, database source
 * and settings by their type keys, plus the members binding of androidx Fragment.
 * getDependencies() reports all of them as members-injection dependencies. get() and
 * injectMembers() then read from those bindings, so attach() must run before either one, or the
 * fields are still null and the calls fail.
 */
package pl.evdedex.mojedziecko.fragment;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.service.SettingsService;

/**
 * A manifest of <code>@Inject</code> annotations in AlbumsFragment.
 */
public final class AlbumsFragment$$InjectAdapter extends Binding<AlbumsFragment>
    implements Provider<AlbumsFragment>, MembersInjector<AlbumsFragment>
{
    private Binding<EventBus> bus;
    private Binding<LoginManager> loginManager;
    private Binding<DatabaseDataSource> databaseDataSource;
    private Binding<SettingsService> settings;
    private Binding<Fragment> supertype;

    public AlbumsFragment$$InjectAdapter()
    {
        // The provide key and the members key both name AlbumsFragment, and the false flag marks
        // it as not a singleton, so each get() builds a new fragment.
        super("pl.evdedex.mojedziecko.fragment.AlbumsFragment", "members/pl.evdedex.mojedziecko.fragment.AlbumsFragment", false, AlbumsFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        bus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", AlbumsFragment.class, getClass().getClassLoader());
        loginManager = (Binding<LoginManager>)linker.requestBinding("com.facebook.login.LoginManager", AlbumsFragment.class, getClass().getClassLoader());
        databaseDataSource = (Binding<DatabaseDataSource>)linker.requestBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", AlbumsFragment.class, getClass().getClassLoader());
        settings = (Binding<SettingsService>)linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", AlbumsFragment.class, getClass().getClassLoader());
        // The extra flags let the superclass binding resolve even when Fragment declares no
        // injectable members of its own.
        supertype = (Binding<Fragment>)linker.requestBinding("members/androidx.fragment.app.Fragment", AlbumsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally gather dependencies for a given binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Every dependency goes into the members set and none into the get set, because the
        // fragment is built with its no-argument constructor and receives all its values through
        // fields.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(loginManager);
        injectMembersBindings.add(databaseDataSource);
        injectMembersBindings.add(settings);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of this binding.
     */
    @Override
    public AlbumsFragment get()
    {
        AlbumsFragment result = new AlbumsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any <code>@Inject</code> annotated fields in the given instance.
     */
    @Override
    public void injectMembers(AlbumsFragment object)
    {
        object.bus = bus.get();
        object.loginManager = loginManager.get();
        object.databaseDataSource = databaseDataSource.get();
        object.settings = settings.get();
        // The superclass members are injected after this class's own four fields.
        supertype.injectMembers(object);
    }

}
