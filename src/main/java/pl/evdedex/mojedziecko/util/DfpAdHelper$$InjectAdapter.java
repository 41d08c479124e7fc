/*
 * Dagger binding that builds `DfpAdHelper` through its injected constructor. `attach` must run
 * first: it looks up the settings, context and consent bindings by key through the `Linker`.
 * `getDependencies` reports those three bindings, and `get` builds a new helper from their current
 * values. Until `attach` runs, the three fields are null and `get` would fail.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.rodolib.RodoPreferencesRepository;

@SuppressWarnings("unused")
public final class DfpAdHelper$$InjectAdapter extends Binding<DfpAdHelper> implements Provider<DfpAdHelper> {
  private Binding<SettingsService> settings;
  private Binding<Context> context;
  private Binding<RodoPreferencesRepository> rodoPreferences;

  public DfpAdHelper$$InjectAdapter() {
    // The third argument, `true`, marks the binding as a singleton, matching `@Singleton` on
    // `DfpAdHelper`.
    super("pl.evdedex.mojedziecko.util.DfpAdHelper", "members/pl.evdedex.mojedziecko.util.DfpAdHelper", true, DfpAdHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", DfpAdHelper.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DfpAdHelper.class, getClass().getClassLoader());
    rodoPreferences = (Binding<RodoPreferencesRepository>) linker.requestBinding("pl.evdedex.rodolib.RodoPreferencesRepository", DfpAdHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> membersBindings) {
    // Only constructor dependencies are reported; `membersBindings` stays empty because no fields
    // are injected.
    getBindings.add(settings);
    getBindings.add(context);
    getBindings.add(rodoPreferences);
  }

  @Override
  public DfpAdHelper get() {
    // Injected constructor.
    DfpAdHelper result = new DfpAdHelper(settings.get(), context.get(), rodoPreferences.get());
    return result;
  }
}
