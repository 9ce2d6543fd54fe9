/*
 * Connects OnboardFragment's injected fields to Dagger's runtime binding graph. attach looks up
 * one binding for each injected field, plus the members binding of the InjectingFragment
 * supertype, by key string. getDependencies reports those bindings so the linker can check them.
 * injectMembers then fills the fields and hands off to the supertype's injector. attach must run
 * before get or injectMembers, because the binding fields stay null until it does.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.app.data.DataManager;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.v1.InjectingFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class OnboardFragment$$InjectAdapter extends Binding<OnboardFragment> implements MembersInjector<OnboardFragment>, Provider<OnboardFragment> {
  private Binding<DataManager> data;
  private Binding<Scheduler> timingScheduler;
  private Binding<BooleanLocalSetting> hasBeenOnboarded;
  private Binding<InjectingFragment> supertype;

  public OnboardFragment$$InjectAdapter() {
    // The first key is used when the fragment is provided and the members key when only its fields
    // are injected; false marks the binding as not a singleton.
    super("com.cyterel.v1.app.onboard.OnboardFragment", "members/com.cyterel.v1.app.onboard.OnboardFragment", false, OnboardFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", OnboardFragment.class, getClass().getClassLoader());
    // The qualifier prefix in the key means that only a Scheduler bound with @ForTime can satisfy
    // this field.
    timingScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForTime()/rx.Scheduler", OnboardFragment.class, getClass().getClassLoader());
    hasBeenOnboarded = (Binding<BooleanLocalSetting>) linker.requestBinding("@com.cyterel.preferences.PreferenceHasBeenOnboarded()/com.cyterel.preferences.core.BooleanLocalSetting", OnboardFragment.class, getClass().getClassLoader());
    // The members/ key requests the supertype's field injector rather than a provider of
    // InjectingFragment.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingFragment", OnboardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings are listed as member-injection dependencies because the fragment uses them
    // only for its fields.
    injectMembersBindings.add(data);
    injectMembersBindings.add(timingScheduler);
    injectMembersBindings.add(hasBeenOnboarded);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OnboardFragment get() {
    OnboardFragment result = new OnboardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OnboardFragment object) {
    object.data = data.get();
    object.timingScheduler = timingScheduler.get();
    object.hasBeenOnboarded = hasBeenOnboarded.get();
    // The supertype's fields are filled after this class's fields.
    supertype.injectMembers(object);
  }
}
