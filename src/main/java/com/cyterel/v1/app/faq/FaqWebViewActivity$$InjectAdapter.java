/*
 * Lets Dagger build and field-inject FaqWebViewActivity. attach asks the linker for bindings to
 * UpNavigator, ConnectivityChecker and the superclass's members injector, and getDependencies
 * reports those three. injectMembers fills the two fields and then hands over to the superclass
 * injector. attach has to run before get or injectMembers, because until then the three binding
 * fields are null and dereferencing them throws.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FaqWebViewActivity$$InjectAdapter extends Binding<FaqWebViewActivity> implements MembersInjector<FaqWebViewActivity>, Provider<FaqWebViewActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public FaqWebViewActivity$$InjectAdapter() {
    super("com.cyterel.v1.app.faq.FaqWebViewActivity", "members/com.cyterel.v1.app.faq.FaqWebViewActivity", false, FaqWebViewActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", FaqWebViewActivity.class, getClass().getClassLoader());
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", FaqWebViewActivity.class, getClass().getClassLoader());
    // Requested by its members/ key, so this binding only injects PremiseAuthenticatedActivity's
    // fields and never constructs an instance.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", FaqWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings and none into getBindings, because the activity
    // takes no constructor arguments.
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FaqWebViewActivity get() {
    // get covers callers that want a new instance; the framework-created activity goes straight to
    // injectMembers.
    FaqWebViewActivity result = new FaqWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FaqWebViewActivity object) {
    object.upNavigator = upNavigator.get();
    object.connectivityChecker = connectivityChecker.get();
    // Superclass fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
