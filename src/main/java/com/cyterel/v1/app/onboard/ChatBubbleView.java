/*
 * Builds one animated chat bubble from a FlexInput, chosen by the input type, and reports the
 * user's answer through ChatContainerListener. The constructor inflates the layout, binds
 * chatBubble, loads the entrance animation and adds a hidden typing indicator as the first child
 * of chatBubble. A caller shows the indicator with addTypingBubble, hides it with
 * removeTypingBubble, then calls addInitializedBubble. That call appends a prompt text, a labelled
 * text field, an HTML web view or a labelled group of option buttons. Text fields report when Done
 * is pressed and option buttons report on click, each with a FlexOutput built from the input and
 * the chosen value.
 */
package com.cyterel.v1.app.onboard;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.InputOption;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.v1.R;

import java.util.List;

import timber.log.Timber;

public class ChatBubbleView extends LinearLayout {
    /**
     * Content type given to WebView.loadData when an HTML default value is shown.
     */
    public static final String MIME_TYPE = "text/html";

    private final LayoutInflater inflater;

    /**
     * Frame animation taken from the typing ImageView's background; it only runs between
     * addTypingBubble and removeTypingBubble.
     */
    private AnimationDrawable typingAnimation;
    /**
     * A single Animation instance is played both on this whole view when it is attached and on
     * every child appended through addViewWithAnimation.
     */
    private Animation bubbleAnimation;

    private LinearLayout typingContainer;

    /**
     * Pixel size of spacing_medium, read once and used for button padding and for the indent of
     * vertical dividers.
     */
    private final int padding;

    private FlexInput flexInput;
    private ChatContainerListener listener;

    @InjectView(R.id.chat_bubble)
    LinearLayout chatBubble;

    /**
     * Returning false lets the bubble's WebView load tapped links itself rather than passing them
     * to another app.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    };

    public ChatBubbleView(Context context, FlexInput flexInput, final ChatContainerListener listener) {
        super(context);
        this.padding = getResources().getDimensionPixelSize(R.dimen.spacing_medium);

        this.listener = listener;
        this.flexInput = flexInput;
        // The layout must be inflated before ButterKnife.inject, which needs chat_bubble to exist.
        // initializeTypingBubble must come after inject because it adds to chatBubble.
        inflate(context, R.layout.chat_bubble, this);
        inflater = LayoutInflater.from(getContext());
        ButterKnife.inject(this);
        bubbleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.chat_bubble_animation);
        initializeTypingBubble();
    }

    /**
     * Creates a fixed-size, centred and initially GONE container holding the typing image. Because
     * it is added before any content, the indicator always sits above the bubble's content.
     */
    private void initializeTypingBubble() {
        typingContainer = new LinearLayout(getContext());
        typingContainer.setLayoutParams(new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.chat_bubble_typing_width),
                getResources().getDimensionPixelOffset(R.dimen.chat_bubble_typing_height)));
        typingContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_bubble_border));
        typingContainer.setVisibility(GONE);
        typingContainer.setGravity(Gravity.CENTER);

        ImageView typingView = new ImageView(getContext(), null, R.attr.chatContainerTypingView);
        typingView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The cast relies on the chatContainerTypingView style giving the image an
        // AnimationDrawable background; any other background throws ClassCastException.
        typingAnimation = (AnimationDrawable) typingView.getBackground();

        typingContainer.addView(typingView);
        chatBubble.addView(typingContainer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Plays the entrance animation on the whole bubble each time it is attached to a window.
        startAnimation(bubbleAnimation);
    }

    public void addInitializedBubble() {
        // TEXT and NUMBER take the same text-field path. WEBVIEW adds nothing when the default
        // value or its string is null. RADIO lays buttons out vertically unless the layout is
        // HORIZONTAL. Any other type is only logged, so the bubble stays empty.
        switch (flexInput.inputType()) {
            case PROMPT:
                addPromptBubble(flexInput);
                break;
            case TEXT:
                addUserInputBubble(flexInput);
                break;
            case WEBVIEW:
                String html = flexInput.defaultValue() == null
                        ? null : flexInput.defaultValue().string();
                if (html != null) {
                    addWebViewBubble(html);
                }
                break;
            case RADIO:
                boolean verticalRadioButtons = !flexInput.layout().equals(FlexInput.Orientation.HORIZONTAL);
                addSelectionInputBubble(flexInput, verticalRadioButtons ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                break;
            case NUMBER:
                addUserInputBubble(flexInput);
                break;
            default:
                Timber.e("Attempting to initialize chat bubble of type %s", flexInput.inputType());
                break;
        }
    }

    public void addTypingBubble() {
        typingAnimation.start();
        typingContainer.setVisibility(VISIBLE);
    }

    public void removeTypingBubble() {
        typingAnimation.stop();
        typingContainer.setVisibility(GONE);
    }

    private void addViewWithAnimation(final View view) {
        chatBubble.addView(view);
        // The listener is set on the shared animation, so each call replaces the previous
        // listener. When the animation ends, the view just added is made visible.
        bubbleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(bubbleAnimation);
    }

    private void addPromptBubble(FlexInput flexInput) {
        TextView textView = (TextView) inflater.inflate(R.layout.bubble_prompt, null);
        textView.setText(flexInput.label());
        addViewWithAnimation(textView);
    }

    private void addInputTextBubble(FlexInput flexInput) {
        TextView textView = (TextView) inflater.inflate(R.layout.bubble_text, null);
        textView.setText(flexInput.label());

        addViewWithAnimation(textView);
    }

    /**
     * Adds the label first, then the editable field beneath it, so both appear in that order
     * inside chatBubble.
     */
    private void addUserInputBubble(final FlexInput flexInput) {
        addInputTextBubble(flexInput);

        final EditText editText = (EditText) inflater.inflate(R.layout.bubble_edit_text, null);
        editText.setHint(flexInput.hint());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits. The field is then made non-focusable and given the
                // disabled border, and the typed text goes out as the output value. Returning
                // false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editText.setFocusable(false);
                    editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_bubble_edit_text_disabled_border));
                    FlexOutput flexOutput = FlexOutput.create(flexInput, OutputValue.fromNullable(editText.getText().toString()));
                    listener.onChatBubbleInteracted(flexInput, flexOutput);
                    return true;
                }
                return false;
            }
        });
        addViewWithAnimation(editText);
    }

    private void addWebViewBubble(String htmlData) {
        LinearLayout webViewContainer = (LinearLayout) inflater.inflate(R.layout.bubble_webview, null);
        WebView bubbleWebView = (WebView) webViewContainer.findViewById(R.id.onboarding_webview);
        bubbleWebView.loadData(htmlData, MIME_TYPE, null);
        bubbleWebView.setWebViewClient(webViewClient);
        // Colour 0 is fully transparent, so the bubble's own background shows behind the HTML.
        bubbleWebView.setBackgroundColor(0);

        addViewWithAnimation(webViewContainer);
    }

    /**
     * Does nothing beyond the label when values() is null. Otherwise it builds one weighted button
     * per option, with a divider between neighbours, in the given orientation.
     */
    private void addSelectionInputBubble(final FlexInput flexInput, final int buttonLayout) {
        addInputTextBubble(flexInput);

        final List<InputOption> values = flexInput.values();
        if (values != null) {
            final LinearLayout inputContainer = (LinearLayout) inflater.inflate(R.layout.bubble_input_container, null);
            inputContainer.setOrientation(buttonLayout);

            // Holds the most recently created divider. After the loop it is removed, so dividers
            // sit only between buttons. For three options: button, divider, button, divider,
            // button, divider, and the last divider is then removed.
            View dividerLine = null;
            for (final InputOption input: values) {
                final Button button = new Button(getContext(), null, R.attr.chatButton);
                // With weight 1 on every button, the container splits its space evenly between
                // them.
                LayoutParams buttonParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

                button.setLayoutParams(buttonParams);
                button.setGravity(Gravity.CENTER);
                button.setText(input.label().toString());
                // A null transformation method shows the label exactly as given, without the
                // theme's all-caps styling.
                button.setTransformationMethod(null);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_small));
                button.setTextColor(getResources().getColor(R.color.premise_red));
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_button_selector));
                // The left padding is twice the other sides, for example 16 px left and 8 px
                // elsewhere when spacing_medium is 8 px.
                button.setPadding(padding * 2, padding, padding, padding);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Locks the group before reporting, so a second tap cannot send another
                        // answer for the same input.
                        disableClicks(inputContainer, v);
                        FlexOutput flexOutput = FlexOutput.create(flexInput, Optional.fromNullable(input.value()));
                        listener.onChatBubbleInteracted(flexInput, flexOutput);
                    }
                });

                // Horizontal groups get a 1 px tall-as-parent vertical line. Vertical groups get a
                // full-width 1 px line indented on the left by padding.
                switch (buttonLayout) {
                case LinearLayout.HORIZONTAL:
                    dividerLine = new View(getContext());
                    dividerLine.setLayoutParams(new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.grey3a));
                    break;
                case LinearLayout.VERTICAL:
                    dividerLine = new View(getContext());
                    LayoutParams dividerLineParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    dividerLineParam.setMargins(padding, 0, 0, 0);
                    dividerLine.setLayoutParams(dividerLineParam);
                    dividerLine.setBackgroundColor(getResources().getColor(R.color.grey3a));
                    break;
                default:
                    break;
                }
                inputContainer.addView(button);
                if (dividerLine != null) {
                    inputContainer.addView(dividerLine);
                }
            }

            if (dividerLine != null) {
                inputContainer.removeView(dividerLine);
            }

            addViewWithAnimation(inputContainer);
        }
    }

    /**
     * Swaps the container to its disabled border and makes every child unclickable, dividers
     * included. All buttons are greyed to grey6, then the tapped one is set to grey8 so it stands
     * apart.
     */
    private void disableClicks(final LinearLayout inputContainer, View selectedView) {
        inputContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_bubble_input_selection_disabled_border));
        for (int i = 0; i < inputContainer.getChildCount(); i++) {
            View view = inputContainer.getChildAt(i);
            view.setClickable(false);
            if (view instanceof Button) {
                Button button = (Button) view;
                button.setTextColor(getResources().getColor(R.color.grey6));
            }
        }
        if (selectedView instanceof Button) {
            Button selectedButton = (Button) selectedView;
            selectedButton.setTextColor(getResources().getColor(R.color.grey8));
        }
    }
}
