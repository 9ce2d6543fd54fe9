/*
 * A panel that shows check-in state for either a place or a polygon area, and drives check-in,
 * place search, survey stop and check-out through DataManager. onCreate reads the place or polygon
 * context from the arguments. onStart subscribes to DataManager's check-in stream, and each
 * emission calls updateUi to set the label and choose which controls show; onStop ends that
 * subscription. checkin shows a progress dialog and acts on the CheckinResult. A successful
 * check-in may start a documentation capture, and onActivityResult then either checks in again or
 * checks out. Views are bound in onCreateView and released in onDestroyView.
 */
package com.cyterel.v1.app.fragment.checkin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.app.data.CheckinResult;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.exception.LocationServicesDisabledException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Checkin;
import com.cyterel.model.ItemTask;
import com.cyterel.model.Place;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonSurvey;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.dialog.NeedsLocationDialog;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.app.place.PlaceListActivity;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class CheckinFragment extends InjectingFragmentWithVisibility {

	/**
	 * Request code for the place documentation capture started in
	 * maybeLaunchPlaceDocumentationActivity, handled in onActivityResult.
	 */
	public static final int PLACE_CREATE_DATA_CAPTURE = 3;
	/**
	 * Request code for the place list opened by onClickSearch, whose chosen place is checked into
	 * in onActivityResult.
	 */
	private final static int LOCATION_ACTIVITY_CODE = 2;

	@Inject
	DataManager data;

	/**
	 * Absent when the fragment came from the polygon factory, or after a dismiss when
	 * shouldClearPlaceContextOnDismiss is set.
	 */
	private Optional<Place> placeContext;
	private Optional<Polygon> polygonContext;
	/**
	 * Set in onStart and ended in onStop, so the UI only follows the check-in stream while the
	 * fragment is started.
	 */
	private Subscription checkinSubscription;

	@InjectView(R.id.checkin_button)
	View checkinButton;
	@InjectView(R.id.search_button)
	View searchButton;
	@InjectView(R.id.stop_button)
	View stopButton;
	@InjectView(R.id.state_label)
	TextView stateLabel;
	@InjectView(R.id.ic_location)
	View locationIcon;
	@InjectView(R.id.dismiss_x)
	View dismissX;

	/**
	 * Read from the arguments in onCreate.
	 */
	private boolean shouldClearPlaceContextOnDismiss = false;

	/**
	 * Values go into the arguments Bundle rather than fields, so they survive when the system
	 * recreates the fragment.
	 */
	public static CheckinFragment newInstance(Place place, boolean shouldClearPlaceContextOnDismiss) {
		Bundle b = new Bundle();
		b.putParcelable("place", place);
		b.putBoolean("should-clear-place-context-on-dismiss", shouldClearPlaceContextOnDismiss);
		CheckinFragment fragment = new CheckinFragment();
		fragment.setArguments(b);
		return fragment;
	}

	public static CheckinFragment newInstance(Place place) {
		return newInstance(place, false);
	}

	/**
	 * This factory sets no place and no dismiss flag, so placeContext comes out absent and the
	 * flag comes out false.
	 */
	public static CheckinFragment newInstance(Polygon polygon) {
		Bundle b = new Bundle();
		b.putParcelable("polygon", polygon);
		CheckinFragment fragment = new CheckinFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fromNullable turns a missing key into absent, so exactly which factory was used decides
		// the context.
		placeContext = Optional.<Place>fromNullable(getArguments().getParcelable("place"));
		polygonContext = Optional.<Polygon>fromNullable(getArguments().getParcelable("polygon"));
		shouldClearPlaceContextOnDismiss = getArguments().getBoolean("should-clear-place-context-on-dismiss", false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Injection has already happened by this point, so data is usable. When another polygon is
		// being surveyed, a dialog shows that active survey's polygon and task.
		if (polygonContext.isPresent() && data.activelySurveyingElsewhere(polygonContext.get())) {
			PolygonSurvey activeSurvey = data.getActiveSurvey().get();
			showActivePolygonDialog(activeSurvey.polygon(), activeSurvey.polygonTask());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_checkin, container, false);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// observeOn moves emissions to the main thread, because updateUi changes views.
		checkinSubscription = data.getCheckinObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(
			new NextSubscriber<Pair<Optional<PolygonSurvey>, Optional<Checkin>>>() {
				@Override
				public void safeOnNext(Pair<Optional<PolygonSurvey>, Optional<Checkin>> pair) {
					updateUi(pair.first, pair.second);
				}
			}
		);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The subscription is ended here, before onDestroyView nulls the views, so updateUi never
		// runs against reset views.
		if (checkinSubscription != null && !checkinSubscription.isUnsubscribed()) {
			checkinSubscription.unsubscribe();
			checkinSubscription = null;
		}
	}

	/**
	 * Nothing to do on becoming visible; the subscription from onStart keeps the UI current.
	 */
	@Override
	protected void onNewlyVisible() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the view fields bound in onCreateView.
		ButterKnife.reset(this);
	}

	@OnClick(R.id.checkin_button)
	public void onClickCheckin() {
		// updateUi shows this button only in the branch where placeContext is present, so get()
		// has a value when it is clicked.
		checkin(placeContext.get());
	}

	@OnClick(R.id.search_button)
	public void onClickSearch() {
		Intent placeIntent = new Intent(getActivity(), PlaceListActivity.class);
		// The server's maximum check-in distance is passed as the search radius, so the list
		// offers places within check-in range.
		placeIntent.putExtra("radius-meters",
			data.getServerConfig().locationCheckinMaxDistanceM);

		Fragment parentFragment = getParentFragment();
		// When nested, this fragment starts it and gets the result; else the activity does and
		// hands the result on.
		if (parentFragment != null) {
			startActivityForResult(placeIntent, LOCATION_ACTIVITY_CODE);
		}
		else {
			getActivity().startActivityForResult(placeIntent, LOCATION_ACTIVITY_CODE);
		}
	}

	@OnClick(R.id.stop_button)
	public void onClickStop() {
		// When the completed polygon's upload is delivered, the host activity is closed.
		data.completePolygon(this, new NextSubscriber<UploadWithLocalPhoto>() {
			@Override
			public void safeOnNext(UploadWithLocalPhoto upload) {
				// getActivity() is null once the fragment is detached, and finish is skipped if
				// the activity is already closing.
				if (getActivity() != null && !getActivity().isFinishing()) {
					getActivity().finish();
				}
			}
		});
	}

	/**
	 * The X button that closes the current location
	 */
	@OnClick(R.id.dismiss_x)
	public void onClickDismiss() {
		// Clearing the place here means the next updateUi, after checkOut, falls through to the
		// polygon or search branch instead of showing the check-in button again.
		if (shouldClearPlaceContextOnDismiss) {
			placeContext = Optional.absent();
		}

		data.checkOut();
	}

	/**
	 * Show a dialog letting the user know the app couldn't verify whether
	 * they were close enough to checkin into the place.  Give them the option
	 * to still force a checkin if they dismiss original dialog without doing so.
	 * @param place
	 * @param checkinResult
	 */
	private void showForceCheckinDialog(Place place, CheckinResult checkinResult) {
		// Checks again, since the user may have become checked into this place while the failed
		// attempt was being handled.
		if (!data.checkedIntoPlace(place)) {
			ForceCheckinDialog forceCheckinDialog =
				ForceCheckinDialog.newInstance(place,
					checkinResult.location,
					checkinResult.maxDistance,
					false);
			forceCheckinDialog.show(getChildFragmentManager(), "dialog_force_checkin");
		}
	}

	private void showActivePolygonDialog(Polygon polygon, PolygonTask polygonTask) {
		ActivePolygonDialog dialog = ActivePolygonDialog.newInstance(polygon, polygonTask);
		dialog.show(getChildFragmentManager(), "dialog_active_polygon");
	}

	/**
	 * Update the UI to reflect whether the user is checked in and what mode they are in
	 */
	private void updateUi(Optional<PolygonSurvey> activeSurvey, Optional<Checkin> activeCheckin) {
		// The label depends on two facts. With a check-in and a polygon it asks what was found;
		// with a check-in only it shows the place's name; with no check-in it prompts for the area
		// or for a check-in.
		if (activeCheckin.isPresent()) {
			if (polygonContext.isPresent()) {
				// During a polygonSurvey, there isn't necessarily a 1:1 relationship
				// between checkins and surveys, so the place currently checked into
				// is not shown.
				stateLabel.setText(getString(R.string.what_did_you_find));
			}
			else {
				Checkin checkin = activeCheckin.get();
				stateLabel.setText(checkin.place().getDisplayName());
			}
		}
		else {
			if (polygonContext.isPresent()) {
				stateLabel.setText(getString(R.string.research_entire_area));
			}
			else {
				stateLabel.setText(getString(R.string.checkin_to_begin));
			}
		}

		// The branches run in priority order: active check-in, then place context, then polygon,
		// then nothing. For example, with no check-in and a place context, only the check-in
		// button shows.
		if (activeCheckin.isPresent()) {
			dismissX.setVisibility(View.VISIBLE);
			locationIcon.setVisibility(View.VISIBLE);
			checkinButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.GONE);
		}
		else if (placeContext.isPresent()) {
			checkinButton.setVisibility(View.VISIBLE);
			locationIcon.setVisibility(View.GONE);
			dismissX.setVisibility(View.GONE);
			stopButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
		}
		else if (polygonContext.isPresent()) {
			locationIcon.setVisibility(View.GONE);
			dismissX.setVisibility(View.GONE);
			checkinButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			// In polygon mode the stop button appears only while a survey is active.
			stopButton.setVisibility(activeSurvey.isPresent() ? View.VISIBLE : View.GONE);
		}
		else {
			locationIcon.setVisibility(View.GONE);
			dismissX.setVisibility(View.GONE);
			checkinButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The place chosen in PlaceListActivity comes back under this extra key and is checked
		// into at once.
		if (requestCode == LOCATION_ACTIVITY_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				Place place = data.getParcelableExtra("com.cyterel.v1.PLACE");
				checkin(place);
			}
		}
		else if (requestCode == PLACE_CREATE_DATA_CAPTURE) {
			if (resultCode == Activity.RESULT_OK) {
				UploadWithLocalPhoto upload = data.getParcelableExtra("observation");
				Timber.v("Data capture completed: " + upload.uuid());
				// this.data is needed because the Intent parameter named data hides the
				// DataManager field.
				this.data.placeDocumented(upload.place());
				checkin(upload.place());
			}
			else {
				Timber.v("Required data capture incomplete");
				// Any result other than RESULT_OK, including a cancel, checks the user out,
				// because the required capture was not finished.
				this.data.checkOut();
			}
		}
	}

	private void checkin(final Place placeToCheckInto) {
		// The dialog stays up until the first result or error arrives.
		final ProgressDialog progress = new ProgressDialog(getActivity());
		progress.setMessage(getString(R.string.checking_in));
		progress.setIndeterminate(true);
		progress.setOwnerActivity(getActivity());
		progress.show();
		// Captured because inside the anonymous subscriber `this` refers to the subscriber, not
		// the fragment.
		final CheckinFragment fragment = this;
		data.subscribeToNewCheckin(placeToCheckInto, new NextSubscriber<CheckinResult>() {
			@Override
			public void onError(Throwable e) {
				Timber.e(e, "Error checking in");
				if (e instanceof LocationServicesDisabledException) {
					NeedsLocationDialog.showDialog(fragment, R.string.enable_location_service);
				}
				else if (e instanceof LowQualityLocationModeException) {
					NeedsLocationDialog.showDialog(fragment, R.string.dialog_needs_network_location_message);
				}
				progress.dismiss();
				unsubscribe();
			}

			@Override
			public void safeOnNext(CheckinResult checkinResult) {
				progress.dismiss();
				// SUCCESS may go on to a documentation capture, and FAILURE_FORCE_CHECKIN offers a
				// forced check-in. Any other code disables the check-in button and shows a
				// too-far-away toast.
				switch (checkinResult.resultCode) {
					case SUCCESS:
						Timber.v("Checked into " + placeToCheckInto.getDisplayName());
						maybeLaunchPlaceDocumentationActivity(placeToCheckInto);
						break;

					case FAILURE_FORCE_CHECKIN:
						showForceCheckinDialog(placeToCheckInto, checkinResult);
						break;
					default:
						Timber.v("location not close enough for checkin");
						checkinButton.setEnabled(false);
						Toast.makeText(getActivity(), getString(R.string.too_far_away_to_checkin), Toast.LENGTH_LONG).show();
				}
				// Only the first result is handled; unsubscribing stops any later emissions from
				// reaching this handler.
				unsubscribe();
			}
		});
	}

	/**
	 * Starts a capture only when DataManager returns a documentation task for the place; an empty
	 * result or an error just ends the subscription.
	 */
	private void maybeLaunchPlaceDocumentationActivity(Place place) {
		data.subscribeToPlaceDocumentationTask(place, new NextSubscriber<Optional<ItemTask>>() {
			@Override
			public void safeOnNext(Optional<ItemTask> itemTaskOptional) {
				if (itemTaskOptional.isPresent()) {
					Intent intent = new Intent(getActivity(), FlexCreateActivity.class);
					intent.putExtras(FlexCreateActivity.getExtras(itemTaskOptional.get(), true));
					// Started from the fragment, not the activity, so the result comes back to
					// this fragment's onActivityResult under PLACE_CREATE_DATA_CAPTURE.
					CheckinFragment.this.startActivityForResult(intent, PLACE_CREATE_DATA_CAPTURE);
				}
				unsubscribe();
			}

			@Override
			public void onError(Throwable t) {
				unsubscribe();
			}
		});
	}

	@Override
	protected List<Object> getModules() {
		return Arrays.asList(
				(Object)new CheckinFragmentModule()
		);
	}
}
