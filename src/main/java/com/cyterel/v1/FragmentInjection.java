/*
 * Injects a fragment from its activity's object graph, extended with the fragment's modules when
 * any are given. The activity must implement HasObjectGraph, or the cast fails.
 */
package com.cyterel.v1;

import android.app.Activity;

import com.cyterel.v1.app.HasObjectGraph;

import java.util.List;

import dagger.ObjectGraph;

/**
 * Injects a fragment from its activity's graph plus the fragment's modules.
 */
final class FragmentInjection {

    private FragmentInjection() {
    }

    static void inject(Object fragment, Activity activity, List<Object> modules) {
        ObjectGraph graph = ((HasObjectGraph) activity).getObjectGraph();
        // plus builds a new child graph; with a null or empty list, the activity's own graph
        // injects the fragment unchanged.
        if (modules != null && !modules.isEmpty()) {
            graph = graph.plus(modules.toArray());
        }
        graph.inject(fragment);
    }
}
