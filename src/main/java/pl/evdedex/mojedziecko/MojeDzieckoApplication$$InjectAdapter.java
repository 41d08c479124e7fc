/*
 * Dagger 1 binding that creates MojeDzieckoApplication and fills its settings field. attach
 * resolves the SettingsService binding by key, getDependencies reports it as a members dependency,
 * and get and injectMembers read from it, so attach must run before either of them.
 */
package pl.evdedex.mojedziecko;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import pl.evdedex.mojedziecko.service.SettingsService;

public final class MojeDzieckoApplication$$InjectAdapter extends Binding<MojeDzieckoApplication> implements Provider<MojeDzieckoApplication>, MembersInjector<MojeDzieckoApplication> {
    /**
     * Resolved in attach and null until the linker calls it.
     */
    private Binding<SettingsService> settings;

    public MojeDzieckoApplication$$InjectAdapter() {
        // The first key provides the instance and the second is the members-injection key. false
        // marks the binding as not a singleton.
        super("pl.evdedex.mojedziecko.MojeDzieckoApplication", "members/pl.evdedex.mojedziecko.MojeDzieckoApplication", false, MojeDzieckoApplication.class);
    }

    @Override
    public void attach(Linker linker) {
        settings = (Binding<SettingsService>) linker.requestBinding("pl.evdedex.mojedziecko.service.SettingsService", MojeDzieckoApplication.class,
                this.getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(settings);
    }

    @Override
    public MojeDzieckoApplication get() {
        MojeDzieckoApplication result = new MojeDzieckoApplication();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MojeDzieckoApplication object) {
        // The field is set directly, so it must stay visible to this package.
        object.settings = settings.get();
    }
}
