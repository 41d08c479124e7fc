/*
 * Dagger adapter that creates AdviceSearchFragment instances and fills their injected fields.
 * attach must run first: it looks up bindings by key for SettingsService, EventBus, AdvertService,
 * DfpAdHelper and the Fragment base class. getDependencies reports those bindings, and get and
 * injectMembers then read values from them, so calling either before attach fails on null
 * bindings.
 */
package pl.evdedex.mojedziecko.fragment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;

public final class AdviceSearchFragment$$InjectAdapter extends Binding<AdviceSearchFragment> implements Provider<AdviceSearchFragment>, MembersInjector<AdviceSearchFragment> {
	private Binding<SettingsService> settings;
	private Binding<EventBus> bus;
	private Binding<AdvertService> advertService;
	private Binding<DfpAdHelper> dfpAdHelper;
	private Binding<Fragment> supertype;

	public AdviceSearchFragment$$InjectAdapter() {
		// The first key serves get(), while the "members/" key serves injection into an instance
		// the caller has already created.
		super("pl.evdedex.mojedziecko.fragment.AdviceSearchFragment", "members/pl.evdedex.mojedziecko.fragment.AdviceSearchFragment",
				false, AdviceSearchFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", AdviceSearchFragment.class, getClass().getClassLoader());
		bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", AdviceSearchFragment.class, getClass().getClassLoader());
		advertService = (Binding<AdvertService>) linker.requestBinding("pl.evdedex.mojedziecko.service.AdvertService", AdviceSearchFragment.class, getClass().getClassLoader());
		dfpAdHelper = (Binding<DfpAdHelper>) linker.requestBinding("pl.evdedex.mojedziecko.util.DfpAdHelper", AdviceSearchFragment.class, getClass().getClassLoader());
		// The base class is requested by its members key, so any injected fields it declares are
		// filled after the subclass fields.
		supertype = (Binding<Fragment>) linker.requestBinding("members/androidx.fragment.app.Fragment", AdviceSearchFragment.class,
				getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All five go into the members set because the fragment is built with its no-argument
		// constructor and only its fields need values.
		injectMembersBindings.add(settings);
		injectMembersBindings.add(bus);
		injectMembersBindings.add(advertService);
		injectMembersBindings.add(dfpAdHelper);
		injectMembersBindings.add(supertype);
	}

	@Override
	public AdviceSearchFragment get() {
		// Each call makes a new fragment, with no cached instance.
		AdviceSearchFragment result = new AdviceSearchFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(AdviceSearchFragment object) {
		object.settings = settings.get();
		object.bus = bus.get();
		object.advertService = advertService.get();
		object.dfpAdHelper = dfpAdHelper.get();
		supertype.injectMembers(object);
	}
}
