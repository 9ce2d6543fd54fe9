/*
 * Binds and clears the container's injected layout field: inject looks up the required
 * chat_container view through the finder and casts it to LinearLayout, and reset sets the field
 * back to null.
 */
package com.cyterel.v1.app.onboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class ChatContainerView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.onboard.ChatContainerView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_container, "field 'container'");
    target.container = (LinearLayout) view;
  }

  public static void reset(com.cyterel.v1.app.onboard.ChatContainerView target) {
    target.container = null;
  }
}
