/*
 * Shows places as rows of name and address, with at most one row highlighted as selected.
 * setPlaces replaces the contents and clears the selection. setSelection records the position that
 * getView compares against when it colors each row's background. Rows are recycled, with a
 * PlaceViewHolder stored in each row view's tag.
 */
package com.cyterel.v1.app.place;

import android.app.Application;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyterel.model.Place;
import com.cyterel.v1.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlaceAdapter extends ArrayAdapter<Place> {

    /**
     * Set to -1 because positions start at 0, so no row matches and none is highlighted.
     */
    private int selectedPosition = -1;
    private final List<Place> places = new ArrayList<>();
    private final Application application;

    @Inject
    public PlaceAdapter(
        final Application application)
    {
        super(application, R.layout.view_place_list_item);
        this.application = application;
    }

    /**
     * Nothing is notified here, so a new highlight appears only when rows are next bound.
     */
    public void setSelection(final int newSelection) {
        selectedPosition = newSelection;
    }

    public void setPlaces(final List<Place> places) {
        clear();
        selectedPosition = -1;
        if (places != null) {
            // With notifications off, adding places causes no refresh per add; the single
            // notifyDataSetChanged afterwards refreshes once and turns automatic notification back
            // on. A null list leaves the adapter empty with the selection cleared.
            setNotifyOnChange(false);
            for (final Place place : places) {
                add(place);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final PlaceViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored as the tag; recycled rows reuse that tag.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_place_list_item, parent, false);
            viewHolder = new PlaceViewHolder(convertView)
                              ;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlaceViewHolder) convertView.getTag();
        }

        final Place place = getItem(position);
        viewHolder.nameView.setText(place.name());
        viewHolder.addressView.setText(place.address1());

        // With selectedPosition 2, row 2 turns blue and every other row is set transparent. The
        // else branch clears the blue that a recycled row may still carry.
        if (position == selectedPosition) {
            viewHolder.placeItemContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.premise_blue));
        } else {
            viewHolder.placeItemContainer.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }

        return convertView;
    }
}
