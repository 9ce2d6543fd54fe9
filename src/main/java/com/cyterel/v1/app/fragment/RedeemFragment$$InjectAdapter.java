/*
 * Lets Dagger build and fill a RedeemFragment. attach resolves bindings for the DataManager, the
 * EventTracker and the members of InjectingFragmentWithVisibility, getDependencies reports all
 * three as member dependencies, and injectMembers assigns the two fields before passing the same
 * object to the supertype binding. attach must run before get or injectMembers, because the three
 * binding fields stay null until then.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link RedeemFragment}
 */
public final class RedeemFragment$$InjectAdapter extends Binding<RedeemFragment>
        implements MembersInjector<RedeemFragment>, Provider<RedeemFragment> {
    private Binding<DataManager> data;
    private Binding<EventTracker> eventTracker;
    private Binding<InjectingFragmentWithVisibility> supertype;

    public RedeemFragment$$InjectAdapter() {
        // The provide key is the class name and the members key adds the "members/" prefix; false
        // marks the binding as not a singleton, so each get call returns a new fragment.
        super("com.cyterel.v1.app.fragment.RedeemFragment", "members/com.cyterel.v1.app.fragment.RedeemFragment", false, RedeemFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", RedeemFragment.class, getClass().getClassLoader());
        eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", RedeemFragment.class, getClass().getClassLoader());
        supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", RedeemFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(data);
        injectMembersBindings.add(eventTracker);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RedeemFragment get() {
        RedeemFragment result = new RedeemFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RedeemFragment object) {
        object.data = data.get();
        object.eventTracker = eventTracker.get();
        // The superclass members are injected after this class's own two fields, on the same
        // instance.
        supertype.injectMembers(object);
    }

}
