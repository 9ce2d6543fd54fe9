package com.cyterel.v1.app.onboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.annotations.ForTime;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.City;
import com.cyterel.model.Country;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.flex.Dependency;
import com.cyterel.model.flex.FlexFieldset;
import com.cyterel.model.flex.FlexForm;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.util.StringUtil;
import com.cyterel.preferences.PreferenceHasBeenOnboarded;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.redeem.OnboardFragmentModule;
import com.cyterel.v1.util.BubbleWrapSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscriber;

import timber.log.Timber;

/**
 * A chat fragment that goes through the chat onboarding flow.
 */
public class OnboardFragment extends InjectingFragment implements ChatContainerListener {
    /**
     * Bound in onCreateView; nothing else sets it before the flow starts adding bubbles.
     */
    @InjectView(R.id.view) ChatContainerView chatContainerView;

    @Inject DataManager data;
    @ForTime @Inject Scheduler timingScheduler;
    @PreferenceHasBeenOnboarded @Inject BooleanLocalSetting hasBeenOnboarded;

    /**
     * Bundle keys used by onSaveInstanceState; onActivityCreated reads them back under the same
     * names.
     */
    private static final String OBSERVATION_UUID = "observation-uuid";
    private static final String ITEM_TASK = "item-task";
    private static final String CHAT_OUTPUTS = "chat-outputs";
    private static final String FIELDSET_INDEX = "fieldset-index";

    private FlexForm flexForm;
    private List<FlexFieldset> fieldsetList = new ArrayList<>();
    /**
     * Kept as ArrayList because Bundle.putParcelableArrayList requires one. Answers are stored in
     * the order given, feed dependency matching, and become the observation's outputs.
     */
    private ArrayList<FlexOutput> chatOutputs = new ArrayList<>();
    /**
     * Index of the next fieldset to show. It is advanced as soon as a fieldset is shown, so it
     * always points one past the fieldset on screen.
     */
    private int fieldsetIndex = 0;

    private long startedAt;

    private ObservationUuid observationUuid;

    private ItemTask itemTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_container, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Progress and answers come back from the bundle. startedAt is not saved, so it is taken
        // again below.
        if (savedInstanceState != null) {
            // The saved index points one past the fieldset that was on screen, so step back to
            // show that fieldset again.
            fieldsetIndex = Math.max(0, savedInstanceState.getInt(FIELDSET_INDEX) - 1);
            observationUuid = savedInstanceState.getParcelable(OBSERVATION_UUID);
            itemTask = savedInstanceState.getParcelable(ITEM_TASK);
            chatOutputs = savedInstanceState.getParcelableArrayList(CHAT_OUTPUTS);
        } else {
            // A new id is only made on first creation, so a recreated fragment keeps the same
            // observation id.
            observationUuid = ObservationUuid.createRandom();
            // If the intent has no "task" extra, itemTask stays null and no bubbles are ever
            // shown.
            itemTask = getActivity().getIntent().getParcelableExtra("task");
        }

        if (itemTask != null) {
            flexForm = itemTask.workItem().flexForm();
            fieldsetList = flexForm.fieldsets();
            // The start time is taken on every creation, including after recreation.
            startedAt = timingScheduler.now();

            addBubbleFieldset();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save items.
        outState.putInt(FIELDSET_INDEX, fieldsetIndex);
        outState.putParcelable(OBSERVATION_UUID, observationUuid);
        outState.putParcelable(ITEM_TASK, itemTask);
        outState.putParcelableArrayList(CHAT_OUTPUTS, chatOutputs);
    }

    /**
     * Helper function to add the next bubble fieldset to the screen.  Each
     * "page" provides a list of bubbles.  Add those bubbles to the chat
     * bubble stack so the user can see them.
     */
    private void addBubbleFieldset() {
        // An empty fieldset list, or an index past the last fieldset, ends the flow immediately.
        if (fieldsetIndex < fieldsetList.size()) {
            // Grab the fieldset to add.
            FlexFieldset fieldset = fieldsetList.get(fieldsetIndex);
            List<ChatBubbleView> bubblesToAdd = new ArrayList<>();

            // Inputs are checked in order. The first input with a matched dependency adds its
            // bubbles and stops the loop. Visible inputs before it are kept, and those after it
            // are dropped.
            for (FlexInput chatBubble : fieldset.inputs()) {
                List<ChatBubbleView> dependencyBubbles = getDependencyBubbles(chatBubble);

                if (!dependencyBubbles.isEmpty()) {
                    // Replace the bubbles with the actual dependencies and include them.
                    bubblesToAdd.addAll(dependencyBubbles);
                    break;
                } else if (chatBubble.visible()) {
                    // This bubble should appear by default without any dependencies.
                    bubblesToAdd.add(new ChatBubbleView(getContext(), chatBubble, this));
                }
            }

            // Finally increment the index.
            fieldsetIndex ++;

            // Check to see that we actually added some bubbles to the mix.
            if (!bubblesToAdd.isEmpty()) {
                // If a fieldset gives no visible input and no matched dependency, the flow ends
                // here, even when later fieldsets remain.
                chatContainerView.showChatBubbles(bubblesToAdd);
            } else {
                // We probably have reached the end of the onboarding flow, perform the
                // necessary work to save the data.
                endAndSaveOnboardingFlow();
            }
        } else {
            // This is the end of the line, no more `fieldsetIndex` values to be iterated.  Perform
            // the necessary work to save the data.
            endAndSaveOnboardingFlow();
        }
    }

    /**
     * Helper function that will return a list of chat bubbles that satisfy the dependencies
     * that are passed into it.  If none of the dependencies match, this method returns an
     * empty list.
     *
     * @param input field to check for dependencies.
     * @return the list of items that should appear in the chat bubble.
     */
    private List<ChatBubbleView> getDependencyBubbles(FlexInput input) {
        // Compute the branched dependencies.
        List<ChatBubbleView> dependencyBubbles = new ArrayList<>();

        // Each earlier answer is looked up by name in the input's dependency map. Each satisfied
        // dependency adds a separate bubble for the same input: two satisfied conditions give two
        // bubbles.
        for (FlexOutput output : chatOutputs) {
            List<Dependency> dependencies = input.dependencies().get(output.name());

            // Inputs with no dependency on this answer's name are skipped.
            if (dependencies != null) {
                for (Dependency dependency : dependencies) {
                    if (dependency.condition().isSatisfied(output)) {
                        dependencyBubbles.add(new ChatBubbleView(getContext(), input, this));
                    }
                }
            }
        }

        return dependencyBubbles;
    }

    /**
     * Saves the current onboarding session to the data manager and then uploads the observations.
     */
    private void endAndSaveOnboardingFlow() {
        // Present a dialog to denote we are saving.
        final ProgressDialog saveDialog = new ProgressDialog(getContext());
        saveDialog.setMessage(getString(R.string.onboarding_saving));
        // This blocks the user until a save or upload callback dismisses it.
        saveDialog.setCancelable(false);

        saveDialog.show();

        // Create the observation using the answers.
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(observationUuid, Optional.absent(), startedAt, timingScheduler.now());
        builder.setOutputs(chatOutputs);
        // itemTask is non-null here because this method is only reached through addBubbleFieldset,
        // which runs only when a task is present.
        builder.setItemTask(itemTask.copyWithTemplate(flexForm));
        builder.setWorkItemId(itemTask.workItemId());
        builder.setComplete(true);

        // The onboarded flag is set only after the save succeeds, and an upload failure does not
        // clear it. Save error, upload error and upload completion all dismiss the progress dialog
        // and show the done dialog.
        data.saveObservation(getActivity(), builder, new BubbleWrapSubscriber<UploadWithLocalPhoto>() {
            @Override
            public void safeOnNext(UploadWithLocalPhoto upload) {
                // The onboarding observation has been saved, so mark the worker as onboarded.
                hasBeenOnboarded.set(true);

                // Now upload the saved observations.
                data.uploadObservations(true, new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        saveDialog.dismiss();
                        showDoneDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error while uploading a chat observation");
                        saveDialog.dismiss();
                        showDoneDialog();
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // Don't worry about here.
                    }
                });
             }

            @Override
            public void safeOnCompleted() {
                // Don't worry about here.
            }

            @Override
            public void safeOnError(Throwable e) {
                Timber.e(e, "Error while saving a chat observation");
                saveDialog.dismiss();
                showDoneDialog();
            }
        }, false);
    }

    /**
     * Present a dialog to the user welcoming them, using their city or country if known.
     */
    private void showDoneDialog() {
        // The city name wins over the country name. If both are null or empty, the no-location
        // text is used.
        final City city = data.getLoggedInWorkerProfile().cityFull();
        final Country country = data.getLoggedInWorkerProfile().countryFull();

        String welcomeMessage = getString(R.string.onboarding_welcome_message_no_location);

        if (city != null && !StringUtil.isNullOrEmpty(city.name())) {
            welcomeMessage = getString(R.string.onboarding_welcome_message, city.name());
        } else if (country != null && !StringUtil.isNullOrEmpty(country.name())) {
            welcomeMessage = getString(R.string.onboarding_welcome_message, country.name());
        }

        OnboardingCompleteDialog dialog = OnboardingCompleteDialog.newInstance(welcomeMessage);
        dialog.show(getFragmentManager(), OnboardingCompleteDialog.DIALOG_TAG);
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new OnboardFragmentModule());
    }

    /// region ChatContainerListener

    @Override
    public void onChatBubbleInteracted(FlexInput chatBubble, FlexOutput answer) {
        // The answer is appended before advancing, so the next fieldset's dependencies can match
        // against it.
        chatOutputs.add(answer);
        addBubbleFieldset();
    }

    /// endregion
}
