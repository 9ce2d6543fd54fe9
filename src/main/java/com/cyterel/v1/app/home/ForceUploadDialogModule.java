/*
 * Child module of HomeActivityModule's graph, allowing ForceUploadDialog to be injected.
 */
package com.cyterel.v1.app.home;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = {
                ForceUploadDialog.class
        }

)

public class ForceUploadDialogModule {
    public ForceUploadDialogModule() {
    }

}
