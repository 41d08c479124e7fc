/*
 * Dagger members-injection adapter that fills the two @Inject fields of Advert104ViewHolder. The
 * linker calls attach to resolve each dependency by its class-name key, and getDependencies
 * reports them so the graph can validate and link them. injectMembers then copies each binding's
 * instance into the holder's package-private fields, so attach must run before any injection.
 */
package pl.evdedex.mojedziecko.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;

public final class Advert104ViewHolder$$InjectAdapter extends Binding<Advert104ViewHolder> implements MembersInjector<Advert104ViewHolder> {
  private Binding<SettingsService> settings;
  private Binding<DfpAdHelper> dfpAdHelper;

  public Advert104ViewHolder$$InjectAdapter() {
    // The null provide key and false singleton flag mean this binding only injects members of a
    // holder that already exists and never constructs one.
    super(null, "members/pl.evdedex.mojedziecko.view.Advert104ViewHolder", false, Advert104ViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", Advert104ViewHolder.class, getClass().getClassLoader());
    dfpAdHelper = (Binding<DfpAdHelper>) linker.requestBinding("pl.evdedex.mojedziecko.util.DfpAdHelper", Advert104ViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(dfpAdHelper);
  }

  @Override
  public void injectMembers(Advert104ViewHolder object) {
    object.settings = settings.get();
    object.dfpAdHelper = dfpAdHelper.get();
  }
}
