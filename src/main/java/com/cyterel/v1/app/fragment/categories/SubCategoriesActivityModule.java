/*
 * Declares the injection graph for SubCategoriesActivity. It sits on top of the home graph, adds
 * the activity and image-loading modules, and provides nothing of its own.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.home.HomeActivityModule;
import com.cyterel.v1.imageloading.ImageLoaderModule;

@dagger.Module(
        injects = {
                SubCategoriesActivity.class
        },
        addsTo = HomeActivityModule.class,
        includes = {
                ActivityModule.class,
                ImageLoaderModule.class
        }
)
public class SubCategoriesActivityModule {
}
