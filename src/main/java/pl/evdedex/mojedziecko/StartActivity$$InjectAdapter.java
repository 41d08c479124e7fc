/*
 * Dagger binding for StartActivity that fills its two injected fields and then hands off to the
 * base activity's member binding. attach must run before get or injectMembers, because it resolves
 * the three bindings from the linker. getDependencies lists all three as member-injection
 * dependencies, since the activity is built with its no-argument constructor. get builds a new
 * instance on every call, because the binding is NOT_SINGLETON, and fills it through
 * injectMembers.
 */
package pl.evdedex.mojedziecko;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.notifications.LocalNotificationManager;

public final class StartActivity$$InjectAdapter extends Binding<StartActivity> implements Provider<StartActivity>, MembersInjector<StartActivity> {
	private Binding<Gson> gson;
	private Binding<LocalNotificationManager> localNotificationManager;
	private Binding<BaseMojeDzieckoActivity> supertype;

	public StartActivity$$InjectAdapter() {
		// Registers under both the plain key and the members/ key, so one adapter serves requests
		// for a new instance and requests to inject an existing one.
		super("pl.evdedex.mojedziecko.StartActivity", "members/pl.evdedex.mojedziecko.StartActivity", NOT_SINGLETON, StartActivity.class);
	}

	@Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
		gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", StartActivity.class, getClass().getClassLoader());
		localNotificationManager = (Binding<LocalNotificationManager>) linker.requestBinding("pl.evdedex.mojedziecko.notifications.LocalNotificationManager", StartActivity.class, getClass().getClassLoader());
		supertype = (Binding<BaseMojeDzieckoActivity>) linker.requestBinding("members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", StartActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(gson);
		injectMembersBindings.add(localNotificationManager);
		injectMembersBindings.add(supertype);
	}

	@Override public StartActivity get() {
		StartActivity result = new StartActivity();
		injectMembers(result);
		return result;
	}

	@Override public void injectMembers(StartActivity object) {
		object.gson = gson.get();
		object.localNotificationManager = localNotificationManager.get();
		// The subclass's own fields are set first, then the base class binding injects the
		// inherited ones.
		supertype.injectMembers(object);
	}
}
