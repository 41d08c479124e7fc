/*
 * Lets the Dagger 1 object graph build and fill SettingsService. attach resolves the bindings for
 * its two injected fields through the Linker, and getDependencies reports them. get creates the
 * object with its no-argument constructor and then sets the fields through injectMembers. The
 * linker must call attach before get or injectMembers, otherwise the binding fields are still
 * null.
 */
package pl.evdedex.mojedziecko.service;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;

public final class SettingsService$$InjectAdapter extends Binding<SettingsService> implements Provider<SettingsService>, MembersInjector<SettingsService> {
  private Binding<MojeDzieckoApplication> application;
  private Binding<Gson> gson;

  public SettingsService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton on the class.
    super("pl.evdedex.mojedziecko.service.SettingsService", "members/pl.evdedex.mojedziecko.service.SettingsService", true, SettingsService.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    application = (Binding<MojeDzieckoApplication>) linker.requestBinding("pl.evdedex.mojedziecko.MojeDzieckoApplication", SettingsService.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SettingsService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(application);
    injectMembersBindings.add(gson);
  }

  @Override public SettingsService get() {
    SettingsService result = new SettingsService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SettingsService object) {
    object.application = application.get();
    object.gson = gson.get();
  }
}
