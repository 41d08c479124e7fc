package pl.evdedex.mojedziecko.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;

/**
 * The module the application builds its graph from. It adds ApplicationModule and supplies the
 * Context that ApplicationModule's providers take: the application itself.
 */
@Module(
        includes = ApplicationModule.class,
        library = true
)
public class RootModule {

    @Provides @Singleton
    Context provideContext() {
        return MojeDzieckoApplication.getInstance();
    }
}
