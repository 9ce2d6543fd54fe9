/*
 * Extends the auth activity graph so FacebookAuthFragment can be injected.
 */
package com.cyterel.v1.app.auth;

@dagger.Module(
		injects = {FacebookAuthFragment.class},
		addsTo = AuthActivityModule.class
)
public class FacebookAuthFragmentModule {}
