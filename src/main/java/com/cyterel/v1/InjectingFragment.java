package com.cyterel.v1;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A support fragment that injects itself, on creation, from its activity's graph with the
 * fragment's own modules added.
 */
public abstract class InjectingFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens after super.onCreate, so injected fields are not set before this
        // point; subclasses overriding onCreate must call super first.
        FragmentInjection.inject(this, getActivity(), getModules());
    }

    /**
     * The modules that this fragment's graph adds to its activity's; none by default.
     */
    protected List<Object> getModules() {
        return new ArrayList<>();
    }

    /**
     * Wraps a single module in a mutable list, the form getModules returns.
     */
    protected static List<Object> arrayFromModule(Object module) {
        List<Object> modules = new ArrayList<>();
        modules.add(module);
        return modules;
    }
}
