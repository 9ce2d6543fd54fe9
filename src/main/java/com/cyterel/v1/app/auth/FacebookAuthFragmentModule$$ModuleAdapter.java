/*
 * Describes FacebookAuthFragmentModule to the Dagger runtime: the single members-injection key it
 * serves, empty static-injection and include lists, and a factory for module instances.
 */
package com.cyterel.v1.app.auth;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides}, {@code @Injects} and {@code @Module} methods.
 */
public final class FacebookAuthFragmentModule$$ModuleAdapter extends ModuleAdapter<FacebookAuthFragmentModule> {
	private static final String[] INJECTS = { "members/com.cyterel.v1.app.auth.FacebookAuthFragment" };
	private static final Class<?>[] STATIC_INJECTIONS = { };
	private static final Class<?>[] INCLUDES = { };

	public FacebookAuthFragmentModule$$ModuleAdapter() {
		super(FacebookAuthFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
	}

	/**
	 * Returns a fresh instance each call; the module has no fields.
	 */
	@Override public FacebookAuthFragmentModule newModule() {
		return new FacebookAuthFragmentModule();
	}
}
