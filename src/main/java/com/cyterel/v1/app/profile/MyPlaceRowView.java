/*
 * List row for one visited place, showing its name and address, how long ago it was last visited,
 * and an observation count. Its child text views are bound in onFinishInflate, so setupView works
 * only on a view inflated from a layout.
 */
package com.cyterel.v1.app.profile;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.MyPlace;
import com.cyterel.v1.R;
import com.cyterel.v1.util.TimeUtil;

public class MyPlaceRowView extends LinearLayout  {

  @InjectView(R.id.my_place_row_address)
  TextView myPlaceRowAddress;

  @InjectView(R.id.my_place_row_time_string)
  TextView myPlaceRowTimeAgo;

  @InjectView(R.id.my_place_row_observation_count)
  TextView observationCount;

  public MyPlaceRowView(Context context) {
    super(context);
  }

  public MyPlaceRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public MyPlaceRowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // The children exist only once inflation has finished, so binding any earlier would find
    // nothing.
    ButterKnife.inject(this);
  }

  public void setupView(MyPlace place, TimeUtil timeUtil) {
    // A missing place or location shows the error string and blanks the other two fields, so a
    // recycled row never keeps stale text.
    if (place == null || place.namedLocation == null) {
      myPlaceRowAddress.setText(getResources().getString(R.string.error_fetching_place_history));
      myPlaceRowTimeAgo.setText("");
      observationCount.setText("");
    } else {
      myPlaceRowAddress.setText(place.namedLocation.name() + " " + place.namedLocation.address());
      if (place.lastVisitTime != null) {
        myPlaceRowTimeAgo.setText(timeUtil.textOfTimeDifferenceToNow(place.lastVisitTime));
      } else {
        // Blanked explicitly so a recycled row does not keep a previous place's time.
        myPlaceRowTimeAgo.setText("");
      }
      observationCount.setText(String.valueOf(place.countOverDuration));
    }
  }

}
