/*
 * Keeps a necessity for every input of a form's fieldsets, derived from other fields' outputs, and
 * pushes visibility changes to registered input views. The constructor indexes inputs by the field
 * they provide and, in the background, orders the fields so each comes after the fields it depends
 * on. outputChanged recomputes necessities in that order on a computation thread and hands changed
 * views to the main thread. firstUnsatisfiedInput does the same recomputation synchronously to
 * find a required field without output. stateMap and the ordering are shared across threads and
 * read or written under this instance's lock.
 */
package com.cyterel.v1.app.obsedit;

import android.util.Pair;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.FieldId;
import com.cyterel.model.Necessity;
import com.cyterel.model.flex.Dependency;
import com.cyterel.model.flex.FlexFieldset;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.preferences.experiment.PremiseExperiments;
import com.cyterel.v1.app.obsedit.flex.BaseInputView;
import com.cyterel.v1.util.BubbleWrapSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Keep track of view dependencies and notify them if an input needs to change
 * based off dependencies with another view.
 */
public class ViewDependencyListener {

    /**
     * Read in outputChanged to decide whether emitted view updates are buffered.
     */
    private ExperimentPreferences experimentPreferences;

    /**
     * Per-field record holding the input definition, a weakly held view and the most recently
     * computed necessity.
     */
    private class FieldState {
        final FlexInput input;
        WeakReference<BaseInputView> view = null;
        // This is the necessity state which was last calculated based
        // off outputs sent to outputChanged.
        Necessity dependentNecessity;

        FieldState(FlexInput input) {
            this.input = input;
            // Until outputs are evaluated, the declared necessity is used.
            this.dependentNecessity = input.necessity();
        }

        /**
         * DISABLED always hides and REQUIRED always shows. Any other necessity falls back on the
         * input's own visible flag.
         */
        public boolean isVisible() {
            boolean result;
            switch (dependentNecessity) {
                case DISABLED:
                    result = false;
                    break;
                case REQUIRED:
                    result = true;
                    break;
                default:
                    result = input.visible();
            }
            return result;
        }
    }

    /**
     * Set of views to notify if their need for changes after constraints have changed.
     */
    private Map<FieldId, FieldState> stateMap = new HashMap<>();
    /**
     * This stays null until the background sort finishes. outputChanged skips its work while it is
     * null, and firstUnsatisfiedInput builds the order itself.
     */
    private volatile List<FieldId> topologicallySorted;
    /**
     * Every input across all fieldsets, kept so firstUnsatisfiedInput can build the ordering
     * itself if the background sort has not finished.
     */
    private final List<FlexInput> allInputs;

    /**
     * If two inputs provide the same field, the later one replaces the earlier in stateMap, but
     * both stay in allInputs and in the sort.
     */
    public ViewDependencyListener(final List<FlexFieldset> input, ExperimentPreferences experimentPreferences) {
        this.experimentPreferences = experimentPreferences;
        final List<FlexInput> allInputs = new ArrayList<>();
        this.allInputs = allInputs;
        for (FlexFieldset fieldSet : input) {
            for (FlexInput inputField : fieldSet.inputs()) {
                FieldId name = inputField.providesField();
                inputField.dependencies();
                FieldState state = new FieldState(inputField);
                stateMap.put(name, state);
                allInputs.add(inputField);
            }
        }

        // The sort runs on a computation thread so construction does not wait for it, and
        // buildDependencyGraph stores its result in topologicallySorted.
        Observable.create(new Observable.OnSubscribe<List<FieldId>>() {
            @Override
            public void call(Subscriber<? super List<FieldId>> subscriber) {
                buildDependencyGraph(allInputs);
                subscriber.onNext(topologicallySorted);
                subscriber.unsubscribe();
            }
        }).subscribeOn(Schedulers.computation()).subscribe();
    }

    /**
     * Fields unknown to stateMap are ignored. A known view immediately gets the current necessity
     * and is held weakly, so registering it does not keep it alive.
     */
    public synchronized void registerView(FieldId field, BaseInputView view) {
        FieldState state = stateMap.get(field);
        if (state != null) {
            state.view = new WeakReference<>(view);
            view.updateNecessity(state.dependentNecessity);
        }
    }

    /**
     * Recomputes every field's necessity from the new outputs and calls updateNecessity on the
     * main thread only for views whose visibility flipped.
     */
    public void outputChanged(final List<FlexOutput> outputs) {
        Observable o =
            Observable.create(new Observable.OnSubscribe<Pair<BaseInputView, Necessity>>() {
                @Override public void call(Subscriber<? super Pair<BaseInputView, Necessity>> subscriber) {
                    synchronized (ViewDependencyListener.this) {
                        // Before the sort is ready, nothing is recomputed or emitted, and the
                        // stream just completes.
                        if (topologicallySorted != null) {
                            Map<FieldId, FlexOutput> outputMap = createMapOfFlexOutput(outputs);
                            // Order matters: getNecessityFromOutput reads the visibility of each
                            // dependency, so those fields must already reflect the new outputs. If
                            // A depends on B, B is updated first.
                            for (FieldId field : topologicallySorted) {
                                FieldState state = stateMap.get(field);
                                if (state != null) {
                                    Necessity necessity = getNecessityFromOutput(state, outputMap);
                                    boolean oldVisible = state.isVisible();
                                    state.dependentNecessity = necessity;
                                    // A change between two necessities with the same visibility is
                                    // stored but not pushed to the view.
                                    if (oldVisible != state.isVisible()) {
                                        // The view may have been garbage-collected, in which case
                                        // nothing is emitted for this field.
                                        if (state.view != null && state.view.get() != null) {
                                            BaseInputView inputView = state.view.get();
                                            if (inputView != null) {
                                                subscriber.onNext(new Pair<>(inputView, state.dependentNecessity));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    subscriber.onCompleted();
                }
            });

        //only apply backpressure if the experiment is enabled
        if (experimentPreferences.isEnabled(PremiseExperiments.APPLY_BACKPRESSURE_TO_CHANGED_OUTPUTS)) {
            // With the experiment on, emissions the main thread has not yet taken are queued
            // instead of relying on downstream demand.
            o = o.onBackpressureBuffer();
        }

        //noinspection unchecked
        o.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BubbleWrapSubscriber<Pair<BaseInputView, Necessity>>() {
                @Override
                public void safeOnCompleted() {
                    this.unsubscribe();
                }

                @Override
                public void safeOnError(Throwable e) {
                    Timber.e(e, "Unable to compute view dependencies");
                    this.unsubscribe();
                }

                @Override public void safeOnNext(Pair<BaseInputView, Necessity> baseInputViewBooleanPair) {
                    BaseInputView view = baseInputViewBooleanPair.first;
                    Necessity necessity = baseInputViewBooleanPair.second;
                    view.updateNecessity(necessity);
                }
            });
    }

    /**
     * Returns the first required input of the given fieldset whose minimum outputs
     * are not present, or absent if every requirement is satisfied.
     *
     * @param fieldset
     * @param outputs
     * @return the first unsatisfied input if present.
     */
    public synchronized Optional<FlexInput> firstUnsatisfiedInput(FlexFieldset fieldset, List<FlexOutput> outputs) {
        Set<FieldId> fields = new HashSet<>();
        for (FlexInput input : fieldset.inputs()) {
            fields.add(input.providesField());
        }

        Map<FieldId, FlexOutput> outputMap = createMapOfFlexOutput(outputs);

        // Builds the ordering synchronously if the background sort hasn't finished. The lock is
        // re-entrant, so calling this synchronized method from here is allowed.
        buildDependencyGraph(allInputs);
        for (FieldId field : topologicallySorted) {
            FieldState state = stateMap.get(field);
            if (state == null) {
                continue;
            }

            Necessity necessity = getNecessityFromOutput(state, outputMap);
            state.dependentNecessity = necessity;

            if (necessity == Necessity.REQUIRED && !state.input.minimumOutputsPresent(outputs) &&
                    fields.contains(field)) {
                    return Optional.of(state.input);
            }
        }

        return Optional.absent();
    }

    /**
     * True exactly when no required input of the fieldset is missing its minimum outputs.
     */
    public boolean requirementsSatisfied(FlexFieldset fieldset, List<FlexOutput> outputs) {
        return !firstUnsatisfiedInput(fieldset, outputs).isPresent();
    }

    /**
     * For a given field, get its necessity assuming all dependencies have already been calculated.
     * @param state FieldState representing a field input's dependencies.
     * @param outputMap Mapping of FieldName to output.
     * @return Necessity of an input field.
     */
    private Necessity getNecessityFromOutput(FieldState state, Map<FieldId, FlexOutput> outputMap) {
        // Starts from the declared necessity. A hidden dependency forces DISABLED, and each
        // satisfied condition of a visible dependency applies its NECESSITY attribute. Example: Q
        // depends on P, and P's output meets a condition whose attribute parses to REQUIRED: Q
        // becomes REQUIRED while P is visible and DISABLED while P is hidden. The last assignment
        // wins, so the result follows the iteration order of the dependencies.
        Necessity necessity;
        if (state.input.dependencies() == null) {
            necessity = state.input.necessity();
        } else {
            necessity = state.input.necessity();
            for (FieldId dependsOn : state.input.dependencies().keySet()) {
                FieldState dependsOnState = stateMap.get(dependsOn);
                // Dependencies on fields that no input provides are ignored.
                if (dependsOnState == null) {
                    continue;
                }
                if (!dependsOnState.isVisible()) {
                    necessity = Necessity.DISABLED;
                } else {
                    for (Dependency dependency : state.input.dependencies().get(dependsOn)) {
                        // The output may be absent from the map, so the condition receives null.
                        if (dependency.condition().isSatisfied(outputMap.get(dependsOn))) {
                            String attribute = dependency.attributes().get(Dependency.Attribute.NECESSITY);
                            // An attribute that doesn't parse leaves the necessity as it was.
                            Necessity dependentNecessity = Necessity.fromJson(attribute);
                            if (dependentNecessity != null) {
                                necessity = dependentNecessity;
                            }
                        }
                    }
                }
            }
        }
        return necessity;
    }

    /**
     * Computes the ordering once; every later call, from either thread, reuses it.
     */
    private synchronized void buildDependencyGraph(List<FlexInput> allInputs) {
        if (topologicallySorted == null) {
            topologicallySorted = DependencyGraphTopologicalSorter.getTopologicallySortedFields(allInputs);
        }
    }

    /**
     * Keyed by output name. A later output with the same name replaces an earlier one.
     */
    private Map<FieldId, FlexOutput> createMapOfFlexOutput(List<FlexOutput> outputs){
        Map<FieldId, FlexOutput> outputMap = new HashMap<>();
        for (FlexOutput output : outputs) {
            outputMap.put(output.name(), output);
        }
        return outputMap;
    }

    /**
     * class to store a directed acyclic graph; this is to determine which order to calculate
     * visibility changes on an input.
     */
    private static class DependencyGraphTopologicalSorter {
        /**
         * Maps each field to the fields it depends on. Inputs without dependencies get an empty
         * set so they still appear in the result.
         */
        final Map<FieldId, Set<FieldId>> flexInputMap = new HashMap<>();
        final List<FieldId> topologicalSorted = new ArrayList<>();
        final Set<FieldId> visited = new HashSet<>();

        /**
         * Starts a depth-first search from each input not yet visited, in list order.
         */
        private DependencyGraphTopologicalSorter(List<FlexInput> inputs) {
            for (FlexInput input : inputs) {
                Set<FieldId> set = input.dependencies() != null ? input.dependencies()
                        .keySet(): new HashSet<FieldId>();
                flexInputMap.put(input.providesField(), set);
            }

            for (FlexInput input : inputs) {
                FieldId field = input.providesField();
                if (!visited.contains(field)) {
                    dfs(field);
                }
            }
        }

        /**
         * Post-order search: a field is appended after all its dependencies. Example: A depends on
         * B and B on C, so dfs(A) yields [C, B, A]. Fields are marked visited before recursing, so
         * a cycle ends instead of recursing forever. A field that no input provides is marked
         * visited but never appended.
         */
        public void dfs(FieldId field) {
            visited.add(field);
            Set<FieldId> fieldIdList = flexInputMap.get(field);
            if (fieldIdList != null) {
                for (FieldId dependsOn : fieldIdList) {
                    if (!visited.contains(dependsOn)) {
                        dfs(dependsOn);
                    }
                }
                topologicalSorted.add(field);
            }
        }

        /**
         * Builds a sorter just for this call and returns its list.
         */
        static List<FieldId> getTopologicallySortedFields(List<FlexInput> inputs) {
            DependencyGraphTopologicalSorter sorter = new DependencyGraphTopologicalSorter(inputs);
            return sorter.topologicalSorted;
        }
    }
}
