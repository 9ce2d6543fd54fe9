/*
 * Connects OnboardingCompleteDialog's DataManager and EventTracker fields to Dagger's binding
 * graph. attach resolves each field's binding by key, along with the InjectingDialogFragment
 * members binding. getDependencies exposes those bindings to the linker for validation. get
 * creates a dialog and runs injectMembers on it, which assigns both fields and then delegates to
 * the supertype. attach has to come first, because until then every binding field is null.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OnboardingCompleteDialog$$InjectAdapter extends Binding<OnboardingCompleteDialog> implements MembersInjector<OnboardingCompleteDialog>, Provider<OnboardingCompleteDialog> {
  private Binding<DataManager> data;
  private Binding<EventTracker> eventTracker;
  private Binding<InjectingDialogFragment> supertype;

  public OnboardingCompleteDialog$$InjectAdapter() {
    super("com.cyterel.v1.app.onboard.OnboardingCompleteDialog", "members/com.cyterel.v1.app.onboard.OnboardingCompleteDialog", false, OnboardingCompleteDialog.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", OnboardingCompleteDialog.class, getClass().getClassLoader());
    // The plain type name is the key, so any unqualified EventTracker binding in the graph is
    // used.
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", OnboardingCompleteDialog.class, getClass().getClassLoader());
    supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingDialogFragment", OnboardingCompleteDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OnboardingCompleteDialog get() {
    // This creates the dialog with no arguments, so the welcome-message argument set by
    // newInstance is absent on instances made here.
    OnboardingCompleteDialog result = new OnboardingCompleteDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OnboardingCompleteDialog object) {
    object.data = data.get();
    object.eventTracker = eventTracker.get();
    // Supertype injection runs last, after this class's own fields are set.
    supertype.injectMembers(object);
  }
}
