/*
 * Dagger module that injects SearchFragment, added onto HomeActivityModule's graph.
 */
package com.cyterel.v1.app.search;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(injects = {
	SearchFragment.class
}, addsTo = HomeActivityModule.class)
public class SearchFragmentModule {

}
