/*
 * Supplies NotificationCardFragment instances to the dependency graph and fills their injected
 * fields. The linker first calls attach, which resolves the preference holding a pending escrow
 * and the members binding of InjectingFragmentWithVisibility. getDependencies then reports both as
 * members-injection dependencies. get builds a fresh fragment and runs injectMembers, which sets
 * the preference field and then lets the superclass binding inject the inherited fields.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.model.pushnotifications.HangingEscrow;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.cyterel.v1.app.redeem.NotificationCardFragment}.
 */
public final class NotificationCardFragment$$InjectAdapter extends Binding<NotificationCardFragment>
  implements Provider<NotificationCardFragment>, MembersInjector<NotificationCardFragment> {
  private Binding<JacksonLocalSetting<HangingEscrow>> hangingEscrowPreference;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public NotificationCardFragment$$InjectAdapter() {
    // The first key provides whole instances and the "members/" key injects an existing one. False
    // marks the binding as not a singleton, so each get call returns a new fragment.
    super("com.cyterel.v1.app.redeem.NotificationCardFragment", "members/com.cyterel.v1.app.redeem.NotificationCardFragment", false, NotificationCardFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    hangingEscrowPreference = (Binding<JacksonLocalSetting<HangingEscrow>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.pushnotifications.HangingEscrow>", NotificationCardFragment.class, getClass().getClassLoader());
    // The trailing false and true request the superclass members binding without requiring it to
    // have injections of its own, so a superclass with no injected fields still links.
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", NotificationCardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(hangingEscrowPreference);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationCardFragment get() {
    NotificationCardFragment result = new NotificationCardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationCardFragment object) {
    // attach must have run first, or this binding field and supertype are still null.
    object.hangingEscrowPreference = hangingEscrowPreference.get();
    supertype.injectMembers(object);
  }

}
