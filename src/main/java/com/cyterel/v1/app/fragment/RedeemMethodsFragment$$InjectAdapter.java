/*
 * Links RedeemMethodsFragment into Dagger's runtime graph. attach asks the Linker for one binding
 * per injected field, plus the members binding of InjectingFragmentWithVisibility. getDependencies
 * reports all of them as members-injection dependencies. injectMembers copies each binding's value
 * into the fragment's package-private fields and then hands the object to the supertype binding.
 * get builds a fresh fragment with the no-arg constructor and runs the same injection, so attach
 * must run before either get or injectMembers is called.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.pushnotifications.HangingEscrow;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the fields annotated with {@code Inject} in the
 * {@link com.cyterel.v1.app.fragment.RedeemMethodsFragment} class
 */
public final class RedeemMethodsFragment$$InjectAdapter extends Binding<RedeemMethodsFragment>
    implements MembersInjector<RedeemMethodsFragment>, Provider<RedeemMethodsFragment> {
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<DataManager> data;
  private Binding<FrescoImageLoader> imageLoader;
  private Binding<EventTracker> eventTracker;
  private Binding<JacksonLocalSetting<HangingEscrow>> hangingEscrow;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public RedeemMethodsFragment$$InjectAdapter() {
    // The provide key is the class name and the members key is its 'members/' form. The false flag
    // marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.cyterel.v1.app.fragment.RedeemMethodsFragment", "members/com.cyterel.v1.app.fragment.RedeemMethodsFragment", false, RedeemMethodsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", RedeemMethodsFragment.class, getClass().getClassLoader());
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", RedeemMethodsFragment.class, getClass().getClassLoader());
    imageLoader = (Binding<FrescoImageLoader>) linker.requestBinding("com.cyterel.v1.imageloading.FrescoImageLoader", RedeemMethodsFragment.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", RedeemMethodsFragment.class, getClass().getClassLoader());
    // The key carries the full generic type, so only a binding provided for JacksonLocalSetting of
    // HangingEscrow matches it.
    hangingEscrow = (Binding<JacksonLocalSetting<HangingEscrow>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.pushnotifications.HangingEscrow>", RedeemMethodsFragment.class, getClass().getClassLoader());
    // Requests the superclass members binding. The trailing flags are mustHaveInjections=false and
    // library=true, so a superclass with no injected fields of its own is still accepted.
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", RedeemMethodsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members-injection set and none into getBindings, because construction in
    // get uses no injected constructor arguments.
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(data);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(hangingEscrow);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RedeemMethodsFragment get() {
    // Fields are filled only after construction, so the fragment's constructor cannot see any
    // injected value.
    RedeemMethodsFragment result = new RedeemMethodsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RedeemMethodsFragment object) {
    object.connectivityChecker = connectivityChecker.get();
    object.data = data.get();
    object.imageLoader = imageLoader.get();
    object.eventTracker = eventTracker.get();
    object.hangingEscrow = hangingEscrow.get();
    // Superclass injection runs last, after this class's own five fields are set.
    supertype.injectMembers(object);
  }
}
