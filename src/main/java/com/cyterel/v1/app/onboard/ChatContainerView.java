/*
 * Scrolling column that reveals chat bubbles one after another on a main-thread Handler timer.
 * Once inflated, it binds the inner chat_container layout that receives the bubbles. Each bubble
 * is appended showing its typing indicator, then switched to its content, after which the view
 * scrolls to the bottom.
 */
package com.cyterel.v1.app.onboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.v1.R;

import java.util.List;

public class ChatContainerView extends ScrollView {
    public final static long BUBBLE_LAG_IN_MS = 2000;
    public final static long DELAY_BETWEEN_TYPING_AND_BUBBLE_IN_MS = 500;

    private Handler timerHandler = new Handler();

    @InjectView(R.id.chat_container)
    LinearLayout container;

    public ChatContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * An empty list throws at get(0). Bubble i is appended at i × 2000 ms and shows its content
     * 1500 ms later, so the third bubble (i = 2) appears at 4000 ms with content at 5500 ms.
     */
    public void showChatBubbles(final List<ChatBubbleView> chatBubbles) {
        ChatBubbleView firstBubble = chatBubbles.get(0);
        showSingleBubble(firstBubble);
        for (int i = 1; i < chatBubbles.size(); i++) {
            final int position = i;
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatBubbleView bubble = chatBubbles.get(position);
                    showSingleBubble(bubble);
                }
            }, i * BUBBLE_LAG_IN_MS);
        }
    }

    private void showSingleBubble(final ChatBubbleView bubble) {
        container.addView(bubble);
        bubble.addTypingBubble();
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bubble.removeTypingBubble();
                bubble.addInitializedBubble();
                scrollToBottom();
            }
        }, BUBBLE_LAG_IN_MS - DELAY_BETWEEN_TYPING_AND_BUBBLE_IN_MS);
    }

    private void scrollToBottom() {
        // Posting defers fullScroll until the newly added content has been laid out, so the scroll
        // reaches the real bottom.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
