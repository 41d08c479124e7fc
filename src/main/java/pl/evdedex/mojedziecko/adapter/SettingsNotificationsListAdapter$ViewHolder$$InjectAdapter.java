/*
 * Provides Dagger members injection for SettingsNotificationsListAdapter.ViewHolder. attach
 * resolves the SettingsService binding and the members binding of RecyclerView.ViewHolder.
 * getDependencies lists both. injectMembers sets the holder's settings field, then injects the
 * supertype members. attach must run before injectMembers.
 */
package pl.evdedex.mojedziecko.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import pl.evdedex.mojedziecko.service.SettingsService;

public final class SettingsNotificationsListAdapter$ViewHolder$$InjectAdapter extends Binding<SettingsNotificationsListAdapter.ViewHolder> implements MembersInjector<SettingsNotificationsListAdapter.ViewHolder> {
    private Binding<SettingsService> settings;
    private Binding<RecyclerView.ViewHolder> supertype;

    public SettingsNotificationsListAdapter$ViewHolder$$InjectAdapter() {
        // The null provide key means this binding only fills fields of holders built elsewhere,
        // and false marks it as not a singleton.
        super(null, "members/pl.evdedex.mojedziecko.adapter.SettingsNotificationsListAdapter$ViewHolder", false, SettingsNotificationsListAdapter.ViewHolder.class);
    }

    @Override
    public void attach(Linker linker) {
        settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", SettingsNotificationsListAdapter.ViewHolder.class, getClass().getClassLoader());
        supertype = (Binding<RecyclerView.ViewHolder>) linker.requestBinding("members/androidx.recyclerview.widget.RecyclerView$ViewHolder", SettingsNotificationsListAdapter.ViewHolder.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(settings);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SettingsNotificationsListAdapter.ViewHolder object) {
        object.settings = settings.get();
        // Members of the RecyclerView.ViewHolder supertype are injected after this class's own
        // field.
        supertype.injectMembers(object);
    }

}
