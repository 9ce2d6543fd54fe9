/*
 * Supplies UpNavigator instances to the Dagger 1 graph by linking a PremiseActivity binding and
 * passing that activity to the UpNavigator constructor. attach must run before get, because the
 * activity field stays null until the linker fills it; getDependencies reports the activity as a
 * get-time dependency.
 */
package com.cyterel.v1.app.navigation;

import com.cyterel.v1.app.activities.PremiseActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.cyterel.v1.app.navigation.UpNavigator}'s constructor.
 *
 */
public final class UpNavigator$$InjectAdapter extends Binding<UpNavigator>
        implements Provider<UpNavigator> {
    private Binding<PremiseActivity> activity;

    public UpNavigator$$InjectAdapter() {
        // The false argument marks the binding as not a singleton.
        super("com.cyterel.v1.app.navigation.UpNavigator", "members/com.cyterel.v1.app.navigation.UpNavigator",
                false, UpNavigator.class);
    }

    @Override
    public void attach(Linker linker) {
        activity = (Binding<PremiseActivity>) linker.requestBinding(
                "com.cyterel.v1.app.activities.PremiseActivity", UpNavigator.class,
                UpNavigator$$InjectAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(activity);
    }

    @Override
    public UpNavigator get() {
        // Each call builds a fresh UpNavigator from whatever activity the linked binding returns
        // at that moment.
        UpNavigator result = new UpNavigator(
                activity.get());
        return result;
    }

}
