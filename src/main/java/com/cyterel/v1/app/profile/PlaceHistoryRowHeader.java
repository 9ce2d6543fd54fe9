/*
 * Sticky header view for the place-history list. It is a TextView whose setupView shows the
 * formatted date string the adapter passes in, and its three standard constructors let it be
 * inflated from XML.
 */
package com.cyterel.v1.app.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlaceHistoryRowHeader extends TextView {


  public PlaceHistoryRowHeader(Context context) {
    super(context);
  }

  public PlaceHistoryRowHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PlaceHistoryRowHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  public void setupView(String headerString) {
    setText(headerString);
  }

}
