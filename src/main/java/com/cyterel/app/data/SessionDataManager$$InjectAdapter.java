/*
 * Supplies SessionDataManager to the Dagger graph by resolving its four constructor arguments and
 * calling that constructor. attach must run before get. It looks up the PremiseService binding and
 * three StringLocalSetting bindings that are told apart only by the qualifier annotations in their
 * key strings. getDependencies lists all four as get-time dependencies, and get reads one value
 * from each in constructor order.
 */
package com.cyterel.app.data;

import com.cyterel.preferences.core.StringLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the field dependencies into {@code SessionDataManager}.
 */
public final class SessionDataManager$$InjectAdapter extends Binding<SessionDataManager> implements Provider<SessionDataManager> {
  private Binding<StringLocalSetting> usernameSetting;
  private Binding<StringLocalSetting> authCookieSetting;
  private Binding<StringLocalSetting> installReferrer;
  private Binding<com.cyterel.app.data.PremiseService> premiseService;

  public SessionDataManager$$InjectAdapter() {
    // Passing true makes this a singleton binding, so the constructor, including its reading of
    // the stored auth cookie, runs once per graph.
    super("com.cyterel.app.data.SessionDataManager", "members/com.cyterel.app.data.SessionDataManager", true, SessionDataManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    usernameSetting = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.UsernameSetting()/com.cyterel.preferences.core.StringLocalSetting", SessionDataManager.class, getClass().getClassLoader());
    authCookieSetting = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.AuthCookieSetting()/com.cyterel.preferences.core.StringLocalSetting", SessionDataManager.class, getClass().getClassLoader());
    installReferrer = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.InstallReferrer()/com.cyterel.preferences.core.StringLocalSetting", SessionDataManager.class, getClass().getClassLoader());
    // PremiseService has no qualifier, so its key is just the type name, and the same key appears
    // in the other data manager adapters.
    premiseService = (Binding<com.cyterel.app.data.PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", SessionDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(usernameSetting);
    getBindings.add(authCookieSetting);
    getBindings.add(installReferrer);
    getBindings.add(premiseService);
  }

  @Override
  public SessionDataManager get() {
    SessionDataManager result = new SessionDataManager(usernameSetting.get(), authCookieSetting.get(), installReferrer.get(), premiseService.get());
    return result;
  }

}
