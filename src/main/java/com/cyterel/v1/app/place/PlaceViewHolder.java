/*
 * Holds the name, address and item-container views of one place row, bound from the given view by
 * ButterKnife when the holder is constructed.
 */
package com.cyterel.v1.app.place;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.v1.R;

public class PlaceViewHolder {
  @InjectView(R.id.place) TextView nameView;
  @InjectView(R.id.placeAddress) TextView addressView;
  @InjectView(R.id.placeItemContainer) LinearLayout placeItemContainer;

  public PlaceViewHolder(View view) {
    ButterKnife.inject(this, view);
  }
}
