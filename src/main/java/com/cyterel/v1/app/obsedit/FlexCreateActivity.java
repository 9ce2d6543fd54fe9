/*
 * Runs a paged form capture for one task. onCreate reads the task and its optional edit, parent,
 * place and polygon context from intent extras, then gets a form template from saved state, the
 * edited observation, the task, or an async subscription. initializeFlexForm turns its fieldsets
 * into view pager pages. Fragments report input through onDataEntry into fieldsetEntries, whose
 * flattened outputs drive the ViewDependencyListener checks in onClickNext and, on the last page,
 * the builder passed to saveObservation. Each page move publishes the fieldset name to page
 * subscribers and calls updateUi.
 */
package com.cyterel.v1.app.obsedit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.annotations.ForTime;
import com.cyterel.app.data.exception.LocationServicesDisabledException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.location.LocationSpeed;
import com.cyterel.model.Checkin;
import com.cyterel.model.DeepLinkReferrer;
import com.cyterel.model.ImageCaptureProperties;
import com.cyterel.model.ItemTask;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LocationMode;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.WorkItem;
import com.cyterel.model.flex.FlexFieldset;
import com.cyterel.model.flex.FlexForm;
import com.cyterel.model.flex.FlexFormEntry;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.model.util.StringUtil;
import com.cyterel.preferences.LastConfirmCheckinTime;
import com.cyterel.preferences.WorkInProgressParentObservation;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.dialog.NeedsLocationDialog;
import com.cyterel.v1.app.fragment.checkin.CheckinFragment;
import com.cyterel.v1.app.fragment.checkin.ConfirmCheckinDialog;
import com.cyterel.v1.app.obsedit.flex.CriteriaAdapter;
import com.cyterel.v1.app.obsedit.flex.CriteriaDialog;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.EmptySubscriber;
import com.cyterel.v1.util.NextSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

import static com.cyterel.guava_lite.Optional.absent;
import static com.cyterel.guava_lite.Optional.fromNullable;
import static com.cyterel.guava_lite.Optional.of;
import static java.util.Collections.unmodifiableList;

/**
 * Activity to capture data for a task.
 */
public class FlexCreateActivity
    extends PremiseAuthenticatedActivity implements
    ConfirmCheckinDialog.ConfirmCheckinDialogListener,
    FieldsetFragment.FieldsetOwner,
    FieldsetFragment.ImageCapturePropertiesListener {
  @Inject ConnectivityChecker connectivityChecker;
  @Inject DataManager data;
  @Inject @ForTime Scheduler timingScheduler;
  /**
   * Uuid of an observation whose child capture is under way; set in onChildDataCaptureStarted and
   * removed after a successful save when it matches this capture's uuid.
   */
  @Inject @WorkInProgressParentObservation JacksonLocalSetting<ObservationUuid> wipParentObservation;
  /**
   * Milliseconds of the last confirm-check-in prompt, read with a default of 0, so with nothing
   * stored the gap to now is normally wider than the nag window.
   */
  @Inject @LastConfirmCheckinTime LongLocalSetting lastConfirmCheckinTime;
  @Inject ExperimentPreferences experimentPreferences;

  /**
   * The next four keys are written in onSaveInstanceState and read back in restoreState; fieldset
   * entries use getFieldsetKey instead.
   */
  private static final String FIELDSETS = "fieldsets";
  private static final String ACTIVE_FIELDSET = "fieldset_active_index";
  private static final String TEMPLATE = "template";
  private static final String CHECKIN_REQUIRED = "checkin_required";
  /**
   * Request code for the help screen; onActivityResult passes every result on to the check-in
   * fragment whatever its code.
   */
  private static final int NUX = 1;

  @InjectView(R.id.criteria_container) ListView criteriaList;
  @InjectView(R.id.progressBarIndeterminate) View progressBar;
  @InjectView(R.id.data_create_pager) LockedViewPager viewPager;
  @InjectView(R.id.observation_criteria) View oldCriteria;
  @InjectView(R.id.view_all) TextView viewAll;
  @InjectView(R.id.instructions) TextView instructions;
  @InjectView(R.id.next_button_text) TextView nextButtonText;
  @InjectView(R.id.next_button) LinearLayout nextButton;
  @InjectView(R.id.prev_button) LinearLayout prevButton;
  @InjectView(R.id.page_indicator_text) TextView pageIndicatorText;

  ProgressDialog saveObsProgressDialog;

  /**
   * A BehaviorSubject replays its latest listener to each new subscriber, so a fragment that
   * subscribes after the form is set up still receives it; getValue is null until the first
   * onNext.
   */
  private BehaviorSubject<ViewDependencyListener> viewDependencyListenerBehaviorSubject = BehaviorSubject.create();

  private final BehaviorSubject<String> activeFieldsetWritable = BehaviorSubject.create();
  /**
   * Subscribers get this mapped stream rather than the subject, so they receive the latest and
   * later fieldset names but cannot push one.
   */
  private final Observable<String> activeFieldsetReadable =
      activeFieldsetWritable.map(new Func1<String, String>() {
        @Override
        public String call(String string) {
          return string;
        }
      });

  /**
   * Pages in pager order, including an appended child-tasks fieldset when the task yields one; set
   * to null in onDestroy.
   */
  private ArrayList<FlexFieldset> fieldsets;
  private ItemTask itemTask;
  /**
   * Scheduler time when onCreate ran; getObservationBuilder pairs it with the time of the build.
   */
  private long startedAt = 0;
  private Optional<UploadWithLocalPhoto> observation = Optional.absent();
  private Optional<ObservationUuid> parentUuid = Optional.absent();
  private Optional<DeepLinkReferrer> referrer = Optional.absent();
  /**
   * One entry per fieldset name, replaced on each onDataEntry; outputs aggregated from it follow
   * HashMap iteration order, not page order.
   */
  private Map<String, FlexFormEntry> fieldsetEntries = new HashMap<>();
  private Optional<PlaceTask> placeTask = Optional.absent();
  private Optional<PolygonTask> polygonTask = Optional.absent();
  private ObservationUuid observationUuid;
  private Optional<WorkItem> parentItem = Optional.absent();
  /**
   * Set to true in getInitializedFieldsets when a place input is hidden, and carried across
   * recreation through saved state.
   */
  private boolean checkinRequired = false;
  private boolean allowCheckin = false;
  private boolean isPlaceDocumentation = false;
  private boolean isPlaceInputPresent = false;
  private ImageCaptureProperties imageCaptureProperties;
  private Optional<FlexForm> template = absent();

  private Subscription locationSubscription;
  private BubbleWrapSubscriber<Optional<FlexForm>> templateSubscriber;

  private static final String
      PLACE = "place",
      POLYGON = "polygon",
      NON_PBT = "non-pbt";

  /**
   * Extras for a fresh capture: every optional context is absent, so a new random uuid is created.
   */
  public static Bundle getExtras(ItemTask itemTask, boolean launchedByPlaceListActivity) {
    return getExtras(itemTask, absent(), absent(), absent(), absent(), absent(), absent(), launchedByPlaceListActivity);
  }

  /**
   * Extras for editing a saved observation: the flag is passed as true, so onCreate sets
   * allowCheckin to false, and the observation's own uuid is reused.
   */
  public static Bundle getExtras(UploadWithLocalPhoto observation) {
    return getExtras(observation.itemTask(), of(observation), absent(), absent(), absent(), absent(), absent(), true);
  }

  public static Bundle getExtras(ItemTask itemTask,
                                 Optional<UploadWithLocalPhoto> observation,
                                 Optional<DeepLinkReferrer> referrer,
                                 Optional<PlaceTask> placeTask,
                                 Optional<PolygonTask> polygonTask,
                                 Optional<ObservationUuid> parentUuid,
                                 Optional<WorkItem> parentItem,
                                 boolean launchedByPlaceListActivity) {
    Bundle args = new Bundle();

    args.putParcelable("task", itemTask);
    args.putParcelable("observation", observation.orNull());
    args.putParcelable("referrer", referrer.orNull());
    args.putParcelable("place-task", placeTask.orNull());
    args.putParcelable("polygon-task", polygonTask.orNull());
    args.putParcelable("parent-obs-uuid", parentUuid.orNull());
    args.putParcelable("parent-item", parentItem.orNull());
    // The uuid lives in the extras rather than being made in onCreate, so an activity recreated
    // from the same intent keeps the same uuid; an edit keeps the uuid of the observation it
    // edits.
    args.putParcelable("observation-uuid",
                       observation.isPresent() ? observation.get().uuid() : ObservationUuid.createRandom());
    args.putBoolean("is-place-documentation", launchedByPlaceListActivity);

    return args;
  }

  /**
   * False when there is no server config, when the config turns interstitials off, or when the
   * work item has no interstitial content.
   */
  private boolean taskInterstitialEnabled() {
    ServerConfig config = data.getServerConfig();
    return config != null && config.taskInterstitialEnabled && itemTask.workItem().hasInterstitialContent();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);

    if (getSupportActionBar() == null) {
      finish();
    }

    setContentView(R.layout.flex_create_activity);
    ButterKnife.inject(this);
    intercomNotificationBubbleEnabled = false;

    // Start time for the capture; later rebuilds of the observation reuse it.
    startedAt = timingScheduler.now();

    itemTask = getIntent().getParcelableExtra("task");
    observationUuid = getIntent().getParcelableExtra("observation-uuid");
    observation = fromNullable((UploadWithLocalPhoto) getIntent().getParcelableExtra("observation"));
    referrer = fromNullable((DeepLinkReferrer) getIntent().getParcelableExtra("referrer"));
    placeTask = fromNullable((PlaceTask) getIntent().getParcelableExtra("place-task"));
    polygonTask = fromNullable((PolygonTask) getIntent().getParcelableExtra("polygon-task"));
    parentUuid = fromNullable((ObservationUuid) getIntent().getParcelableExtra("parent-obs-uuid"));
    parentItem = fromNullable((WorkItem) getIntent().getParcelableExtra("parent-item"));
    isPlaceDocumentation = getIntent().getBooleanExtra("is-place-documentation", false);

    // task class attached to the task-started analytics event
    String taskClass;
    if (placeTask.isPresent()) {
      taskClass = PLACE;
    } else if (polygonTask.isPresent()) {
      taskClass = POLYGON;
    } else {
      taskClass = NON_PBT;
    }

    // check if the capture can allow for checkin
    // checkin is possible if
    // - this is not for editing an observation
    // - this task was not launched for place documentation
    // - this task is neither a place-based nor a polygon-based task
    allowCheckin = !observation.isPresent() && !isPlaceDocumentation && taskClass.equals(NON_PBT);

    // Null for a new capture until a fieldset fragment reports a capture through onImageCaptured.
    imageCaptureProperties = observation.isPresent() ? observation.get().imageCaptureProperties() : null;

    // The criteria header appears only when the work item has visible criteria and no interstitial
    // shows them instead; with one criterion the view-all link is hidden, since 1 is less than 2.
    if (!itemTask.workItem().visibleCriteria().isEmpty() && !taskInterstitialEnabled()) {
      criteriaList.setAdapter(
          new CriteriaAdapter(FlexCreateActivity.this,
                              itemTask.workItem().visibleCriteria(),
                              R.layout.criterion_layout_white));
      criteriaList.setDivider(null);
      oldCriteria.setVisibility(View.VISIBLE);

      if (itemTask.workItem().visibleCriteria().size() < 2) {
        viewAll.setVisibility(View.GONE);
      }
    } else {
      oldCriteria.setVisibility(View.GONE);
    }

    // A child capture shows the parent work item's prompt as the title and its own prompt as the
    // subtitle.
    if (parentItem.isPresent()) {
      setTitle(parentItem.get().shortPrompt());
      getSupportActionBar().setSubtitle(itemTask.workItem().shortPrompt());
    } else {
      setTitle(itemTask.workItem().shortPrompt());
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    CustomDimension taskNameDimension =
        new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                            CustomDimensionType.TASK_NAME,
                            itemTask.workItem().shortPrompt());
    CustomDimension taskTypeDimension =
        new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                            CustomDimensionType.TASK_TYPE,
                            itemTask.workItem().shortPrompt());
    CustomDimension taskClassDimension =
        new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                            CustomDimensionType.TASK_CLASS,
                            taskClass);

    eventTracker.trackEventWithDimension(PremiseEvent.TASK_STARTED.getEventName(),
                                         taskNameDimension,
                                         taskTypeDimension,
                                         taskClassDimension);

    // Opens the help page automatically only when the task has a help URL that is not yet marked
    // as seen.
    launchNuxIfItemTaskNotDisplayed(false);

    // Template sources in order of precedence: restored state, then the edited observation's own
    // form, then the task's form if it has fieldsets, else an async fetch with the progress bar
    // shown and both buttons disabled until a value arrives.
    if (savedInstanceState != null) {
      restoreState(savedInstanceState);
      // restoreState does not publish a listener, so one is built here from the restored fieldsets
      // for the fragments and requirement checks.
      viewDependencyListenerBehaviorSubject.onNext(new ViewDependencyListener(fieldsets, experimentPreferences));
    } else if (observation.isPresent() && observation.get().itemTask() != null) {
      initializeFlexForm(of(observation.get().itemTask().workItem().flexForm()));
    } else if(!itemTask.workItem().flexForm().fieldsets().isEmpty()){
      initializeFlexForm(of(itemTask.workItem().flexForm()));
    } else {
      progressBar.setVisibility(View.VISIBLE);
      disableButtons();
      data.subscribeToTemplate(itemTask,
          templateSubscriber = new BubbleWrapSubscriber<Optional<FlexForm>>() {
            @Override
            public void safeOnCompleted() {
            }

            @Override
            public void safeOnError(Throwable e) {
              // A failed template fetch shows the incomplete-form toast and finishes the activity.
              Timber.e(e, "template can't be resolved");
              finishBecause(R.string.error_incomplete_form);
              progressBar.setVisibility(View.GONE);
            }

            @Override
            public void safeOnNext(Optional<FlexForm> templateOptional) {
              initializeFlexForm(templateOptional);
              // Only the first template emitted is used; later emissions cannot rebuild the pager.
              unsubscribe();
              enableButtons();
              progressBar.setVisibility(View.GONE);
            }
          });
    }
  }

  /**
   * Dropping the reference lets save build a new dialog after the activity returns to the
   * foreground.
   */
  @Override public void onStop() {
    super.onStop();
    if (saveObsProgressDialog != null && saveObsProgressDialog.isShowing()) {
      saveObsProgressDialog.dismiss();
    }
    saveObsProgressDialog = null;
  }

  @Override protected void onDestroy() {
    // Ends a pending template fetch so its callbacks do not touch views after destruction.
    SubscriberUtil.tearDown(templateSubscriber);
    viewPager.setAdapter(null);
    viewPager = null;
    fieldsets = null;
    super.onDestroy();
  }

  /**
   * An absent template, or a template whose initialized fieldsets are empty, finishes the activity
   * with the incomplete-form toast; otherwise this publishes the listener, builds the pager, marks
   * the first fieldset active and refreshes the UI, in that order.
   */
  private void initializeFlexForm(Optional<FlexForm> flexFormOptional) {
    template = flexFormOptional;

    if (!template.isPresent()) {
      finishBecause(R.string.error_incomplete_form);
    } else {
      // Read-only view so building the page list cannot alter the template's own fieldset list.
      List<FlexFieldset> originalFieldsets = unmodifiableList(template.get().fieldsets());
      fieldsets = getInitializedFieldsets(originalFieldsets);
      isPlaceInputPresent = checkIfPlaceInputIsPresent();
      if (fieldsets.isEmpty()) {
        finishBecause(R.string.error_incomplete_form);
      } else {
        // For an edit, each fieldset starts with an entry built from its inputs and the saved
        // outputs relevant to it, so the pages open prefilled and the aggregate already holds the
        // old answers.
        if (observation.isPresent()) {
          fieldsetEntries.clear();
          for (FlexFieldset fieldset : fieldsets) {
            FlexFormEntry entry = FlexFormEntry.create(fieldset.inputs(),
                fieldset.relevantOutputs(observation.get().outputs()));
            fieldsetEntries.put(fieldset.name(), entry);
          }
        }

        viewDependencyListenerBehaviorSubject.onNext(new ViewDependencyListener(fieldsets, experimentPreferences));
        this.setupViewPager();
        // Page subscribers receive the first fieldset's name as the opening page event.
        activeFieldsetWritable.onNext(fieldsets.get(0).name());
        updateUi();
      }
    }
  }

  /**
   * The checkin requirement is read back from the saved state.
   * Whether a place input is present is recomputed from the restored fieldsets.
   */
  private void restoreState(Bundle savedInstanceState) {
    // An absent saved template is read back as absent.
    template = fromNullable((FlexForm) savedInstanceState.getParcelable(TEMPLATE));
    checkinRequired = savedInstanceState.getBoolean(CHECKIN_REQUIRED);
    fieldsets = savedInstanceState.getParcelableArrayList(FIELDSETS);
    int activeFieldsetIndex = savedInstanceState.getInt(ACTIVE_FIELDSET);
    isPlaceInputPresent = checkIfPlaceInputIsPresent();

    fieldsetEntries.clear();
    for (FlexFieldset fieldset : fieldsets) {
      // Fieldsets with no saved entry get none, so the map holds only those that had one.
      FlexFormEntry entry = savedInstanceState.getParcelable(getFieldsetKey(fieldset.name()));
      if (entry != null) {
        fieldsetEntries.put(fieldset.name(), entry);
      }
    }
    this.setupViewPager();
    // The saved page index is applied only after setupViewPager has created the adapter.
    viewPager.setCurrentItem(activeFieldsetIndex);
    activeFieldsetWritable.onNext(fieldsets.get(0).name());
    updateUi();
  }

  /**
   * True as soon as any fieldset has a place input; false for an empty list.
   */
  private boolean checkIfPlaceInputIsPresent() {
    for (FlexFieldset fieldset : fieldsets) {
      if (fieldset.placeInput().isPresent()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Example: with check-in allowed and template fieldsets A (with a place input) and B, the result
   * is a copy of A with the place input hidden, then B, and checkinRequired becomes true; a
   * child-tasks fieldset is appended last when createForChildTasks returns one. checkinRequired is
   * only ever set to true here, never back to false.
   */
  private ArrayList<FlexFieldset> getInitializedFieldsets(List<FlexFieldset> originalFieldsets) {
    ArrayList<FlexFieldset> initializedFieldsets = new ArrayList<>();

    // when checkin is allowed, a fieldset with a place input gets that input hidden
    // and a checkin becomes required instead
    if (allowCheckin) {
      for (FlexFieldset fieldset : originalFieldsets) {
        Optional<FlexInput> placeInput = fieldset.placeInput();
        if (placeInput.isPresent()) {
          checkinRequired = true;
          initializedFieldsets.add(fieldset.shallowCopyWithPlaceInputNotVisible());
        } else {
          initializedFieldsets.add(fieldset);
        }
      }
    } else {
      // Edits, place documentation and place or polygon tasks keep every fieldset as it is.
      initializedFieldsets.addAll(originalFieldsets);
    }

    Optional<FlexFieldset> childTasksFieldset =
        FlexFieldset.createForChildTasks(getString(R.string.complete_all_the_tasks),
            itemTask.childItems());
    if (childTasksFieldset.isPresent()) {
      initializedFieldsets.add(childTasksFieldset.get());
    }

    return initializedFieldsets;
  }

  /**
   * Shows the given string resource as a long toast, then finishes.
   */
  private void finishBecause(int reason) {
    Toast.makeText(this, reason, Toast.LENGTH_LONG).show();
    finish();
  }

  /**
   * Returns true even when nothing is inflated; help shows only when the work item has a help URL,
   * and criteria under the same rule as the header in onCreate.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    boolean helpShouldBeVisibleInMenu = itemTask.workItem().helpUrl() != null;
    boolean criteriaVisible = !taskInterstitialEnabled() &&
        !itemTask.workItem().visibleCriteria().isEmpty();

    // Don't inflate the menu if we're not going to show anything
    if (helpShouldBeVisibleInMenu || criteriaVisible) {
      getMenuInflater().inflate(R.menu.data_create_menu, menu);

      menu.findItem(R.id.help).setVisible(helpShouldBeVisibleInMenu);
      menu.findItem(R.id.criteria).setVisible(criteriaVisible);
    }
    return true;
  }

  @Override protected Object getActivityModule() {
    return new FlexCreateActivityModule();
  }

  /**
   * Builds the adapter only once, so repeated calls keep the first adapter and its starting
   * aggregate; swiping is enabled only when the server config marks an internal user, and a
   * missing config leaves it off.
   */
  protected void setupViewPager() {
    if (viewPager.getAdapter() == null) {
      viewPager.setAdapter(new FieldsetPagerAdapter(
          getSupportFragmentManager(),
          fieldsets,
          aggregateEntry(),
          taskInterstitialEnabled(),
          itemTask, observation, placeTask, isPlaceDocumentation));
      ServerConfig sc = data.getServerConfig();
      viewPager.setSwipable(sc != null && sc.internalUser);
      viewPager.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * Saves each fieldset entry under its own key, then the page list, template, current page and
   * check-in flag; restoreState reads back the same keys.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    for (String fieldsetName : fieldsetEntries.keySet()) {
      outState.putParcelable(getFieldsetKey(fieldsetName), fieldsetEntries.get(fieldsetName));
    }
    outState.putParcelableArrayList(FIELDSETS, fieldsets);
    outState.putParcelable(TEMPLATE, template.orNull());
    outState.putInt(ACTIVE_FIELDSET, viewPager.getCurrentItem());
    outState.putBoolean(CHECKIN_REQUIRED, checkinRequired);
  }

  /**
   * For a fieldset named address the key is fieldset-address.
   */
  private String getFieldsetKey(String fieldsetName) {
    return "fieldset-" + fieldsetName;
  }

  /**
   * Asks for fast updates at the lowest known location quality; each fix may prompt to confirm the
   * check-in, and a disabled location service or low-quality mode error shows a dialog naming what
   * to enable.
   */
  @Override protected void onResume() {
    super.onResume();
    final FlexCreateActivity activity = this;
    locationSubscription =
        data.subscribeToNewLocationUpdates(FlexCreateActivity.this, LocationSpeed.FAST,
            LocationMode.lowestKnownQuality(), 0, 0, 0,
            new EmptySubscriber<LocationMeasurement>() {
              @Override public void onNext(LocationMeasurement location) {
                maybeLaunchConfirmLocationDialog();
              }

              @Override public void onError(Throwable t) {
                Timber.e(t, "Error checking in");

                if (t instanceof LocationServicesDisabledException) {
                  NeedsLocationDialog.showDialog(activity, R.string.enable_location_service);
                } else if (t instanceof LowQualityLocationModeException) {
                  NeedsLocationDialog.showDialog(activity, R.string.dialog_needs_network_location_message);
                }
              }
            });
  }

  @Override protected void onPause() {
    super.onPause();
    // Ends the location subscription started in onResume, so updates run only while the activity
    // is in the foreground.
    SubscriberUtil.tearDown(locationSubscription);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
        break;
      case R.id.help:
        // A manual launch opens help even if its URL was already seen.
        launchNuxIfItemTaskNotDisplayed(true);
        overridePendingTransition(0, R.anim.slide_out_bottom);
        break;
      case R.id.criteria:
        onClickCriteria();
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  /**
   * Absent text clears the instructions and hides the view.
   */
  public void updateInstructions(Optional<String> text) {
    if (text.isPresent()) {
      instructions.setText(text.get());
      instructions.setVisibility(View.VISIBLE);
    } else {
      instructions.setText("");
      instructions.setVisibility(View.GONE);
    }
  }

  /**
   * Checks every fieldset against the outputs of the whole form, not just the current page, and
   * returns false at the first fieldset that fails.
   */
  private boolean allSatisified(List<FlexOutput> aggregateEntry) {
    for (FlexFieldset fieldset : fieldsets) {
      ViewDependencyListener dependencyListener = viewDependencyListenerBehaviorSubject.getValue();
      if (dependencyListener == null) {
        Timber.e(new IllegalStateException("ViewDependencyListener is not initialized"),
            "ViewDependencyListener is not initialized, can't check if it satisfies requirement");
      } else if (!viewDependencyListenerBehaviorSubject.getValue().requirementsSatisfied(fieldset, aggregateEntry)) {
        return false;
      }
    }
    return true;
  }

  public void updateButtonText() {
    // The last page's button saves; every other page's button advances.
    if (onFinalPage()) {
      nextButtonText.setText(getString(R.string.save));
    } else {
      nextButtonText.setText(getString(R.string.next_page));
    }
  }

  /**
   * With 4 pages this is true only at index 3.
   */
  private boolean onFinalPage() {
    return viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1;
  }

  @OnClick(R.id.observation_criteria) @OnItemClick(R.id.criteria_container) void onClickCriteria() {
    CriteriaDialog dialog = CriteriaDialog.newInstance(itemTask.workItem());
    dialog.show(getSupportFragmentManager(), "criteriaDialog");
  }

  /**
   * Example: on page 0 the target page stays 0, so no fieldset name is published, but the UI is
   * refreshed and the event is still tracked with page 0. The tracked dimension is the page before
   * the move.
   */
  @OnClick(R.id.prev_button) void onClickPrevious(View v) {
    int currentPage = viewPager.getCurrentItem();
    int nextPage = Math.max(0, currentPage - 1);
    Optional<FlexFieldset> nextFlexFieldset = ((FieldsetPagerAdapter) viewPager.getAdapter()).getFlexFieldsetForPage(nextPage);

    if (currentPage != nextPage && nextFlexFieldset.isPresent()) {
      activeFieldsetWritable.onNext(nextFlexFieldset.get().name());
    }

    viewPager.setCurrentItem(nextPage);
    updateUi();

    CustomDimension currentPageDimension =
        new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
            CustomDimensionType.CONTEXT,
            Integer.toString(currentPage));
    eventTracker.trackEventWithDimension(PremiseEvent.TASK_PAGE_PREVIOUS.getEventName(),
        currentPageDimension);
  }

  void toastIncomplete(String inputLabel) {
    Toast.makeText(getApplicationContext(), getString(R.string.you_havent_completed_x,
        inputLabel), Toast.LENGTH_SHORT).show();
  }

  /**
   * Checks in order: the check-in gate, then the current page's requirements, then on the last
   * page every fieldset before saving; otherwise it moves one page on. Each failure shows a toast
   * naming what is still missing.
   */
  @OnClick(R.id.next_button) void onClickNext(View v) {
    int currentPage = viewPager.getCurrentItem();
    // Clamped to the last page: with 3 pages, from index 2 this gives min(3, 2) = 2.
    int nextPage = Math.min(currentPage + 1, viewPager.getAdapter().getCount() - 1);
    List<FlexOutput> aggEntry = aggregateEntry();

    // Example: with an interstitial the gate is page 1, so page 0 can be left without a check-in
    // but page 1 and later cannot until a check-in exists.
    if (checkinRequired && currentPage >= checkinGatePage() && !data.getCheckin().isPresent()) {
      toastIncomplete(getString(R.string.checkin_button));
    } else {
      ViewDependencyListener dependencyListener = viewDependencyListenerBehaviorSubject.getValue();
      if(dependencyListener == null) {
        Timber.e(new IllegalStateException("ViewDependencyListener is null"), "ViewDependencyListener should be initialized before onClickNext");
      } else {
        Optional<FlexFieldset> fieldsetMaybe =
            ((FieldsetPagerAdapter) viewPager.getAdapter()).getFlexFieldsetForPage(currentPage);

        if (fieldsetMaybe.isPresent()
            && !dependencyListener.requirementsSatisfied(fieldsetMaybe.get(), aggEntry)) {
          toastIncomplete(dependencyListener.firstUnsatisfiedInput(fieldsetMaybe.get(), aggEntry).get().label());
        } else if (fieldsetMaybe.isPresent()
            && currentPage == viewPager.getAdapter().getCount() - 1) {
          if (!allSatisified(aggEntry)) {
            // The lookup covers only the current page, so it is absent when the failing fieldset
            // is an earlier one, and then the generic error toast shows instead.
            Optional<FlexInput> firstUnsatisfiedInput = dependencyListener.firstUnsatisfiedInput(fieldsetMaybe.get(), aggEntry);
            if (firstUnsatisfiedInput.isPresent()) {
              toastIncomplete(firstUnsatisfiedInput.get().label());
            } else {
              Toast.makeText(getApplicationContext(), getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
              Timber.e("firstUnsatisfiedInput is absent");
            }
          } else {
            save();
          }
        } else {

          // A page name is published only on a real move, so pressing next on a page that does not
          // change emits nothing.
          if (currentPage != nextPage) {
            Optional<FlexFieldset> nextFlexFieldset = ((FieldsetPagerAdapter) viewPager.getAdapter()).getFlexFieldsetForPage(nextPage);

            if (nextFlexFieldset.isPresent()) {
              activeFieldsetWritable.onNext(nextFlexFieldset.get().name());
            }
          }

          viewPager.setCurrentItem(nextPage);
          updateUi();

          // Like onClickPrevious, the event records the page being left.
          CustomDimension currentPageDimension =
              new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                  CustomDimensionType.CONTEXT,
                  Integer.toString(currentPage));
          eventTracker.trackEventWithDimension(PremiseEvent.TASK_PAGE_NEXT.getEventName(),
              currentPageDimension);
        }
      }
    }
  }

  /**
   * The progress dialog is reused while it exists. On success the result intent with the saved
   * upload is set in safeOnNext, before safeOnCompleted finishes the activity, so the caller
   * receives it. The work-in-progress marker is cleared only when it names this capture's uuid.
   */
  private void save() {
    if(saveObsProgressDialog == null) {
      saveObsProgressDialog = new ProgressDialog(this);
      saveObsProgressDialog.setMessage(getString(R.string.saving_observation));
      saveObsProgressDialog.setIndeterminate(true);
      saveObsProgressDialog.setOwnerActivity(this);
    }
    saveObsProgressDialog.show();
    final FlexCreateActivity activity = this;
    data.saveObservation(this,
        getObservationBuilder(itemTask), new BubbleWrapSubscriber<UploadWithLocalPhoto>() {
          @Override public void safeOnCompleted() {

            CustomDimension taskTypeDimension =
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                    CustomDimensionType.TASK_TYPE,
                    observation.isPresent() ? observation.get().itemTask().workItem().obsType().name() :
                        itemTask.workItem().obsType().name());
            CustomDimension taskNameDimension =
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                    CustomDimensionType.TASK_NAME,
                    itemTask.workItem().shortPrompt());
            eventTracker.trackEventWithDimension(PremiseEvent.TASK_COMPLETED.getEventName(),
                taskTypeDimension,
                taskNameDimension);

            if(saveObsProgressDialog != null && saveObsProgressDialog.isShowing()) {
              saveObsProgressDialog.dismiss();
              saveObsProgressDialog = null;
            }

            // get(null) returns null when nothing is stored, and equals against null is false, so
            // nothing is removed then.
            if (observationUuid.equals(wipParentObservation.get(null))) {
              wipParentObservation.remove();
            }

            finish();
            Toast.makeText(getApplicationContext(), R.string.task_completion_toast, Toast.LENGTH_SHORT).show();
          }

          @Override public void safeOnError(Throwable throwable) {
            if(saveObsProgressDialog != null && saveObsProgressDialog.isShowing()) {
              saveObsProgressDialog.dismiss();
              saveObsProgressDialog = null;
            }

            // Location errors show the matching enable-location dialog and keep the activity open
            // so the user can retry the save.
            if (throwable instanceof LocationServicesDisabledException) {
              NeedsLocationDialog.showDialog((activity), R.string.enable_location_service);
            } else if (throwable instanceof LowQualityLocationModeException) {
              NeedsLocationDialog.showDialog((activity), R.string.dialog_needs_location_message);
            } else {
              Timber.e(throwable, "Error saving observation");
              Toast.makeText(getApplicationContext(), R.string.error_saving_observation, Toast.LENGTH_LONG).show();
            }
          }

          @Override public void safeOnNext(UploadWithLocalPhoto upload) {
            Intent intent = new Intent();
            intent.putExtra("observation", upload);
            setResult(RESULT_OK, intent);
          }
        }, isPlaceInputPresent);
  }

  /**
   * Reads the task from the intent rather than the field; nothing happens when the work item has
   * no help URL.
   */
  private void launchNuxIfItemTaskNotDisplayed(boolean manualLaunch) {
    ItemTask itemTask = getIntent().getParcelableExtra("task");

    String helpUrl = itemTask.workItem().helpUrl();
    if (helpUrl != null && (manualLaunch || !data.isNuxUrlAlreadySeen(helpUrl))) {
      Intent intent = new Intent(this, NuxWebViewActivity.class);
      intent.putExtras(NuxWebViewActivity.getExtras(helpUrl));
      startActivityForResult(intent, NUX);
    }
  }

  /**
   * Kept for the next observation build; it replaces the properties taken from an edited
   * observation.
   */
  @Override public void onImageCaptured(ImageCaptureProperties imageCaptureProperties) {
    this.imageCaptureProperties = imageCaptureProperties;
  }

  @Override public Observable<ViewDependencyListener> getViewDependencyListenerObservable() {
    return viewDependencyListenerBehaviorSubject;
  }

  /**
   * Replaces that fieldset's entry, then pushes the recomputed aggregate to the adapter so other
   * pages can react to the new outputs.
   */
  @Override public void onDataEntry(String fieldsetName, FlexFormEntry entry) {
    fieldsetEntries.put(fieldsetName, entry);

    FieldsetPagerAdapter adapter = (FieldsetPagerAdapter) viewPager.getAdapter();
    adapter.notifyOutputsChanged(aggregateEntry());
  }

  /**
   * Looks up the child's saved observation, which may be absent, and emits an intent for a nested
   * capture whose parent uuid is this capture's uuid and whose parent item is this work item;
   * referrer, place and polygon context are passed on, and place documentation is off. Only the
   * first lookup result is used.
   */
  @Override public void prepareChildDataCapture(Optional<ObservationUuid> childObsUuid,
                                                final ItemTask childItemTask,
                                                final Subscriber<Intent> intentSubscriber) {
    final Activity activity = this;
    data.subscribeToObservation(childObsUuid, new NextSubscriber<Optional<UploadWithLocalPhoto>>() {
      @Override public void safeOnNext(Optional<UploadWithLocalPhoto> uploadWithLocalPhotoOptional) {
        Intent intent = new Intent(activity, FlexCreateActivity.class);
        intent.putExtras(FlexCreateActivity.getExtras(childItemTask, uploadWithLocalPhotoOptional, referrer, placeTask,
            polygonTask, Optional.of(observationUuid), of(itemTask.workItem()), false));
        intentSubscriber.onNext(intent);
        unsubscribe();
      }
    });
  }

  /**
   * Marks this capture as the parent in progress, then saves the current answers as work in
   * progress so they can be recovered while the child capture runs.
   */
  @Override public void onChildDataCaptureStarted() {
    wipParentObservation.set(observationUuid);
    data.saveWipObservation(this, getObservationBuilder(itemTask),
        new NextSubscriber<UploadWithLocalPhoto>() {
          @Override public void safeOnNext(UploadWithLocalPhoto uploadWithLocalPhoto) {
            Timber.v("Persisted WIP capture to disk");
          }
        });
  }

  /**
   * Saves the work in progress again so the stored copy includes the child's outputs now in the
   * entries.
   */
  @Override public void onChildDataCaptureComplete() {
    data.saveWipObservation(this, getObservationBuilder(itemTask),
        new NextSubscriber<UploadWithLocalPhoto>() {
          @Override public void safeOnNext(UploadWithLocalPhoto uploadWithLocalPhoto) {
            Timber.v("Updated WIP capture to with child reference");
          }
        });
  }

  /**
   * The subscriber first gets the latest active fieldset name, then every later page change.
   */
  @Override public Subscription subscribeToPageEvents(Subscriber<String> subscriber) {
    return activeFieldsetReadable.subscribe(subscriber);
  }

  /**
   * Last page index on which check-in is shown: 1 when an interstitial takes page 0, else 0.
   */
  private int checkinGatePage() {
    return taskInterstitialEnabled() ? 1 : 0;
  }

  /**
   * Run after each page change: updates check-in first, shows the criteria header only on page 0
   * when there is no interstitial and criteria exist, then the page indicator, the page legend as
   * instructions, and the button text.
   */
  private void updateUi() {
    updateCheckin();

    if (!taskInterstitialEnabled()) {
      if (viewPager.getCurrentItem() == 0 && !itemTask.workItem().visibleCriteria().isEmpty()) {
        oldCriteria.setVisibility(View.VISIBLE);
      } else {
        oldCriteria.setVisibility(View.GONE);
      }
    } else {
      oldCriteria.setVisibility(View.GONE);
    }

    // Shown as one-based: index 0 of 4 pages passes 1 and 4.
    pageIndicatorText.setText(
        getString(R.string.x_out_of_y, viewPager.getCurrentItem() + 1, viewPager.getAdapter().getCount()));

    Optional<FlexFieldset> fieldset =
        ((FieldsetPagerAdapter) viewPager.getAdapter()).getFlexFieldsetForPage(viewPager.getCurrentItem());

    if (fieldset.isPresent()) {
      updateInstructions(fromNullable(fieldset.get().legend()));
    } else {
      updateInstructions(absent());
    }

    updateButtonText();
  }

  /**
   * Null entries are skipped; outputs follow HashMap iteration order over fieldsets.
   */
  private ArrayList<FlexOutput> aggregateEntry() {
    ArrayList<FlexOutput> outputs = new ArrayList<>();
    for (FlexFormEntry entry : fieldsetEntries.values()) {
      if (entry != null) {
        outputs.addAll(entry.flattened());
      }
    }
    return outputs;
  }


  /**
   * Place, polygon, campaign and parent fields are set only for new captures; an edit starts from
   * the existing observation passed to the builder. Outputs, referrer, task template and
   * completeness are set for both. With no template the activity is finished with an error toast
   * and null is returned.
   */
  private UploadWithLocalPhoto.Builder getObservationBuilder(ItemTask itemTask) {
    UploadWithLocalPhoto.Builder builder =
        new UploadWithLocalPhoto.Builder(observationUuid, observation,
            startedAt, timingScheduler.now());

    if (!observation.isPresent()) {

      if (data.getCheckin().isPresent()) {
        // Place and polygon both come from the current check-in when there is one.
        builder.setPlace(data.getCheckin().get().place());
        builder.setPolygon(data.getCheckin().get().polygon());
      }

      if (placeTask.isPresent()) {
        builder.setSourceCampaignId(placeTask.get().campaignId());
      } else if (polygonTask.isPresent()) {
        builder.setSourceCampaignId(polygonTask.get().campaignId());
      }

      // The intent's parent uuid wins; otherwise a polygon task with an active survey uses that
      // survey's uuid as parent.
      if (parentUuid.isPresent()) {
        builder.setParentUuid(parentUuid.get());
      } else if (data.getActiveSurvey().isPresent() && polygonTask.isPresent()) {
        builder.setParentUuid(data.getActiveSurvey().get().uuid());
      }
    }

    if (!fieldsetEntries.isEmpty()) {
      List<FlexOutput> allOutputs = new ArrayList<>();
      for (FlexFormEntry entry : fieldsetEntries.values()) {
        List<FlexOutput> outs = entry.flattened();
        allOutputs.addAll(outs);
        for (FlexOutput out : outs) {
          // Outputs with empty values are still saved but add no photo path or child uuid; when
          // several photo outputs have values, the last one seen sets the path.
          if (!StringUtil.isNullOrEmpty(out.value())) {
            switch (out.inputType()) {
              case PHOTO:
                builder.setLocalPhotoPath(CapturedPhotoPath.create(out.value().string()));
                break;
              case CHILD_TASK:
                builder.addChildUuid(ObservationUuid.create(out.value().string()));
                break;
              default:
                break;
            }
          }
        }
      }
      builder.setOutputs(allOutputs);
    }

    // The intent's referrer wins; a place task otherwise gets a referrer built from its place task
    // id.
    if (referrer.isPresent()) {
      builder.setReferrer(referrer.get());
    } else if (placeTask.isPresent()) {
      builder.setReferrer(DeepLinkReferrer.create(placeTask.get().placeTaskId().string()));
    }

    if (template.isPresent()) {
      builder.setItemTask(itemTask.copyWithTemplate(template.get()));
      // A child capture is saved as incomplete; only a capture with no parent uuid is marked
      // complete.
      builder.setComplete(!parentUuid.isPresent());
      builder.setImageCaptureProperties(imageCaptureProperties);
      // Network info is attached only when a server config exists and asks for it.
      if (data.getServerConfig() != null && data.getServerConfig().reportNetworkInfoWithObs) {
        builder.setUserNetworkInfo(connectivityChecker.getUserNetworkInfo());
      }
    } else {
      finishBecause(R.string.error_incomplete_form);
      builder = null;
    }

    return builder;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results are passed on to the check-in fragment whatever their request code.
    Fragment checkinFragment = getSupportFragmentManager().findFragmentById(R.id.checkin_container);
    if (checkinFragment != null) {
      checkinFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void updateCheckin() {
    // Example: with an interstitial, the check-in panel shows on pages 0 and 1 and is removed from
    // page 2 on; it never shows when check-in is not allowed.
    boolean show = allowCheckin && viewPager.getCurrentItem() <= checkinGatePage();

    if (show) {
      Optional<Checkin> currentCheckin = data.getCheckin();
      showCheckinFragment(currentCheckin.isPresent() ? currentCheckin.get().place() : null);
    } else {
      hideCheckinFragment();
    }
  }

  private void showCheckinFragment(Place place) {
    Fragment checkinFragment = getSupportFragmentManager().findFragmentById(R.id.checkin_container);
    // Adds a fragment only when none is present, so repeated updateUi calls keep the same one; it
    // starts at the current check-in's place, or null without one.
    if (checkinFragment == null) {
      checkinFragment = CheckinFragment.newInstance(place, true);
      getSupportFragmentManager().beginTransaction().replace(R.id.checkin_container, checkinFragment).commit();
    }
  }

  private void hideCheckinFragment() {
    Fragment checkinFragment = getSupportFragmentManager().findFragmentById(R.id.checkin_container);
    if (checkinFragment != null) {
      getSupportFragmentManager().beginTransaction().remove(checkinFragment).commit();
    }
  }

  /**
   * Does nothing without a server config. Example: with a minimum age of 600000 ms the nag window
   * is 300000 ms; a prompt at 1000000 followed by a fix at 1200000 gives a gap of 200000, inside
   * the window, so no prompt shows.
   */
  private void maybeLaunchConfirmLocationDialog() {
    Optional<LocationMeasurement> location = data.getLastObservedLocation();
    Optional<Checkin> currentCheckin = data.getCheckin();
    ServerConfig config = data.getServerConfig();
    if (config == null) {
      return;
    }
    int maxDistanceM = config.locationCheckinMaxDistanceM;
    long minAgeMsBeforeCheckinConfirm = config.minAgeMsBeforeCheckinConfirm;
    long nowMs = timingScheduler.now();
    long prevNagMs = lastConfirmCheckinTime.get(0L);
    // The window is half the minimum check-in age, so prompts come at most that often.
    boolean withinNagWindow = (nowMs - prevNagMs) < (minAgeMsBeforeCheckinConfirm / 2);

    // prompt if
    // - this capture is allowed to checkin (not an edit, not place documentation and NOT a PBT)
    // - we have a current checkin
    // - we haven't nagged the user too much yet (too frequently)
    // - and either the latest location is significantly different from their current checkin
    //   or the latest location is significantly newer than their current checkin
    if (allowCheckin && location.isPresent() && currentCheckin.isPresent() && !withinNagWindow &&
        (currentCheckin.get().location().distanceTo(location.get().getLocationFromMeasurement()) > maxDistanceM ||
         location.get().measureTimeMs() - currentCheckin.get().location().measureTimeMs() > minAgeMsBeforeCheckinConfirm)) {
      eventTracker.trackEvent("confirm-checkin-dialog-shown");

      // The time is recorded before the dialog shows, so the location fixes that follow fall
      // inside the nag window and do not show another.
      lastConfirmCheckinTime.set(nowMs);
      ConfirmCheckinDialog confirmCheckinDialog =
          ConfirmCheckinDialog.newInstance(currentCheckin.get().place());
      confirmCheckinDialog.show(getSupportFragmentManager(), "dialog_confirm_checkin");
    }
  }

  @Override public void triggerFreshCheckin() {
    Fragment checkinFragment = getSupportFragmentManager().findFragmentById(R.id.checkin_container);
    // Only with a check-in fragment present does this check out and start a new place search.
    if (checkinFragment != null) {
      data.checkOut();
      ((CheckinFragment) checkinFragment).onClickSearch();
    }
  }

  /**
   * Used while the template loads so no page move runs before the pager has an adapter.
   */
  private void disableButtons() {
    nextButton.setEnabled(false);
    nextButton.setClickable(false);
    prevButton.setEnabled(false);
    prevButton.setClickable(false);
  }

  private void enableButtons() {
    nextButton.setEnabled(true);
    nextButton.setClickable(true);
    prevButton.setEnabled(true);
    prevButton.setClickable(true);
  }
}
