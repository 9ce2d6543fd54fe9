/*
 * Declares NuxWebViewActivity injectable in a graph that extends PremiseAppModule with
 * ActivityModule's bindings.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
		addsTo = PremiseAppModule.class,
		includes = ActivityModule.class,
		injects = {
				NuxWebViewActivity.class
		}
)
public class NuxWebViewActivityModule {
}
