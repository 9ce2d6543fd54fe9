/*
 * Binds and clears the bubble's injected layout field: inject looks up the required chat_bubble
 * view through the finder and casts it to LinearLayout, and reset sets the field back to null.
 */
package com.cyterel.v1.app.onboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class ChatBubbleView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.onboard.ChatBubbleView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_bubble, "field 'chatBubble'");
    target.chatBubble = (LinearLayout) view;
  }

  public static void reset(com.cyterel.v1.app.onboard.ChatBubbleView target) {
    target.chatBubble = null;
  }
}
