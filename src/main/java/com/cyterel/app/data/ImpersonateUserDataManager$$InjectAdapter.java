package com.cyterel.app.data;

import com.cyterel.model.Username;
import com.cyterel.preferences.core.JacksonLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding}&lt;{@link com.cyterel.app.data.ImpersonateUserDataManager ImpersonateUserDataManager}&gt;
 * implementation which uses Dagger generated code to inject.
 */
public final class ImpersonateUserDataManager$$InjectAdapter extends Binding<ImpersonateUserDataManager> implements Provider<ImpersonateUserDataManager> {
  private Binding<JacksonLocalSetting<Username>> impersonateUserPref;

  public ImpersonateUserDataManager$$InjectAdapter() {
    // Singleton binding, so every injection point shares one manager and one preference.
    super("com.cyterel.app.data.ImpersonateUserDataManager", "members/com.cyterel.app.data.ImpersonateUserDataManager", IS_SINGLETON, ImpersonateUserDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key carries both the ImpersonateUsername qualifier and the full generic type; a
    // JacksonLocalSetting of Username without that qualifier will not match.
    impersonateUserPref = (Binding<JacksonLocalSetting<Username>>) linker.requestBinding("@com.cyterel.preferences.ImpersonateUsername()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.Username>", ImpersonateUserDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather the <i>direct</i> dependencies of this
   * {@code Binding}. This method will only ever be called once, to
   * prepare the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The qualified preference is the only dependency the linker must validate.
    getBindings.add(impersonateUserPref);
  }

  @Override
  public ImpersonateUserDataManager get() {
    // Uses the linked preference binding; calling before attach() would fail on a null binding.
    ImpersonateUserDataManager result = new ImpersonateUserDataManager(impersonateUserPref.get());
    return result;
  }
}
