/*
 * Dagger binding for PolicyActivity. attach resolves the UpNavigator binding and the superclass's
 * member binding. get then builds a new activity and injects it. attach must run before get or
 * injectMembers, because both read the bindings that attach sets.
 */
package com.cyterel.v1.app.policy;

import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PolicyActivity$$InjectAdapter extends Binding<PolicyActivity> implements MembersInjector<PolicyActivity>, Provider<PolicyActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public PolicyActivity$$InjectAdapter() {
    super("com.cyterel.v1.app.policy.PolicyActivity", "members/com.cyterel.v1.app.policy.PolicyActivity", false, PolicyActivity.class);
  }
  @Override public void attach(Linker linker) {
    upNavigator = (Binding<UpNavigator>)linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", PolicyActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injection, not a way to construct it.
    supertype = (Binding<PremiseAuthenticatedActivity>)linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", PolicyActivity.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are registered only as member dependencies; nothing goes in the get set because the
    // constructor takes no arguments.
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(supertype);
  }
  @Override public PolicyActivity get() {
    PolicyActivity result = new PolicyActivity();
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(PolicyActivity object) {
    object.upNavigator = upNavigator.get();
    // The subclass field is set first, then the superclass's injected fields.
    supertype.injectMembers(object);
  }
}
