/*
 * Describes TerminatedAccountActivityModule to the Dagger runtime: the single members-injection
 * key it serves, empty static-injection and include lists, and a factory that returns a new
 * module.
 */
package com.cyterel.v1.app.auth;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides}, {@code @Injects} and {@code @Module} methods.
 */
public final class TerminatedAccountActivityModule$$ModuleAdapter extends ModuleAdapter<TerminatedAccountActivityModule> {
	private static final String[] INJECTS = { "members/com.cyterel.v1.app.auth.TerminatedAccountActivity" };
	private static final Class<?>[] STATIC_INJECTIONS = { };
	private static final Class<?>[] INCLUDES = { };

	public TerminatedAccountActivityModule$$ModuleAdapter() {
		super(TerminatedAccountActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
	}

	/**
	 * Returns a fresh instance each call; the module has no fields.
	 */
	@Override public TerminatedAccountActivityModule newModule() {
		return new TerminatedAccountActivityModule();
	}
}
