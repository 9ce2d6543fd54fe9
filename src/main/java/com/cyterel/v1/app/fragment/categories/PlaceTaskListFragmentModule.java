/*
 * Dagger module, added onto the home activity graph, that injects PlaceTaskListFragment members.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(
  addsTo = HomeActivityModule.class,
  injects = {
          PlaceTaskListFragment.class
  }
)
public class PlaceTaskListFragmentModule {
}
