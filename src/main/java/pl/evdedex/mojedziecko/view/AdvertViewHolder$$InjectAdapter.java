/*
 * Dagger adapter that injects SettingsService and DfpAdHelper into an AdvertViewHolder. attach
 * looks both up through the linker by fully qualified class name, and getDependencies registers
 * them as members-injection dependencies. injectMembers assigns each binding's current instance to
 * the holder's fields, which relies on those fields being visible within the package and on attach
 * having run first.
 */
package pl.evdedex.mojedziecko.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;

public final class AdvertViewHolder$$InjectAdapter extends Binding<AdvertViewHolder> implements MembersInjector<AdvertViewHolder> {
  private Binding<SettingsService> settings;
  private Binding<DfpAdHelper> dfpAdHelper;

  public AdvertViewHolder$$InjectAdapter() {
    // It is registered under a members key only, with no provide key, so it injects holders built
    // elsewhere rather than creating them.
    super(null, "members/pl.evdedex.mojedziecko.view.AdvertViewHolder", false, AdvertViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", AdvertViewHolder.class, getClass().getClassLoader());
    dfpAdHelper = (Binding<DfpAdHelper>) linker.requestBinding("pl.evdedex.mojedziecko.util.DfpAdHelper", AdvertViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(dfpAdHelper);
  }

  @Override
  public void injectMembers(AdvertViewHolder object) {
    object.settings = settings.get();
    object.dfpAdHelper = dfpAdHelper.get();
  }
}
