/*
 * Binds the seven child views of CategoryRowView by id and casts each into its field; reset nulls
 * every one of them.
 */
package com.cyterel.v1.app.fragment.categories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class CategoryRowView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CategoryRowView target, Object source) {
        View view;
        // Each required lookup fails, naming its field, if the id is missing from the inflated
        // row.
        view = finder.findRequiredView(source, R.id.coming_soon_container, "field 'comingSoonContainer'");
        target.comingSoonContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.category_row_view_main_container, "field 'mainContainer'");
        target.mainContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.category_description, "field 'categoryDescription'");
        target.categoryDescription = (TextView) view;
        // rightUiFlag stays an untyped View, so any widget type may carry this id.
        view = finder.findRequiredView(source, R.id.right_ui_flag, "field 'rightUiFlag'");
        target.rightUiFlag = view;
        view = finder.findRequiredView(source, R.id.right_base_money, "field 'rightBaseMoney'");
        target.rightBaseMoney = (TextView) view;
        // The bonus money view is looked up as optional. It stays null in layouts without that id
        // instead of failing, which is why CategoryRowView checks it for null.
        view = finder.findOptionalView(source, R.id.right_bonus_money);
        target.rightBonusMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.disabled_container, "field 'disabledContainer'");
        target.disabledContainer = (ViewGroup) view;
    }

    public static void reset(CategoryRowView target) {
        target.comingSoonContainer = null;
        target.mainContainer = null;
        target.categoryDescription = null;
        target.rightUiFlag = null;
        target.rightBaseMoney = null;
        target.rightBonusMoney = null;
        target.disabledContainer = null;
    }
}
