/*
 * Creates and injects ProviderAccountEditActivity, supplying its UpNavigator, ConnectivityChecker
 * and AppServerUrl fields. The linker calls attach to resolve these three bindings and the
 * PremiseAuthenticatedActivity members binding. getDependencies hands all four back as
 * members-injection dependencies for the linker to link. injectMembers fills the three fields,
 * then lets the superclass binding fill the inherited ones, and get wraps this around a newly
 * constructed activity.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.AppServerUrl;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.cyterel.v1.app.redeem.ProviderAccountEditActivity}.
 */
public final class ProviderAccountEditActivity$$InjectAdapter extends Binding<ProviderAccountEditActivity>
  implements Provider<ProviderAccountEditActivity>, MembersInjector<ProviderAccountEditActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<AppServerUrl> appServerUrl;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public ProviderAccountEditActivity$$InjectAdapter() {
    // Not a singleton: each get call constructs a separate activity.
    super("com.cyterel.v1.app.redeem.ProviderAccountEditActivity", "members/com.cyterel.v1.app.redeem.ProviderAccountEditActivity", false, ProviderAccountEditActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", ProviderAccountEditActivity.class, getClass().getClassLoader());
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", ProviderAccountEditActivity.class, getClass().getClassLoader());
    appServerUrl = (Binding<AppServerUrl>) linker.requestBinding("com.cyterel.model.AppServerUrl", ProviderAccountEditActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key only, since it is never provided as a value
    // here, only injected into.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", ProviderAccountEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(appServerUrl);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProviderAccountEditActivity get() {
    ProviderAccountEditActivity result = new ProviderAccountEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProviderAccountEditActivity object) {
    object.upNavigator = upNavigator.get();
    object.connectivityChecker = connectivityChecker.get();
    object.appServerUrl = appServerUrl.get();
    // Superclass injection runs after the subclass fields, so injected superclass state is
    // complete only once this call returns.
    supertype.injectMembers(object);
  }

}
