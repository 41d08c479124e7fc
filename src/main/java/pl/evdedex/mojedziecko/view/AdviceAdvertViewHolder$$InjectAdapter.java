/*
 * Dagger adapter for AdviceAdvertViewHolder, which extends RecyclerView.ViewHolder, unlike the
 * other advert holders. Besides its two own dependencies it therefore links a members binding for
 * that supertype. After attach resolves all three, injectMembers sets the holder's own fields
 * first and then passes the same object to the supertype binding so it can inject any inherited
 * members.
 */
package pl.evdedex.mojedziecko.view;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;

public final class AdviceAdvertViewHolder$$InjectAdapter extends Binding<AdviceAdvertViewHolder> implements MembersInjector<AdviceAdvertViewHolder> {
  private Binding<SettingsService> settings;
  private Binding<DfpAdHelper> dfpAdHelper;
  private Binding<RecyclerView.ViewHolder> supertype;

  public AdviceAdvertViewHolder$$InjectAdapter() {
    super(null, "members/pl.evdedex.mojedziecko.view.AdviceAdvertViewHolder", false, AdviceAdvertViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", AdviceAdvertViewHolder.class, getClass().getClassLoader());
    dfpAdHelper = (Binding<DfpAdHelper>) linker.requestBinding("pl.evdedex.mojedziecko.util.DfpAdHelper", AdviceAdvertViewHolder.class, getClass().getClassLoader());
    // The extra false and true flags request the supertype's members binding without requiring it
    // to declare injections, and mark it as coming from a library.
    supertype = (Binding<RecyclerView.ViewHolder>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$ViewHolder", AdviceAdvertViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(dfpAdHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AdviceAdvertViewHolder object) {
    object.settings = settings.get();
    object.dfpAdHelper = dfpAdHelper.get();
    supertype.injectMembers(object);
  }
}
