package com.cyterel.v1.app.auth;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<T>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields declared by {@code GoogleSignInUtil}
 * <li>Providing instance of {@code GoogleSignInUtil} as injectable binding
 * dependencies
 * </ul>
 *
 * <p>
 * This class does not support constructor nor method allInjections.
 */
public final class GoogleSignInUtil$$InjectAdapter extends Binding<GoogleSignInUtil> implements Provider<GoogleSignInUtil>, MembersInjector<GoogleSignInUtil> {
	private Binding<Application> application;

	public GoogleSignInUtil$$InjectAdapter() {
		// False means not a singleton, so each get() builds a new instance.
		super("com.cyterel.v1.app.auth.GoogleSignInUtil", "members/com.cyterel.v1.app.auth.GoogleSignInUtil", false, GoogleSignInUtil.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		// Application must be bound in whichever graph injects this class.
		application = (Binding<Application>) linker.requestBinding("android.app.Application", GoogleSignInUtil.class, getClass().getClassLoader());
	}

	/**
	 * Used internally retrieve the bindings of {@code Dependency}.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// This is a member dependency only; there is no constructor injection.
		injectMembersBindings.add(application);
	}

	/**
	 * Returns a newly created instance of {@code GoogleSignInUtil}.
	 * An instance of {@code GoogleSignInUtil} is obtained
	 * using default no-arg constructor.
	 */
	@Override public GoogleSignInUtil get() {
		// The application field is set before the instance is returned, and
		// initializeGoogleApiClient needs it.
		GoogleSignInUtil result = new GoogleSignInUtil();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the provided instance of {@code GoogleSignInUtil}.
	 */
	@Override public void injectMembers(GoogleSignInUtil object) {
		object.application = application.get();
	}

}
