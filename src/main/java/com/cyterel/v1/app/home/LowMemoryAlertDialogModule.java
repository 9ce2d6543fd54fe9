/*
 * Child module of HomeActivityModule's graph, allowing LowMemoryDialog to be injected.
 */
package com.cyterel.v1.app.home;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = {
                LowMemoryDialog.class
        }

)

public class LowMemoryAlertDialogModule {

}
