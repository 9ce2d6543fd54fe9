/*
 * Registers PersistenceModule's two Cupboard providers with Dagger's binding graph. The plain
 * Cupboard key maps to providesCupboard and the TableOnlyCupboard-qualified key maps to
 * providesTableOnlyCupboard. During linking, each binding's attach resolves the one binding it
 * depends on. Its get then calls the module method with that dependency's value. A request for
 * Cupboard therefore first builds a table-only cupboard from an ObjectMapper, which this module
 * does not provide itself, and passes that cupboard to providesCupboard.
 */
package com.cyterel.app.data.persistence;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import nl.qbusict.cupboard.Cupboard;

/**
 * A manifest of {@code @Providers} for the {@code com.cyterel.app.data.persistence.PersistenceModule} module.
 *
 * Generated code from Dagger. Do not modify!
 */
public final class PersistenceModule$$ModuleAdapter extends ModuleAdapter<PersistenceModule> {
  private static final String[] INJECTS = {

  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  public PersistenceModule$$ModuleAdapter() {
    // The incomplete, library flags match the @dagger.Module annotation, so the graph may supply
    // ObjectMapper from elsewhere and tolerate unused bindings; the three empty arrays mean no
    // inject targets, static injections or included modules.
    super(PersistenceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public PersistenceModule newModule() {
    return new PersistenceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PersistenceModule module) {
    map.contributeProvidesBinding("nl.qbusict.cupboard.Cupboard", new ProvidesCupboardProvidesAdapter(module));
    // The qualifier is encoded into the key string itself, so this key must match the one
    // requested in ProvidesCupboardProvidesAdapter.attach character for character.
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.TableOnlyCupboard()/nl.qbusict.cupboard.Cupboard", new ProvidesTableOnlyCupboardProvidesAdapter(module));
  }

  /**
   * Binding for the table-only cupboard.
   */
  public static final class ProvidesTableOnlyCupboardProvidesAdapter extends ProvidesBinding<Cupboard> implements Provider<Cupboard> {
    private final PersistenceModule module;
    private Binding<ObjectMapper> objectMapper;

    public ProvidesTableOnlyCupboardProvidesAdapter(PersistenceModule module) {
      // The false singleton flag means each request for the qualified key calls
      // providesTableOnlyCupboard again and builds a new cupboard.
      super("@com.cyterel.app.data.annotations.TableOnlyCupboard()/nl.qbusict.cupboard.Cupboard", false, "com.cyterel.app.data.persistence.PersistenceModule", "providesTableOnlyCupboard");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolved during linking, before get can be called; get dereferences this field and relies
      // on attach having run.
      objectMapper = (Binding<ObjectMapper>) linker.requestBinding("com.fasterxml.jackson.databind.ObjectMapper", PersistenceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(objectMapper);
    }

    @Override
    public Cupboard get() {
      return module.providesTableOnlyCupboard(objectMapper.get());
    }
  }

  /**
   * Binding for the singleton cupboard with all tables registered.
   */
  public static final class ProvidesCupboardProvidesAdapter extends ProvidesBinding<Cupboard> implements Provider<Cupboard> {
    private final PersistenceModule module;
    private Binding<Cupboard> cupboard;

    public ProvidesCupboardProvidesAdapter(PersistenceModule module) {
      // The true singleton flag makes the graph call providesCupboard once and reuse the result.
      super("nl.qbusict.cupboard.Cupboard", true, "com.cyterel.app.data.persistence.PersistenceModule", "providesCupboard");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Depends on the qualified table-only binding, not on ObjectMapper directly, so the shared
      // cupboard is always built on top of one table-only instance.
      cupboard = (Binding<Cupboard>) linker.requestBinding("@com.cyterel.app.data.annotations.TableOnlyCupboard()/nl.qbusict.cupboard.Cupboard", PersistenceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cupboard);
    }

    @Override
    public Cupboard get() {
      return module.providesCupboard(cupboard.get());
    }
  }
}
