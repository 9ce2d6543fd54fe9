/*
 * Declares the injection graph for SubCategoriesFragment, extending the sub-categories activity
 * graph without adding any bindings.
 */
package com.cyterel.v1.app.fragment.categories;

@dagger.Module(
        injects = {
                SubCategoriesFragment.class
        },
        addsTo = SubCategoriesActivityModule.class
)
public class SubCategoriesFragmentModule {
}
