/*
 * Supplies PaypalAccountEditActivity instances and fills their Application, UpNavigator and
 * DataManager fields from the graph. attach resolves a binding for each of the three, plus the
 * PremiseAuthenticatedActivity members binding. getDependencies lists all four as
 * members-injection dependencies. injectMembers assigns the three fields before handing the
 * inherited fields to the superclass binding, and get builds and injects a new activity per call.
 */
package com.cyterel.v1.app.redeem;

import android.app.Application;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.cyterel.v1.app.redeem.PaypalAccountEditActivity}.
 */
public final class PaypalAccountEditActivity$$InjectAdapter extends Binding<PaypalAccountEditActivity>
  implements Provider<PaypalAccountEditActivity>, MembersInjector<PaypalAccountEditActivity> {
  private Binding<Application> application;
  private Binding<UpNavigator> upNavigator;
  private Binding<DataManager> data;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public PaypalAccountEditActivity$$InjectAdapter() {
    // False means not a singleton. The members key lets an activity instance that already exists
    // be injected without calling get.
    super("com.cyterel.v1.app.redeem.PaypalAccountEditActivity", "members/com.cyterel.v1.app.redeem.PaypalAccountEditActivity", false, PaypalAccountEditActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", PaypalAccountEditActivity.class, getClass().getClassLoader());
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", PaypalAccountEditActivity.class, getClass().getClassLoader());
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", PaypalAccountEditActivity.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false, so the superclass members binding links even if
    // that class declares no injected fields of its own.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", PaypalAccountEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(application);
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PaypalAccountEditActivity get() {
    PaypalAccountEditActivity result = new PaypalAccountEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PaypalAccountEditActivity object) {
    // Requires attach to have run. These assignments reach the activity's package-private @Inject
    // fields, which only works because this adapter sits in the same package.
    object.application = application.get();
    object.upNavigator = upNavigator.get();
    object.data = data.get();
    supertype.injectMembers(object);
  }

}
