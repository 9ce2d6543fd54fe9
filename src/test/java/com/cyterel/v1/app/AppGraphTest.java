/*
 * Builds the app's Dagger object graph and validates it. Then, for each injecting module found
 * among the compiled classes, it stacks that module's addsTo chain on the app graph and validates
 * the result. Modules are found by walking target/classes for generated $$ModuleAdapter files, so
 * a module counts only once its adapter has been generated. Failures are collected instead of
 * thrown, so one run reports every module that does not link.
 */
package com.cyterel.v1.app;

import com.cyterel.v1.ActivityModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dagger.Module;
import dagger.ObjectGraph;

import static org.junit.Assert.assertTrue;

/**
 * Every screen's graph links: the app's graph, plus each activity module (with ActivityModule, as
 * InjectingActivity adds it) and each fragment module on top of the modules it adds to. A binding
 * that nothing provides fails validation.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    private static void findModules(File dir, String pkg, List<Class<?>> modules) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory, for example when it
        // does not exist; the list is then left as it is.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findModules(file, pkg + file.getName() + ".", modules);
            } else if (file.getName().endsWith("$$ModuleAdapter.class")) {
                Class<?> module = Class.forName(pkg + file.getName().replace("$$ModuleAdapter.class", ""));
                if (module.getAnnotation(Module.class) != null) {
                    modules.add(module);
                }
            }
        }
    }

    /**
     * Returns the module and the modules it adds to, outermost first, stopping before
     * PremiseAppModule because the app graph already holds it. For a fragment module F that adds
     * to an activity module A, which adds to the app module, the loop collects F then A, and the
     * reverse gives A, F: the order plus must apply them in.
     */
    private static List<Class<?>> chain(Class<?> module) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> m = module; m != null && m != Void.class && m != PremiseAppModule.class; ) {
            chain.add(m);
            Class<?> addsTo = m.getAnnotation(Module.class).addsTo();
            // Both Void and Object mean no addsTo was given, which ends the walk.
            m = addsTo == Void.class || addsTo == Object.class ? null : addsTo;
        }
        Collections.reverse(chain);
        return chain;
    }

    /** A module as its screen makes it; the values it is built with don't matter to linking. */
    private static Object instance(Class<?> module) throws Exception {
        // Each constructor parameter receives null; setAccessible lets non-public constructors be
        // called from here.
        java.lang.reflect.Constructor<?> constructor = module.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        return constructor.newInstance(new Object[constructor.getParameterTypes().length]);
    }

    @Test
    public void everyModuleLinksOnTheAppGraph() throws Exception {
        List<Class<?>> modules = new ArrayList<>();
        File classes = new File(System.getProperty("user.dir"), "target/classes");
        findModules(new File(classes, "com"), "com.", modules);
        // Keeps a walk that found too little, for example from a wrong working directory, from
        // passing with an almost empty list.
        assertTrue(modules.size() > 40);

        List<String> broken = new ArrayList<>();
        ObjectGraph app = ObjectGraph.create(new PremiseAppModule(RuntimeEnvironment.getApplication()));
        // The app graph is validated on its own first, so a fault at app level fails here instead
        // of showing up against every module.
        app.validate();
        for (Class<?> module : modules) {
            Module annotation = module.getAnnotation(Module.class);
            // Skipped: the app module is already the base, modules that inject nothing have no
            // entry points to check, and library modules are exempt from Dagger's check for unused
            // bindings.
            if (module == PremiseAppModule.class || annotation.injects().length == 0 || annotation.library()) {
                continue;
            }
            try {
                ObjectGraph graph = app;
                for (Class<?> link : chain(module)) {
                    graph = graph.plus(instance(link), new ActivityModule(null));
                }
                graph.validate();
            } catch (Throwable t) {
                broken.add(module.getName() + ": " + t);
            }
        }
        // The failure message lists one broken module per line.
        assertTrue(String.join("\n", broken), broken.isEmpty());
    }
}
