/*
 * Dagger module that adds to the app graph so it can inject OnboardingCompleteDialog.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.v1.app.PremiseAppModule;

@dagger.Module(
        addsTo = PremiseAppModule.class,
        injects = OnboardingCompleteDialog.class)
public class OnboardingCompleteDialogModule {}
