/*
 * A list row for a place that holds a main content container and, when the place is unusable, a
 * disabled overlay covering the same area. ButterKnife fills the view fields in onFinishInflate,
 * so setupView and the measure and layout passes rely on inflation having finished. setupView sets
 * text, icons, money and overlay visibility from the item and flags. onMeasure sizes the row to
 * its main container, and onLayout stretches both containers over the whole row.
 */
package com.cyterel.v1.app.fragment.categories;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.points.Money;
import com.cyterel.v1.R;

public class PlaceRowView extends ViewGroup {
    @InjectView(R.id.place_row_view_main_container)
    ViewGroup mainContainer;
    @InjectView(R.id.place_name)
    TextView name;
    @InjectView(R.id.place_description)
    TextView description;
    @InjectView(R.id.disabled_container)
    ViewGroup disabledContainer;
    @InjectView(R.id.place_image_dot)
    ImageView dotIcon;
    @InjectView(R.id.place_image_big_pin)
    ImageView bigPinIcon;
    @InjectView(R.id.money)
    TextView money;

    public PlaceRowView(final Context context, final AttributeSet attrs
    ) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

    }

    public void setupView(
            final PlaceWithTasks item,
            final boolean highlightOnSelect,
            final boolean isDisabled,
            final boolean isFavorite,
            Money totalMoney
    ) {

        // The container is marked selected on every call whatever the flags are; only the
        // background differs.
        mainContainer.setSelected(true);
        mainContainer.setBackgroundColor(getResources().getColor(
                highlightOnSelect
                        ? R.color.premise_blue_disabled
                        : android.R.color.transparent));

        // Exactly one of the two icons is shown: the big pin for favorites, the dot otherwise.
        if (isFavorite) {
            bigPinIcon.setVisibility(VISIBLE);
            dotIcon.setVisibility(GONE);
        } else {
            bigPinIcon.setVisibility(GONE);
            dotIcon.setVisibility(VISIBLE);
        }

        name.setText(item.getTitle());

        if (item.getDescription().isPresent()) {
            description.setText(item.getDescription().get());
            description.setVisibility(VISIBLE);
        } else {
            description.setVisibility(GONE);
        }
        // The row is shown disabled when the caller says so or when the place has no tasks, even
        // if isDisabled is false.
        if (isDisabled || (item.placeTasks.isEmpty())) {
            disabledContainer.setVisibility(VISIBLE);
        } else {
            if (disabledContainer.getVisibility() != GONE) {
                disabledContainer.setVisibility(GONE);
            }
        }

        // Zero or negative amounts hide the money label; for example, an amount of 0 gives GONE.
        if (totalMoney.amount > 0){
            money.setText(totalMoney.showForDefaultLocale());
            money.setVisibility(VISIBLE);
        }
        else {
            money.setVisibility(GONE);
        }
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Width is forced to the parent's offer and height left free, so the container picks its
        // own height; the overlay and then this row take exactly that measured size. With 720 px
        // offered and a container wanting 96 px, the overlay and the row both become 720 by 96.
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

        // Both containers fill the row from its top-left corner; a GONE overlay is neither
        // measured nor laid out.
        mainContainer.layout(0, 0, width, height);

        if (disabledContainer.getVisibility() == VISIBLE) {
            disabledContainer.layout(0, 0, width, height);
        }
    }
}
