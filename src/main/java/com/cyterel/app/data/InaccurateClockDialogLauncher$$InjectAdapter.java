package com.cyterel.app.data;

import android.app.Application;

import com.cyterel.app.data.util.InaccurateClockUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding}&lt;{@link com.cyterel.app.data.InaccurateClockDialogLauncher InaccurateClockDialogLauncher}&gt;
 * implementation which uses Dagger generated code to inject.
 */
public final class InaccurateClockDialogLauncher$$InjectAdapter extends Binding<InaccurateClockDialogLauncher> implements Provider<InaccurateClockDialogLauncher> {
  private Binding<Application> application;
  private Binding<InaccurateClockUtil> clockChecker;
  /**
   * Raw Class binding; the concrete activity is chosen by whichever module provides the
   * ForInaccurateClock qualifier.
   */
  private Binding<Class> inaccurateClockActivityClass;

  public InaccurateClockDialogLauncher$$InjectAdapter() {
    // IS_SINGLETON, so all callers share one launcher built once.
    super("com.cyterel.app.data.InaccurateClockDialogLauncher", "members/com.cyterel.app.data.InaccurateClockDialogLauncher", IS_SINGLETON, InaccurateClockDialogLauncher.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", InaccurateClockDialogLauncher.class, getClass().getClassLoader());
    clockChecker = (Binding<InaccurateClockUtil>) linker.requestBinding("com.cyterel.app.data.util.InaccurateClockUtil", InaccurateClockDialogLauncher.class, getClass().getClassLoader());
    // Looked up as java.lang.Class under the ForInaccurateClock qualifier; an unqualified Class
    // binding would not satisfy this.
    inaccurateClockActivityClass = (Binding<Class>) linker.requestBinding("@com.cyterel.app.data.annotations.ForInaccurateClock()/java.lang.Class", InaccurateClockDialogLauncher.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather the <i>direct</i> dependencies of this
   * {@code Binding}. This method will only ever be called once, to
   * prepare the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three constructor inputs are declared so linking fails early if any is missing.
    getBindings.add(application);
    getBindings.add(clockChecker);
    getBindings.add(inaccurateClockActivityClass);
  }

  @Override
  public InaccurateClockDialogLauncher get() {
    // Argument order must match the constructor: application, clockChecker, activity class.
    InaccurateClockDialogLauncher result = new InaccurateClockDialogLauncher(application.get(), clockChecker.get(), inaccurateClockActivityClass.get());
    return result;
  }
}
