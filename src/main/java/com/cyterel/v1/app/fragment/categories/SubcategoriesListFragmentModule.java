/*
 * Declares the injection graph for SubCategoriesListFragment, extending the sub-categories
 * activity graph without adding any bindings.
 */
package com.cyterel.v1.app.fragment.categories;

@dagger.Module(
        injects = {
                SubCategoriesListFragment.class
        },
        addsTo = SubCategoriesActivityModule.class
)
public class SubcategoriesListFragmentModule {
}
