/*
 * Lets Dagger 1 build and field-inject CategoryWebViewActivity. attach looks up the
 * ConnectivityChecker binding and the members binding of PremiseAuthenticatedActivity, and
 * injectMembers sets the checker field and then hands the same object to the superclass injector.
 * get constructs an activity with its no-argument constructor and injects it, and getDependencies
 * lists both bindings as members-injection dependencies.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CategoryWebViewActivity$$InjectAdapter extends Binding<CategoryWebViewActivity> implements MembersInjector<CategoryWebViewActivity>, Provider<CategoryWebViewActivity> {
    private Binding<ConnectivityChecker> connectivityChecker;
    private Binding<PremiseAuthenticatedActivity> supertype;

    public CategoryWebViewActivity$$InjectAdapter() {
        super("com.cyterel.v1.app.obsedit.CategoryWebViewActivity", "members/com.cyterel.v1.app.obsedit.CategoryWebViewActivity", false, CategoryWebViewActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", CategoryWebViewActivity.class, getClass().getClassLoader());
        // The members/ key requests the superclass's field injector rather than a provider, so the
        // superclass's fields are filled by its own binding.
        supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", CategoryWebViewActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(connectivityChecker);
        injectMembersBindings.add(supertype);
    }

    @Override
    public CategoryWebViewActivity get() {
        CategoryWebViewActivity result = new CategoryWebViewActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CategoryWebViewActivity object) {
        // The subclass field is assigned first; both steps need attach to have run, since both
        // bindings are null before linking.
        object.connectivityChecker = connectivityChecker.get();
        supertype.injectMembers(object);
    }

}
