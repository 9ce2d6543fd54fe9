package com.cyterel.app.data.retrofit;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ServerErrorHandling>} implementation which satisfies JIT binding
 * requirements for the @Inject-annotated constructor of {@link ServerErrorHandling}. This
 * binding implements {@code Provider<ServerErrorHandling>} for constructor injection of
 * {@code Provider<ServerErrorHandling>} dependencies.
 */
public final class ServerErrorHandling$$InjectAdapter extends Binding<ServerErrorHandling>
        implements Provider<ServerErrorHandling> {
    private Binding<String> errorMessage;

    public ServerErrorHandling$$InjectAdapter() {
        super("com.cyterel.app.data.retrofit.ServerErrorHandling", "members/com.cyterel.app.data.retrofit.ServerErrorHandling", true, com.cyterel.app.data.retrofit.ServerErrorHandling.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // The key carries the @ForErrorHandling qualifier, so a plain String binding will not
        // satisfy it.
        errorMessage = (Binding<String>) linker.requestBinding("@com.cyterel.app.data.annotations.ForErrorHandling()/java.lang.String", com.cyterel.app.data.retrofit.ServerErrorHandling.class, getClass().getClassLoader());
    }

    /**
     * Used internally collect dependencies needed by this class.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(errorMessage);
    }

    /**
     * Returns a fully-injected instance of this class.
     */
    @Override
    public com.cyterel.app.data.retrofit.ServerErrorHandling get() {
        // The qualified string is passed as the generic error message.
        com.cyterel.app.data.retrofit.ServerErrorHandling result = new com.cyterel.app.data.retrofit.ServerErrorHandling(errorMessage.get());
        return result;
    }
}
