/*
 * Holds one static Dagger object graph for the app. The first initialize call creates the graph
 * from the modules, and each later call extends it with plus. inject and resolve use the graph, so
 * they need initialize to have run first.
 */
package pl.evdedex.mojedziecko.util;

import dagger.ObjectGraph;

public final class Injector {

    public static void initialize(Object... modules) {
        if (objectGraph == null) {
            objectGraph = ObjectGraph.create(modules);
        } else {
            objectGraph = objectGraph.plus(modules);
        }

        // Static injection runs again after each change to the graph.
        objectGraph.injectStatics();
        Ln.d("[initialize] objectGraph: " + objectGraph);
    }

    /**
     * Sets up or extends the graph first, because inject needs it.
     */
    public static void initialize(Object instance, Object... modules) {
        initialize(modules);
        inject(instance);
    }

    public static void inject(Object instance) {
        objectGraph.inject(instance);
    }

    public static <T> T resolve(Class<T> type) {
        return objectGraph.get(type);
    }

    private static ObjectGraph objectGraph;
}
