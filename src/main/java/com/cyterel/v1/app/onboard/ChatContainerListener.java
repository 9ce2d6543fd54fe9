/*
 * Callback through which a chat bubble hands back an answer, pairing the FlexInput with the
 * FlexOutput built from it.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;

public interface ChatContainerListener {
    public void onChatBubbleInteracted(FlexInput flexInput, FlexOutput flexOutput);
}
