/*
 * Draws one category row as a stack. The main container holds the title, flag and bonus text, and
 * two overlays, coming soon and disabled, are laid over it at the same size when visible.
 * setupView sets texts and visibilities from the category. onMeasure then sizes the row to the
 * main container's natural height, and onLayout places every visible child at the row's origin.
 * Views are bound in onFinishInflate, so the row must come from XML inflation before setupView or
 * measuring.
 */
package com.cyterel.v1.app.fragment.categories;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.cyterel.model.CashoutInfo;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.points.Money;
import com.cyterel.v1.R;

public class CategoryRowView extends ViewGroup {
    @InjectView(R.id.right_base_money) TextView rightBaseMoney;
    @InjectView(R.id.right_bonus_money) @Optional TextView rightBonusMoney;
    @InjectView(R.id.right_ui_flag) View rightUiFlag;
    @InjectView(R.id.category_description) TextView categoryDescription;

    @InjectView(R.id.coming_soon_container) ViewGroup comingSoonContainer;
    @InjectView(R.id.disabled_container) ViewGroup disabledContainer;

    @InjectView(R.id.category_row_view_main_container) ViewGroup mainContainer;

    public CategoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void setupView(final CategoryWithTasks categoryWithTasks, final CashoutInfo cashoutInfo) {
        categoryDescription.setText(categoryWithTasks.getTitle());

        // Visibility is set both ways because the adapter reuses rows, so a recycled row must lose
        // an overlay left over from its previous category.
        if (!categoryWithTasks.category.isActive) {
            comingSoonContainer.setVisibility(VISIBLE);
        } else {
            comingSoonContainer.setVisibility(GONE);
        }

        // The disabled overlay depends only on isEmpty, not on the active flag, so a row can show
        // both overlays at once.
        if (categoryWithTasks.isEmpty()) {
            disabledContainer.setVisibility(VISIBLE);
        } else {
            disabledContainer.setVisibility(GONE);
        }

        // The base money is always hidden
        rightBaseMoney.setVisibility(INVISIBLE);
        if (categoryWithTasks.shouldShowUiFlag()) {
            rightUiFlag.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the flag's space, so the row's layout does not
            // shift with it.
            rightUiFlag.setVisibility(INVISIBLE);
        }

        if (rightBonusMoney != null) {
            int bonusPoints =  categoryWithTasks.bonusPointsIncludingSubcategories();
            // For example, 0 bonus points hides the text, while 250 points shows "+" followed by
            // the amount Money converts from 250 points with the cashout info.
            if (bonusPoints > 0) {
                String bonusMoneyString = Money.fromPoints(cashoutInfo, bonusPoints).showForDefaultLocale();
                rightBonusMoney.setText("+" + bonusMoneyString);
                rightBonusMoney.setVisibility(VISIBLE);
            } else {
                rightBonusMoney.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width is forced to the row's width. Height is unspecified, so the main container takes
        // its natural height, which then sizes the overlays and the row itself.
        mainContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        // Hidden overlays are not measured, and onLayout skips them as well.
        if (comingSoonContainer.getVisibility() == VISIBLE) {
            comingSoonContainer.measure(MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (disabledContainer.getVisibility() == VISIBLE) {
            disabledContainer.measure(MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    // All visible children fill the whole row
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mainContainer.layout(0, 0, width, height);
        if (comingSoonContainer.getVisibility() == VISIBLE) {
            comingSoonContainer.layout(0, 0, width, height);
        }
        if (disabledContainer.getVisibility() == VISIBLE) {
            disabledContainer.layout(0, 0, width, height);
        }
    }
}
