package pl.evdedex.mojedziecko;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import pl.evdedex.mojedziecko.util.Injector;

/**
 * Robolectric creates a new application for each test but keeps static fields: without this the
 * application's onCreate would extend the previous test's object graph (keeping its singletons,
 * such as SettingsService with the old application) and post to the previous test's event bus.
 * Clears both before the application is created, as a new process would have them.
 */
public class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        clear(Injector.class, "objectGraph");
        clear(EventBus.class, "defaultInstance");
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
