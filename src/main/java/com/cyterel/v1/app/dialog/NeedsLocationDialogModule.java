/*
 * Extends the app graph so it can inject members into NeedsLocationDialog.
 */
package com.cyterel.v1.app.dialog;

import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        injects = {
                NeedsLocationDialog.class
        }
)
public class NeedsLocationDialogModule {

}
