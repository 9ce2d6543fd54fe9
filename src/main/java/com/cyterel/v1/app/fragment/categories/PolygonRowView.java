/*
 * A list row for a polygon with a main container and a disabled overlay that covers the same area
 * when shown. Views are bound in onFinishInflate, so setupView and the measure and layout passes
 * rely on inflation having finished. setupView sets the title, the optional description and
 * overlay visibility. onMeasure sizes the row to the main container, and onLayout stretches both
 * containers over the row.
 */
package com.cyterel.v1.app.fragment.categories;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.v1.R;

public class PolygonRowView extends ViewGroup {
    @InjectView(R.id.polygon_row_view_main_container)
    ViewGroup mainContainer;
    @InjectView(R.id.polygon_name)
    TextView name;
    @InjectView(R.id.polygon_description)
    TextView description;
    @InjectView(R.id.disabled_container)
    ViewGroup disabledContainer;

    public PolygonRowView(final Context context, final AttributeSet attrs
    ) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void setupView(
            final PolygonWithTasks item,
            final boolean highlightOnSelect,
            final boolean isDisabled
    ) {

        mainContainer.setSelected(true);

        // ContextCompat resolves the color against the view's context; a highlighted row gets the
        // disabled blue, others a transparent background.
        mainContainer.setBackgroundColor(ContextCompat.getColor(getContext(), highlightOnSelect
                ? R.color.premise_blue_disabled
                : android.R.color.transparent));

        name.setText(item.getTitle());

        if (item.getDescription().isPresent()) {
            description.setText(item.getDescription().get());
            description.setVisibility(VISIBLE);
        } else {
            description.setVisibility(GONE);
        }
        // Unlike the place row, only the caller's flag disables the row; the item's tasks are not
        // checked here.
        if (isDisabled) {
            disabledContainer.setVisibility(VISIBLE);
        } else {
            if (disabledContainer.getVisibility() != GONE) {
                disabledContainer.setVisibility(GONE);
            }
        }

    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Width is fixed at the parent's offer and height left unspecified; the overlay and the
        // row then copy the container's measured size. For example, 1080 offered and 120 wanted
        // gives 1080 by 120 for all three.
        mainContainer.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.UNSPECIFIED));

        if (disabledContainer.getVisibility() == VISIBLE) {
            disabledContainer.measure(MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        int width = r - l;
        int height = b - t;

        mainContainer.layout(0, 0, width, height);

        // A GONE overlay is neither measured nor laid out.
        if (disabledContainer.getVisibility() == VISIBLE) {
            disabledContainer.layout(0, 0, width, height);
        }
    }
}
