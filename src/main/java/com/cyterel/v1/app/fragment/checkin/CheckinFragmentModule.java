/*
 * Makes CheckinFragment injectable, extending the HomeActivityModule graph.
 */
package com.cyterel.v1.app.fragment.checkin;

import com.cyterel.v1.app.home.HomeActivityModule;

@dagger.Module (
	injects = {CheckinFragment.class},
	addsTo = HomeActivityModule.class
)
public class CheckinFragmentModule {
}
