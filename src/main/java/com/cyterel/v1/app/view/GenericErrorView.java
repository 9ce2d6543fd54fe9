/*
 * Shows an error layout with a description and a message text field, each optionally replaced by
 * the given text. The constructors used by layout inflation and plain code pass absent values,
 * which keeps whatever text the layout defines.
 */
package com.cyterel.v1.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.guava_lite.Optional;
import com.cyterel.v1.R;

public class GenericErrorView extends LinearLayout {

    /**
     * Filled by ButterKnife.inject in the constructor, so these are null before that call.
     */
    @InjectView(R.id.description) protected TextView description;
    @InjectView(R.id.message) protected TextView message;

    public GenericErrorView(Context context, AttributeSet attrs, Optional<String> descriptionText, Optional<String> messageText) {
        super(context, attrs);
        // The layout must be inflated into this view before inject runs, or the required views are
        // not found.
        inflate(context, R.layout.generic_error_view, this);
        ButterKnife.inject(this);
        if (descriptionText.isPresent()) {
            description.setText(descriptionText.get());
        }
        if (messageText.isPresent()) {
            message.setText(messageText.get());
        }
    }


    public GenericErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, Optional.<String>absent(), Optional.<String>absent());
    }


    public GenericErrorView(Context context) {
        this(context, null, Optional.<String>absent(), Optional.<String>absent());
    }
}
