/*
 * A text button that switches between EDIT and DONE on each tap, updating its label and reporting
 * every state change to an optional listener.
 */
package com.cyterel.v1.app.obsedit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cyterel.v1.R;

public class UnsubmittedObservationMenuButton extends TextView {

    public enum State {EDIT, DONE}

    private State state;
    private Listener listener;

    public UnsubmittedObservationMenuButton(Context context) {
        super(context);
        init();
    }

    public UnsubmittedObservationMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Starts in EDIT. No listener is set during construction, so this first state is never
     * reported.
     */
    private void init() {
        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_default);
        setPadding(padding, 0, padding, 0);

        changeToState(State.EDIT);
        // The dimension is already converted to pixels, so it is applied as raw pixels rather than
        // scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_medium));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the state, so two taps bring it back to EDIT.
                changeToState(state == State.EDIT ? State.DONE : State.EDIT);
            }
        });
    }

    public interface Listener {
        void stateChanged(State state);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener on every call, even when the state is unchanged. Both states use the
     * same colour and differ only in their label.
     */
    public void changeToState(State edit) {
        state = edit;
        switch (state) {
            case EDIT:
                setText(R.string.edit);
                setTextColor(ContextCompat.getColor(getContext(), R.color.premise_blue));
                break;
            case DONE:
                setText(R.string.done);
                setTextColor(ContextCompat.getColor(getContext(), R.color.premise_blue));
                break;
        }

        if (listener != null) {
            listener.stateChanged(state);
        }
    }

    public State getState() {
        return state;
    }


}
