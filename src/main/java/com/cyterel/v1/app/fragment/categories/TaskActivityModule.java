/*
 * Lets the five task activities be injected from a graph that extends PremiseAppModule's graph and
 * pulls in ActivityModule's bindings; the class itself provides nothing.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class,
        injects = {
                TaskActivityFromSubcategory.class,
                TaskActivityFromTop.class,
                TaskActivityFromLink.class,
                TaskActivityFromSearch.class,
                TaskActivityFromWebView.class
})
public class TaskActivityModule {
}
