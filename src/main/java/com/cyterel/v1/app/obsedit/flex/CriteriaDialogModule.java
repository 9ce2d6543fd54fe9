/*
 * Declares CriteriaDialog as injectable, extending the graph built from HomeActivityModule.
 */
package com.cyterel.v1.app.obsedit.flex;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(addsTo = HomeActivityModule.class,
    injects = CriteriaDialog.class)
public class CriteriaDialogModule {
}
