/*
 * Shows one fieldset of a flexible form as a fragment and keeps its answers in a FlexFormEntry.
 * onCreate reads the task, fieldset and outputs from the arguments, or restores outputs from saved
 * state, then builds the entry and one FlexOutputListener shared by every input view. When the
 * owner supplies a ViewDependencyListener, onActivityCreated creates one view per FlexInput and
 * adds it to the container. Value changes from the views go through that listener, which updates
 * the entry, saves values flagged for preferences in the background, and reports the entry to the
 * owner (the parent fragment or the activity). Photo, place and child-task inputs start other
 * activities, and onActivityResult feeds their results back through the same listener.
 */
package com.cyterel.v1.app.obsedit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.CustomDimensionValue;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.CheckinResult;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.exception.EmptyFileException;
import com.cyterel.app.data.exception.InvalidFileException;
import com.cyterel.app.data.exception.InvalidFlexInputException;
import com.cyterel.app.data.exception.LocationServicesDisabledException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.FileValidator;
import com.cyterel.app.data.util.ImageCapturePropertiesUtil;
import com.cyterel.app.data.util.ImageStorageUtil;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.Checkin;
import com.cyterel.model.FieldId;
import com.cyterel.model.ImageCaptureProperties;
import com.cyterel.model.ImageState;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ItemUid;
import com.cyterel.model.ObsType;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.Place;
import com.cyterel.model.PolygonSurvey;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.flex.FlexFieldset;
import com.cyterel.model.flex.FlexFormEntry;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.model.util.StringUtil;
import com.cyterel.preferences.FlexInputDefaults;
import com.cyterel.preferences.PreferencePreferredCurrency;
import com.cyterel.preferences.core.MapLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.dialog.NeedsLocationDialog;
import com.cyterel.v1.app.fragment.checkin.ForceCheckinDialog;
import com.cyterel.v1.app.obsedit.flex.CheckboxInputView;
import com.cyterel.v1.app.obsedit.flex.ChildTaskInputView;
import com.cyterel.v1.app.obsedit.flex.DateInputView;
import com.cyterel.v1.app.obsedit.flex.NumberInputView;
import com.cyterel.v1.app.obsedit.flex.NumberWithUnitsInputView;
import com.cyterel.v1.app.obsedit.flex.PhotoInputView;
import com.cyterel.v1.app.obsedit.flex.PlaceInputView;
import com.cyterel.v1.app.obsedit.flex.PromptInputView;
import com.cyterel.v1.app.obsedit.flex.RadioInputView;
import com.cyterel.v1.app.obsedit.flex.SpinnerInputView;
import com.cyterel.v1.app.obsedit.flex.TextInputView;
import com.cyterel.v1.app.obsedit.flex.WebViewInputView;
import com.cyterel.v1.app.place.PlaceListActivity;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.KeyboardUtil;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.RuntimeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Provides a UI for a single FlexFieldset.
 */
public class FieldsetFragment extends InjectingFragment {
    private static final String IS_PLACE_DOCUMENTATION = "is-place-documentation";
    /**
     * Request codes that onActivityResult uses to tell place-picker, camera and child-capture
     * results apart.
     */
    private static final int LOCATION_ACTIVITY_CODE = 2;
    private static final int CAMERA_ACTIVITY_CODE = 100;
    private static final int CHILD_DATA_CAPTURE = 3;
    /**
     * Bundle key under which the child input still awaiting a result survives recreation; it is
     * read in both onCreate and onActivityCreated.
     */
    private static final String IN_PROGRESS_CHILD_INPUT = "in-progress-child-input";
    /**
     * Fixed name in the app's external files folder; every camera launch reuses and first deletes
     * this one file, so only one capture can be pending at a time.
     */
    private static final String TMP_IMAGE = "premise_tmp.jpg";
    /** The manifest's FileProvider, which hands the camera that folder's files. */
    private static final String PHOTO_AUTHORITY = "com.cyterel.v1.fileprovider";
    private static final String CAN_CHECKIN_LATE = "can-checkin-late";

    /**
     * Preference key for which getDefaultPreference can derive a value from the device locale when
     * no stored default exists.
     */
    public static final FieldId CURRENCY = FieldId.create("currency");


    /**
     * Set by the view injector in onCreateView and nulled in onDestroyView, so they are valid only
     * while the view exists.
     */
    @InjectView(R.id.scroll_view_fieldset_fragment) View scrollView;
    @InjectView(R.id.inputs_container) ViewGroup inputsContainer;

    @Inject DataManager data;
    @Inject KeyboardUtil keyboardUtil;
    @Inject ConnectivityChecker connectivityChecker;
    @Inject RuntimeUtil runtimeUtil;
    @Inject ImageStorageUtil imageStorageUtil;
    @Inject EventTracker eventTracker;
    @Inject FileValidator fileValidator;
    /**
     * Shared map of remembered answers keyed by field id. Inputs read it for their defaults, and
     * it is merged into when outputs flagged writeToPreference change.
     */
    @Inject @FlexInputDefaults MapLocalSetting<FieldId,String> flexInputDefaults;
    /**
     * Read with the locale's currency code as its fallback value when no currency default is
     * stored.
     */
    @Inject @PreferencePreferredCurrency StringLocalSetting preferredCurrency;
    @Inject FrescoImageLoader frescoImageLoader;
    @Inject ImageCapturePropertiesUtil imageCapturePropertiesUtil;

    /**
     * The answers of this fieldset. It is built in onCreate from the fieldset's inputs and
     * outputs, updated by pairListener, and flattened into the saved state.
     */
    private FlexFormEntry entry;
    private ItemTask itemTask;
    private FlexFieldset fieldset;
    /**
     * Only when true do photo clicks open the camera and the place input follow the current
     * check-in; together with canCheckinLate it also enables the place picker.
     */
    private boolean isInitialCreate;

    /**
     * The outputs of this fieldset. Since these can be replaced by the host,
     * we need to consider mutation in our lifecycle callbacks
     */
    private List<FlexOutput> outputs = new ArrayList<>();

    // The current captured image, if available for the entire task
    private Optional<CapturedPhotoPath> capturedPhotoPath = Optional.absent();

    // Cached collection of the most important FlexInputs
    private Optional<FlexInput> photoInput = Optional.absent();
    private Optional<FlexInput> placeInput = Optional.absent();

    /**
     * Both come from the arguments; with isInitialCreate they decide whether tapping the place
     * input opens the place picker.
     */
    private boolean canCheckinLate;
    private boolean isPlaceDocumentation;

    // A listener that passes back the owning activity/fragment
    public FieldsetOwner getFieldSetOwnerListener() {
        // The parent fragment takes precedence over the activity. Callers use the result without a
        // null check, so one of the two must implement FieldsetOwner.
        return (getParentFragment() != null && getParentFragment() instanceof FieldsetOwner) ?
                (FieldsetOwner) getParentFragment() :
                (getActivity() != null && getActivity() instanceof FieldsetOwner) ?
                        (FieldsetOwner) getActivity() :
                        null;
    }

    // A listener that alerts us to image capture propertes
    public ImageCapturePropertiesListener getImageCapturePropertiesListener() {
        // Returns null when the activity does not implement it. onCreate and the camera result
        // call it without a check, so an activity hosting a photo input must implement it.
        return (getActivity() != null && getActivity() instanceof ImageCapturePropertiesListener) ?
                (ImageCapturePropertiesListener) getActivity() :
                null;
    }

    // Event listener to handle focus events of individual flex inputs
    private FlexOutputListener pairListener;
    /**
     * The latest focus reported through pairListener, or absent after a blur or a page change.
     */
    private Optional<FlexInput> focusedInput = Optional.absent();
    /**
     * The child-task input whose capture activity is running. It is kept across recreation under
     * IN_PROGRESS_CHILD_INPUT and cleared on any child-capture result.
     */
    private Optional<FlexInput> inProgressChildInput = Optional.absent();
    /**
     * A BehaviorSubject replays the latest value to each new subscriber, so an input view that
     * subscribes late still learns the current focus; before the first setFocusedInput call
     * nothing is replayed.
     */
    private final BehaviorSubject<Optional<FlexInput>> focusedInputWritable = BehaviorSubject.create();
    /**
     * The identity map exposes the subject only as an Observable, so views subscribing through
     * subscribeToFocusedInput cannot push focus values themselves.
     */
    private final Observable<Optional<FlexInput>> focusedInputReadable = focusedInputWritable.map(
            new Func1<Optional<FlexInput>, Optional<FlexInput>>() {
                @Override
                public Optional<FlexInput> call(Optional<FlexInput> flexInputOptional) {
                    return flexInputOptional;
                }
            });

    /**
     * Check-in subscription opened in onResume and torn down in onPause.
     */
    private Subscription currentCheckinSubscription;
    /**
     * Page-event subscription; it is reset to null in onPause so onResume subscribes again.
     */
    private Subscription currentPageSubscription;

    // Miscellaneous views for specific input types that require custom rendering
    Optional<PlaceInputView> placeInputView = Optional.absent();
    /**
     * Set while the input views are built; camera results and updatePhotoInputView use it to show
     * the captured photo.
     */
    Optional<PhotoInputView> photoInputView = Optional.absent();
    /**
     * The view of the child input whose capture is running; it is marked completed when the child
     * result comes back.
     */
    Optional<ChildTaskInputView> inProgressChildInputView = Optional.absent();


    /**
     * An interface that defines the owner of this fieldset, which
     * can receive updates for updated entry.
     */
    public interface FieldsetOwner {
        /** Listen to key data entry changes */
        void onDataEntry(final String fieldsetName, final FlexFormEntry outputs);

        /**
         * Prepares a subscription that returns an Intent to start a data capture activity.
         *
         * @param observationUuid the uuid of an existing child observation, if any
         * @param childTask the child task for which we are registering
         * @param subscriber a subscriber to receive intents to start child capture with
         */
        void prepareChildDataCapture(Optional<ObservationUuid> observationUuid, ItemTask childTask,
                Subscriber<Intent> subscriber);

        /**
         * Called when child input data capture was started
         */
        void onChildDataCaptureStarted();

        /**
         * Called child input data capture completed
         */
        void onChildDataCaptureComplete();

        /**
         * Listen to page events due to user interaction. This is currently used to reset focus
         * when another fieldset becomes active.
         */
        Subscription subscribeToPageEvents(final Subscriber<String> singleEventSubscriber);

        /** Gets an observable that provides access to the ViewDependencyListener */
        Observable<ViewDependencyListener> getViewDependencyListenerObservable();
    }

    /**
     * Receives the photo state: once from onCreate with ABSENT or NOT_REQUIRED, and again after a
     * successful capture with the properties read from the saved image.
     */
    public interface ImageCapturePropertiesListener {
        void onImageCaptured(ImageCaptureProperties imageCaptureProperties);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the arguments stored by newInstance; a fragment made without them has no arguments
        // bundle to read.
        this.itemTask = getArguments().getParcelable("task");
        this.fieldset = getArguments().getParcelable("fieldset");
        this.isInitialCreate = getArguments().getBoolean("is-initial-create");
        this.canCheckinLate = getArguments().getBoolean(CAN_CHECKIN_LATE);
        this.isPlaceDocumentation = getArguments().getBoolean(IS_PLACE_DOCUMENTATION);

        this.photoInput = fieldset.photoInput();
        this.placeInput = fieldset.placeInput();

        // A required photo starts as ABSENT and any other necessity as NOT_REQUIRED, so the
        // activity knows whether a picture is still owed before one is taken.
        if (photoInput.isPresent()) {
            ImageCaptureProperties.Builder imageCapturePropertiesBuilder =
                new ImageCaptureProperties.Builder();
            switch (photoInput.get().necessity()) {
                case REQUIRED:
                    imageCapturePropertiesBuilder.withImageState(ImageState.ABSENT);
                    break;
                default:
                    imageCapturePropertiesBuilder.withImageState(ImageState.NOT_REQUIRED);
            }
            // Initialize our image state back at the Activity level
            getImageCapturePropertiesListener().onImageCaptured(imageCapturePropertiesBuilder.create());
        }

        // If we have saved instance state, we should populate our outputs from the saved instance
        // state first. Otherwise, use the outputs that we received when this Fragment was created
        if (savedInstanceState == null) {
            // On first creation the outputs come straight from the arguments, and the first PHOTO
            // output with a value supplies the path of a photo already taken.
            this.outputs = getArguments().getParcelableArrayList("outputs");

            // Check for image input
            for (FlexOutput o : outputs) {
                if (o.inputType() == FlexInput.InputType.PHOTO
                        && !StringUtil.isNullOrEmpty(o.value())) {
                    capturedPhotoPath = Optional.of(CapturedPhotoPath.create(o.value().string()));
                    break;
                }
            }
        } else {
            // See if we have any saved outputs
            List<FlexOutput> savedOutputs = savedInstanceState.getParcelableArrayList("outputs");
            if (savedOutputs != null) {
                outputs.addAll(savedOutputs);
            }


            // If fieldset contains a photo input, but we haven't managed to restore the file path
            // yet, scan through the outputs looking for a photo input that has an existing file path
            if (photoInput.isPresent() && !capturedPhotoPath.isPresent()) {
                for (FlexOutput output : outputs) {
                    if (output.name().equals(photoInput.get().name()) && !StringUtil
                            .isNullOrEmpty(output.value())) {
                        capturedPhotoPath = Optional.of(CapturedPhotoPath.create(output.value().string()));
                        break;
                    }
                }
            }

            // The same key is read again in onActivityCreated.
            inProgressChildInput = Optional.fromNullable((FlexInput) savedInstanceState.getParcelable(IN_PROGRESS_CHILD_INPUT));
        }

        // Input views read their starting values from this entry, and the listener below writes
        // every change into it.
        this.entry = FlexFormEntry.create(fieldset.inputs(), outputs);

        this.pairListener = new FlexOutputListener() {
            @Override
            public void singleValueUpdated(final FlexOutput output) {
                // An empty value removes the field, so a cleared answer is missing from the entry
                // rather than stored blank.
                if (!StringUtil.isNullOrEmpty(output.value())) {
                    entry.singleValueOutputs().put(output.name(), output);
                } else {
                    entry.singleValueOutputs().remove(output.name());
                }
                // Preferences are saved and the owner is notified on every single change, not only
                // when the form is saved.
                maybeUpdateDefaultPreferences();
                getFieldSetOwnerListener().onDataEntry(fieldset.name(), entry);
            }

            @Override
            public void multiValueUpdated(FieldId name, List<FlexOutput> outputs) {
                // A multi-value update replaces the whole list for that field; an empty list is
                // stored as it is, not removed.
                entry.multiValueOutputs().put(name, outputs);
                maybeUpdateDefaultPreferences();
                getFieldSetOwnerListener().onDataEntry(fieldset.name(), entry);
            }

            @Override
            public void onFocus(FlexInput flexInput) {
                setFocusedInput(Optional.of(flexInput));
            }

            @Override
            public void onBlur(FlexInput flexInput) {
                setFocusedInput(Optional.<FlexInput>absent());
            }

            @Override
            public Subscription subscribeToFocusedInput(
                    final Subscriber<Optional<FlexInput>> focusedInputSubscriber) {
                // Each input view subscribes here and receives the current focus at once, if one
                // has been set.
                return focusedInputReadable.subscribe(focusedInputSubscriber);
            }
        };

        // No input view exists yet, so this only pushes the outputs to the owner's dependency
        // listener.
        updateUi();
    }

    /**
     * Stores the focus and emits it to every subscriber of focusedInputReadable.
     */
    public void setFocusedInput(Optional<FlexInput> flexInput) {
        this.focusedInput = flexInput;
        focusedInputWritable.onNext(focusedInput);
    }

    /** Update the outputs of this fragment */
    public void updateOutputs(List<FlexOutput> updatedOutputs) {
        // Replaces the list's contents in place and sends them out again through updateUi; the
        // entry and the input views are not rebuilt.
        this.outputs.clear();
        this.outputs.addAll(updatedOutputs);
        updateUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fieldset_fragment, container, false);
        // Binds scrollView and inputsContainer, which onActivityCreated fills.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Repeats the restore from onCreate so the value is set before the child-task views
        // compare against it.
        if (savedInstanceState != null) {
            inProgressChildInput = Optional.fromNullable((FlexInput) savedInstanceState.getParcelable(IN_PROGRESS_CHILD_INPUT));
        }

        // Wait until after onCreateView() has run
        getFieldSetOwnerListener().getViewDependencyListenerObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BubbleWrapSubscriber<ViewDependencyListener>() {
                    @Override public void safeOnCompleted() { }

                    @Override public void safeOnError(Throwable e) { unsubscribe(); }

                    @Override
                    public void safeOnNext(ViewDependencyListener dependencyListener) {
                        // Views are built only after the owner emits a dependency listener, and on
                        // the main thread because they change the view tree. One view is made per
                        // input, in fieldset order.
                        for (FlexInput input : fieldset.inputs()) {
                            try {
                                View v;

                                // Each branch hands its view the stored or default output for that
                                // input, so the view starts out filled in.
                                switch (input.inputType()) {
                                    case DATE:
                                        v = new DateInputView(getActivity(), pairListener, input, getSingleValueOutput(input), dependencyListener);
                                        break;
                                    case TEXT:
                                        v = new TextInputView(getActivity(), pairListener, keyboardUtil, input, getSingleValueOutput(input), dependencyListener);
                                        break;
                                    case NUMBER:
                                        v = new NumberInputView(getActivity(), pairListener, keyboardUtil, input, getSingleValueOutput(input), dependencyListener);
                                        break;
                                    // The second output is the unit. It is looked up under
                                    // input.unitName() and defaulted with forUnit true, separately
                                    // from the number's own output.
                                    case NUMBER_WITH_UNITS:
                                        v = new NumberWithUnitsInputView(getActivity(), pairListener, keyboardUtil, input,
                                                getSingleValueOutput(input),
                                                getSingleValueOutput(input, Optional.fromNullable(input.unitName()), true),
                                                dependencyListener);
                                        break;
                                    case SPINNER:
                                        v = new SpinnerInputView(getActivity(), pairListener, input, getSingleValueOutput(input), dependencyListener);
                                        break;
                                    case RADIO:
                                        v = new RadioInputView(getActivity(), pairListener, input, getSingleValueOutput(input),
                                                frescoImageLoader,
                                                dependencyListener);
                                        break;
                                    case CHECKBOX:
                                        v = new CheckboxInputView(getActivity(), pairListener, input, getMultiValueOutputs(input),
                                                frescoImageLoader,
                                                dependencyListener);
                                        break;
                                    case PHOTO:
                                        v = new PhotoInputView(getActivity(), pairListener, input, getSingleValueOutput(input),
                                                new View.OnClickListener() {
                                                    @Override public void onClick(View v) {
                                                        // Only a fresh entry can take a new photo; on later
                                                        // edits the click does nothing.
                                                        if (isInitialCreate) { startCamera(); }
                                                    }
                                                }, frescoImageLoader, dependencyListener);
                                        // Kept so a camera result can update it;
                                        // updatePhotoInputView shows an already captured photo
                                        // right away.
                                        photoInputView = Optional.of((PhotoInputView) v);
                                        updatePhotoInputView();
                                        break;
                                    case PLACE:
                                        // The picker is offered only on a fresh entry that allows
                                        // late check-in and is not documenting a place; otherwise
                                        // the listener is null.
                                        View.OnClickListener clickListener = (isInitialCreate && canCheckinLate && !isPlaceDocumentation) ?
                                                    new View.OnClickListener() {
                                                        @Override public void onClick(View v) {
                                                            // The click can arrive after the fragment is
                                                            // detached, when there is no activity to start the
                                                            // picker from.
                                                            if (getActivity() == null) { return; }

                                                            Intent placeListIntent = new Intent(getActivity(),
                                                                    PlaceListActivity.class);
                                                            // Passes the server's maximum check-in distance to
                                                            // the picker as the radius-meters extra.
                                                            placeListIntent.putExtra("radius-meters",
                                                                    data.getServerConfig().locationCheckinMaxDistanceM);

                                                            startActivityForResult(placeListIntent, LOCATION_ACTIVITY_CODE);
                                                        }
                                                    } : null;
                                        v = new PlaceInputView(getActivity(), pairListener, input, getSingleValueOutput(input),
                                                clickListener, dependencyListener);
                                        placeInputView = Optional.of((PlaceInputView) v);
                                        break;
                                    case CHILD_TASK:
                                        // The input's field id doubles as the uid of the child
                                        // item task.
                                        final ItemUid itemUid = ItemUid.create(input.name().string());
                                        v = new ChildTaskInputView(getActivity(), pairListener, input, getSingleValueOutput(input), new View.OnClickListener() {
                                            @Override public void onClick(final View view) {
                                                // Tell the owner that we have started child data capture
                                                getFieldSetOwnerListener().onChildDataCaptureStarted();

                                                // Remembered so onActivityResult knows which input
                                                // the child result belongs to.
                                                inProgressChildInput = Optional.of(input);

                                                Optional<ObservationUuid> childObsUuid = Optional.absent();

                                                // Look up if there is an existing observation uuid
                                                for (FlexOutput o : outputs) {
                                                    // There is no break, so if several outputs match,
                                                    // the last one's uuid wins; with no match, the owner
                                                    // gets an absent uuid.
                                                    if (o.name().equals(input.name()) && !StringUtil.isNullOrEmpty(o.value())) {
                                                        // Build the existing uuid
                                                        childObsUuid = Optional.of(ObservationUuid.create(o.value().string()));
                                                    }
                                                }

                                                // The owner builds the start Intent and delivers it
                                                // through the subscriber, so the child activity
                                                // starts only when that Intent arrives.
                                                getFieldSetOwnerListener().prepareChildDataCapture(childObsUuid,
                                                        itemTask.childTask(itemUid), new NextSubscriber<Intent>() {
                                                    @Override
                                                    public void safeOnNext(final Intent next) {
                                                        startActivityForResult(next, CHILD_DATA_CAPTURE);
                                                    }
                                                });
                                            }
                                        }, dependencyListener);

                                        // Check for in progress capture
                                        if (inProgressChildInput.isPresent() && inProgressChildInput.get().equals(input)) {
                                            // After recreation this recovers the view of the
                                            // pending child capture, so its result can still mark
                                            // it completed.
                                            inProgressChildInputView = Optional.of((ChildTaskInputView) v);
                                        }

                                        break;
                                    case WEBVIEW:
                                        v = new WebViewInputView(getActivity(), pairListener, input,
                                                getSingleValueOutput(input), connectivityChecker,
                                                dependencyListener);
                                        break;
                                    case PROMPT:
                                        // Prompt inputs get an empty output rather than a stored
                                        // or default one.
                                        v = new PromptInputView(getContext(), pairListener, input, FlexOutput.createEmptyOuput(), dependencyListener);
                                        break;
                                    default:
                                        // The exception is caught below, so an unknown type is
                                        // logged and skipped while the other inputs still render.
                                        throw new InvalidFlexInputException("Unhandled input type: " + input.inputType());
                                }

                                inputsContainer.addView(v);
                            } catch (InvalidFlexInputException ifie) {
                                Timber.e(ifie.getMessage(), ifie);
                            }
                        }

                        // Runs after all views are added, so every non-text view in the tree hides
                        // the keyboard when touched.
                        hideKeyboardRecursively(scrollView);

                        // One emission is enough; unsubscribing keeps a later emission from adding
                        // the views a second time.
                        unsubscribe();
                    }
         });
    }

    /**
     * Go through the layout and set an on touch listener on non editText child views
     */
    public void hideKeyboardRecursively(View child) {
        // EditTexts keep their normal touch handling so they can still take focus and show the
        // keyboard.
        if (!(child instanceof EditText)) {
            child.setOnTouchListener(keyboardHider);
        }

        //If the child is a viewgroup, call recursively on all children
        if (child instanceof ViewGroup) {
            // Walks the whole subtree depth first; ViewGroups themselves also get the listener.
            for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                View innerChild = ((ViewGroup) child).getChildAt(i);

                hideKeyboardRecursively(innerChild);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both subscriptions are closed while paused; onResume opens them again.
        SubscriberUtil.tearDown(currentCheckinSubscription);
        SubscriberUtil.tearDown(currentPageSubscription);
        // Only the page subscription is reset, because onResume checks it for null; the check-in
        // subscription is reassigned whenever it is opened.
        currentPageSubscription = null;
    }

    /**
     * Detect any outputs that are marked "writeToPreference" and use them to update our preferences for this task.
     */
    private void maybeUpdateDefaultPreferences() {
        // Collects the non-empty value of each output flagged writeToPreference, keyed by field
        // name; when names repeat, the later output wins.
        final Map<FieldId, String> touchedPreferences = new HashMap<>();

        for (FlexOutput output : entry.flattened()) {
            if (output.writeToPreference() != null &&
                    !StringUtil.isNullOrEmpty(output.value().string())) {
                touchedPreferences.put(output.name(), output.value().string());
            }
        }

        // Nothing qualifies, so the background write is skipped.
        if (touchedPreferences.isEmpty()) {
            return;
        }

        // A read-modify-write on an IO thread: stored defaults are loaded, overlaid with the
        // touched values, and saved. For example, stored {a=1, b=2} and touched {b=5} become {a=1,
        // b=5}. Failures are logged and dropped.
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override public void run() {
                try {
                    // An empty map is the fallback when no defaults are stored yet.
                    Map<FieldId, String> preferences = flexInputDefaults
                            .get(new HashMap<FieldId, String>());

                    preferences.putAll(touchedPreferences);

                    flexInputDefaults.set(preferences);
                } catch (Throwable e) {
                    Timber.w(e, "Tried to save flex defaults");
                }
            }
        });
    }

    /**
     * Picks the value an input starts with: its declared default first, then the remembered
     * preference. For NUMBER_WITH_UNITS, forUnit chooses between unitDefault and defaultValue, so
     * a number with no defaultValue stays empty even if a preference exists.
     */
    private Optional<OutputValue> getDefaultValue(FlexInput input, boolean forUnit) {
        Optional<OutputValue> defaulty;

        switch (input.inputType()) {
            case NUMBER_WITH_UNITS:
                defaulty = forUnit ? Optional.fromNullable(input.unitDefault()) :
                        Optional.fromNullable(input.defaultValue());
                
                // Only the unit falls back to the stored preference
                if (forUnit && !defaulty.isPresent() && getDefaultPreference(input).isPresent()) {
                    defaulty = Optional.of(OutputValue.create(getDefaultPreference(input).get()));
                }

                break;
            default:
                defaulty = Optional.fromNullable(input.defaultValue());

                // getDefaultPreference is called twice here, and it reads the settings map each
                // time.
                if (!defaulty.isPresent() && getDefaultPreference(input).isPresent()) {
                    defaulty = Optional.of(OutputValue.create(getDefaultPreference(input).get()));
                }
        }

        return defaulty;
    }

    /**
     * Looks up the input's defaultPreference key in the stored defaults. It returns absent when
     * the input names no key or the key has no stored value.
     */
    private Optional<String> getDefaultPreference(FlexInput input) {
        Optional<String> defaultyPref;

        if (input.defaultPreference() == null) {
            defaultyPref = Optional.absent();
        } else {
            Map<FieldId, String> defaultyPrefs = flexInputDefaults.get(new HashMap<FieldId, String>());

            // Currency with no stored default is special: the preferredCurrency setting is read,
            // with the locale's currency code as its fallback. For example, a Japan locale with
            // nothing stored falls back to JPY.
            if (CURRENCY.equals(input.defaultPreference()) &&
                    defaultyPrefs.get(input.defaultPreference()) == null) {
                // For currency, we can derive a default preference if one doesn't exist yet
                String defaultCurrency = null;

                // Currency.getInstance throws IllegalArgumentException for a locale without a
                // country, such as plain English. defaultCurrency then stays null, and the result
                // depends only on what preferredCurrency returns for a null fallback.
                try {
                    defaultCurrency = Currency.getInstance(getResources().getConfiguration().locale)
                            .getCurrencyCode();
                } catch (IllegalArgumentException e) {
                    Timber.v("Couldn't get currency based on locale (" + getResources().getConfiguration().locale + ")");
                }

                defaultyPref = Optional.fromNullable(preferredCurrency.get(defaultCurrency));
            } else {
                defaultyPref = Optional.fromNullable(defaultyPrefs.get(input.defaultPreference()));
            }
        }

        return defaultyPref;
    }

    /**
     * Get an existing output for a flex input, or a default if it's available
     */
    private FlexOutput getSingleValueOutput(final FlexInput input) {
        // A plain input looks up its own name and uses the value default, not the unit default.
        return getSingleValueOutput(input, Optional.<FieldId>absent(), false);
    }
    /**
     * Get an existing output for a flex input, or a default if it's available
     */
    private FlexOutput getSingleValueOutput(final FlexInput input,
                                            final Optional<FieldId> outputName, boolean forUnit) {
        // Looks the entry up under outputName when one is given, otherwise under the input's name.
        // On a miss it builds a new output carrying the default, so callers always get an output.
        FlexOutput output = entry.singleValueOutputs().get(outputName.or(input.name()));

        if (output == null) {
            output = FlexOutput.create(input, getDefaultValue(input, forUnit), outputName);
        }

        return output;
    }

    /**
     * Get one or more existing outputs for a flex input, or a default if it's available
     */
    private List<FlexOutput> getMultiValueOutputs(final FlexInput input) {
        // A stored list wins over defaults even when it is empty; only a missing key falls back,
        // which yields at most one default output.
        List<FlexOutput> output = entry.multiValueOutputs().get(input.name());

        if (output == null) {
            // Fall back to the default value, if there is one
            output = new ArrayList<>();
            Optional<OutputValue> defaultValue = getDefaultValue(input, false);
            if (defaultValue.isPresent()) {
                output.add(FlexOutput.create(input, defaultValue));
            }
        }

        return output;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flattened entry, so edits made since creation survive and onCreate reads them
        // back under the same key.
        outState.putParcelableArrayList("outputs", entry.flattened());
        // orNull stores null when no child capture is pending, and onCreate's fromNullable turns
        // that back into absent.
        outState.putParcelable(IN_PROGRESS_CHILD_INPUT, inProgressChildInput.orNull());
    }

    @Override public void onResume() {
        super.onResume();

        // On a fresh entry with a place input, each check-in emission becomes the place answer:
        // the place's display name, or an absent value that clears it.
        if (isInitialCreate && placeInput.isPresent()) {
            currentCheckinSubscription = data.getCheckinObservable()
                    .subscribe(new NextSubscriber<Pair<Optional<PolygonSurvey>, Optional<Checkin>>>() {
                @Override public void safeOnNext(Pair<Optional<PolygonSurvey>, Optional<Checkin>> place) {
                    Optional<OutputValue> out = (place.second.isPresent()) ?
                            Optional.of(OutputValue.create(place.second.get().place().getDisplayName()))
                            : Optional.<OutputValue>absent();
                    pairListener.singleValueUpdated(FlexOutput.create(placeInput.get(), out));
                    // Refreshes the place view from data.getCheckin() once the answer is recorded.
                    updateUi();
                }
            });
        }

        // Subscribe to page event changes to clear focusable views
        if (currentPageSubscription == null && fieldset.hasFocusableInput()) {
            currentPageSubscription = getFieldSetOwnerListener().subscribeToPageEvents(new NextSubscriber<String>() {
                @Override
                public void safeOnNext(final String activeFieldsetId) {
                    // When another fieldset becomes the active page, focus here is cleared for
                    // every focus subscriber.
                    if (!activeFieldsetId.equals(fieldset.name())) {
                        setFocusedInput(Optional.<FlexInput>absent());
                    }
                }
            });
        }

        // Runs on every resume, so the place view and the dependency listener reflect the current
        // state when the user returns.
        updateUi();
    }

    private void updateUi() {
        // Bails out when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The place view follows the current check-in, not the stored output: a check-in shows the
        // place name, and no check-in clears the view.
        if (isInitialCreate && placeInput.isPresent() && placeInputView.isPresent()) {
            if (data.getCheckin().isPresent()) {
                placeInputView.get().setLocation(data.getCheckin().get().place().getDisplayName());
            } else {
                placeInputView.get().clearLocation();
            }
        }

        // Sends the full outputs list, not the entry, to the first dependency listener emitted,
        // then unsubscribes.
        getFieldSetOwnerListener().getViewDependencyListenerObservable()
                .subscribe(new BubbleWrapSubscriber<ViewDependencyListener>() {
                    @Override public void safeOnCompleted() { }

                    @Override public void safeOnError(Throwable e) { unsubscribe(); }

                    @Override
                    public void safeOnNext(ViewDependencyListener dependencyListener) {
                        dependencyListener.outputChanged(outputs);
                        unsubscribe();
                    }
                });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // reset nulls inputsContainer, so the input views are removed before it runs;
        // onActivityCreated adds fresh ones when the view is recreated.
        inputsContainer.removeAllViews(); // free up our view hierarchy via refs
        ButterKnife.reset(this);
    }

    /**
     * The parameter data shadows the DataManager field, so inside this method data means the
     * result Intent.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LOCATION_ACTIVITY_CODE) {
            // Check to see if they selected a location
            if (resultCode == Activity.RESULT_OK) {
                // checkin runs only on RESULT_OK; a cancelled picker changes nothing.
                Place p = data.getParcelableExtra("com.cyterel.v1.PLACE");
                checkin(p);
            }
        } else if (requestCode == CAMERA_ACTIVITY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ImageCaptureProperties.Builder imageCapturePropertiesBuilder =
                    new ImageCaptureProperties.Builder();

                // The camera wrote to the temp file given in startCamera; its path is rebuilt
                // here.
                CapturedPhotoPath cachedPhotoPath = CapturedPhotoPath.create(
                   Uri.fromFile(temporaryPhotoFile()).getPath());
                try {
                    // Order matters: the temp file is moved into the app folder, the moved file is
                    // validated, and only after that is the photo shown, recorded and reported.
                    // Any exception skips the remaining steps and goes to onCameraError.
                    capturedPhotoPath = Optional.of(
                        imageStorageUtil.movePhotoToAppDir(cachedPhotoPath));
                    fileValidator.validateImageFile(capturedPhotoPath.get());
                    updatePhotoInputView();

                    // Fills the builder from the saved file before the builder is handed to the
                    // listener below.
                    imageCapturePropertiesUtil.populateImageCaptureProperties(
                        imageCapturePropertiesBuilder, capturedPhotoPath.get().photoFilePath());

                    // The photo answer is the app-folder path, recorded through the same listener
                    // as typed answers.
                    pairListener.singleValueUpdated(FlexOutput.create(photoInput.get(),
                       Optional.of(OutputValue.create(capturedPhotoPath.get().photoFilePath()))));

                    CustomDimension imageSavedEventStatus =
                        new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                            CustomDimensionType.STATUS,
                            CustomDimensionValue.SUCCESS.getValue());
                    eventTracker.trackEventWithDimension(PremiseEvent.TASK_IMAGE_SAVED.getEventName(),
                        imageSavedEventStatus);

                    getImageCapturePropertiesListener().onImageCaptured(
                        imageCapturePropertiesBuilder.create());
                } catch (IOException | InvalidFileException | EmptyFileException ioe) {
                   onCameraError(ioe);
                }
            }
        } else if (requestCode == CHILD_DATA_CAPTURE) {
            // A cancelled child capture leaves the answer unchanged, but the pending input is
            // still cleared below.
            if (resultCode == Activity.RESULT_OK && inProgressChildInput.isPresent()) {
                UploadWithLocalPhoto upload = data.getParcelableExtra("observation");
                // The child observation's uuid becomes the answer value, and a later click on this
                // input passes it to prepareChildDataCapture as the existing observation.
                pairListener.singleValueUpdated(FlexOutput.create(
                        inProgressChildInput.get(),
                        Optional.of(OutputValue.create(upload.uuid().toString()))));

                if (inProgressChildInputView.isPresent()) {
                    inProgressChildInputView.get().setCompleted(true);
                } else {
                    Timber.e("Got child activity result, but could not find in-progress child view");
                }

                // NOTIFY TASK OWNER WE ARE DONE
                getFieldSetOwnerListener().onChildDataCaptureComplete();
            }

            // Cleared on every child result, whether it succeeded or not, so a stale input cannot
            // receive a later result.
            inProgressChildInput = Optional.absent();
            inProgressChildInputView = Optional.absent();
        }
    }

    // ==================================================== SPECIAL PHOTO INPUT HANDLING =================================================================

    private void updatePhotoInputView() {
        // Does nothing until the photo view exists; onActivityCreated calls it again once the view
        // has been made.
        if (photoInput.isPresent() && photoInputView.isPresent()) {
            if (capturedPhotoPath.isPresent()) {
                photoInputView.get().setImage(capturedPhotoPath.get());
            } else {
                photoInputView.get().clearImage();
            }
        }
    }

    private File temporaryPhotoFile() {
        // Must give the same path in startCamera and in onActivityResult. The app's own folder
        // keeps the capture out of other apps' reach.
        return new File(getActivity().getExternalFilesDir(null),
                TMP_IMAGE);
    }

    /**
     * Use a temporary location for taking photos; the result is moved into the app
     * directory once the camera returns.
     */
    private void startCamera() {
        // Deleting the file first means a leftover from an earlier capture cannot be taken for the
        // new photo.
        File temporaryPhoto = temporaryPhotoFile();

        temporaryPhoto.delete();

        // A file uri may not leave the app on Android 7 and later, so the camera gets a content
        // uri and the grant to write it, which ClipData carries on every version.
        Uri photoUri = FileProvider.getUriForFile(getActivity(), PHOTO_AUTHORITY, temporaryPhoto);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        cameraIntent.setClipData(ClipData.newRawUri(null, photoUri));
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Provide a hint regarding any camera entities available on this device
        imageCapturePropertiesUtil.addAvailableCameraEntities(getActivity(), cameraIntent);

        // The result arrives in onActivityResult under CAMERA_ACTIVITY_CODE, and the photo is then
        // read from the same temp file.
        startActivityForResult(cameraIntent, CAMERA_ACTIVITY_CODE);
    }

    /**
     * Logs, tracks and toasts a failed save; the toast is skipped when the fragment has no
     * activity.
     */
    private void onCameraError(Throwable t) {
        Timber.e(t, "Camera error");

        trackErrorEvent(t);

        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.toast_error_save_picture, Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void trackErrorEvent(Throwable exception) {
        // The failure event carries the task type, exception type and message, free memory and a
        // FAIL status, under the same event name as the success event.
        CustomDimension taskDimension =
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                        CustomDimensionType.TASK_TYPE, ObsType.FLEX.toString());
        CustomDimension memoryLeftDimension =
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                        CustomDimensionType.AVAILABLE_MEMORY,
                        String.valueOf(runtimeUtil.getMemoryLeft()));
        CustomDimension statusDimension =
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                        CustomDimensionType.STATUS, CustomDimensionValue.FAIL.getValue());
        eventTracker.trackEventWithDimension(PremiseEvent.TASK_IMAGE_SAVED.getEventName(),
                taskDimension,
                CustomDimension.handledExceptionType(exception),
                CustomDimension.handledExceptionMessage(exception),
                memoryLeftDimension, statusDimension);
    }

    // ================================================================ CHECKIN HANDLER STUFF =======================================================

    /**
     * Checks into the selected place, offering a forced check-in when the result
     * asks for one.
     */
    private void checkin(Place placeToCheckInto) {
        // Shown until a result or an error arrives; both paths dismiss it.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getString(R.string.checking_in));
        progress.setIndeterminate(true);
        progress.setOwnerActivity(getActivity());
        progress.show();
        // Captured for the dialogs, because inside the subscriber this refers to the subscriber.
        final FieldsetFragment fragment = this;

        data.subscribeToNewCheckin(placeToCheckInto, new BubbleWrapSubscriber<CheckinResult>() {
            @Override
            public void safeOnCompleted() {
            }

            @Override
            public void safeOnError(Throwable t) {
                Timber.e(t, "Error checking in");
                // Location problems open a dialog about the setting that needs changing; any other
                // error is only logged.
                if (t instanceof LocationServicesDisabledException) {
                    NeedsLocationDialog.showDialog(fragment,
                        R.string.enable_location_service);
                } else if (t instanceof LowQualityLocationModeException) {
                    NeedsLocationDialog.showDialog(fragment,
                        R.string.dialog_needs_network_location_message);
                }
                progress.dismiss();
                // An error ends the subscription; safeOnNext does not unsubscribe.
                unsubscribe();
            }

            @Override
            public void safeOnNext(CheckinResult result) {
                progress.dismiss();

                // SUCCESS only logs, FAILURE_FORCE_CHECKIN offers the force dialog, and any other
                // code is reported as too far away to check in.
                switch (result.resultCode) {
                    case SUCCESS:
                        Timber.v("Checked into " + placeToCheckInto.getDisplayName());
                        break;
                    case FAILURE_FORCE_CHECKIN:
                        showForceCheckinDialog(placeToCheckInto, result);
                        break;
                    default:
                        Toast.makeText(getActivity(), R.string.too_far_away_to_checkin,
                                Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void showForceCheckinDialog(Place place, CheckinResult result) {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        ForceCheckinDialog forceCheckinDialog = ForceCheckinDialog.newInstance(place,
                result.location, result.maxDistance, false);

        forceCheckinDialog.show(getChildFragmentManager(), "dialog_force_checkin");
    }




    /**
     * Returning false lets the touched view still handle the event after the keyboard is hidden.
     */
    private final View.OnTouchListener keyboardHider = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            keyboardUtil.hideKeyboard(v);
            return false;
        }
    };

    @Override
    protected List<Object> getModules() {
        // Supplies FieldsetFragmentModule to InjectingFragment for this fragment's injection.
        return Arrays.asList((Object) new FieldsetFragmentModule());
    }

    /**
     * Packs everything onCreate reads into the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static FieldsetFragment newInstance(ItemTask task, FlexFieldset fieldset,
                                               ArrayList<FlexOutput> outputs,
                                               boolean isInitialCreate,
                                               boolean canCheckinLate,
                                               boolean isPlaceDocumentation) {
        Bundle args = new Bundle();
        args.putParcelable("task", task);
        args.putParcelable("fieldset", fieldset);
        args.putParcelableArrayList("outputs", outputs);
        args.putBoolean("is-initial-create", isInitialCreate);
        args.putBoolean(CAN_CHECKIN_LATE, canCheckinLate);
        args.putBoolean(IS_PLACE_DOCUMENTATION, isPlaceDocumentation);

        FieldsetFragment f = new FieldsetFragment();
        f.setArguments(args);
        return f;
    }
}
