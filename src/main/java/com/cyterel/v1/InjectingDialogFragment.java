package com.cyterel.v1;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A support dialog fragment that injects itself, on creation, from its activity's graph with the
 * dialog's own modules added.
 */
public abstract class InjectingDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens after super.onCreate, so injected fields are not set before this
        // point; subclasses overriding onCreate must call super first.
        FragmentInjection.inject(this, getActivity(), getModules());
    }

    /**
     * The modules that this dialog's graph adds to its activity's; none by default.
     */
    protected List<Object> getModules() {
        return new ArrayList<>();
    }
}
