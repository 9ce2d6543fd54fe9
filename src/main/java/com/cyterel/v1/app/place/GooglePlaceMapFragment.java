package com.cyterel.v1.app.place;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Pin;
import com.cyterel.model.Place;
import com.cyterel.model.Polygon;
import com.cyterel.v1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Map Fragment that handles a google map view with places and polygons drawn to the screen.
 */
public class GooglePlaceMapFragment extends Fragment implements OnMapReadyCallback {

  @InjectView(R.id.mapFragmentContainer) View container;

  /**
   * Key under which the MapView's own state bundle is nested inside the fragment's saved state,
   * kept apart from the place, polygon and camera entries.
   */
  private static final String BUNDLE_KEY_MAP_STATE = "KEY_MAP_STATE";
  private static final String PLACE_LIST = "PLACE_LIST";
  private static final String POLYGON_LIST = "POLYGON_LIST";
  private static final String MAP_POSITION = "MAP_POSITION";

  private static final int DEFAULT_ZOOM = 15;
  private static final int CITY_LEVEL_PADDING = 50;

  private GoogleMap googleMap;
  private MapView mapView;

  /**
   * Keyed by the model object, so lookups rely on Place equality and hashing; both maps are
   * emptied by clear() and rebuilt on every renderContent().
   */
  private Map<Place, Marker> placeMarkers = new HashMap<>();
  /**
   * Each polygon keeps its drawn shape plus an invisible marker at its bounds center, which is
   * what carries the title and receives marker clicks.
   */
  private Map<Polygon, Pair<com.google.android.gms.maps.model.Polygon, Marker>> polygonMarkers
      = new HashMap<>();

  private ZoomLevel zoomLevel = ZoomLevel.DEFAULT;
  private List<Place> places = new ArrayList<>();
  private List<Polygon> polygons = new ArrayList<>();
  private Optional<CameraPosition> currentMapPosition = Optional.absent();

  /**
   * Once a zoom has been applied, later pans keep the user's zoom instead of forcing DEFAULT_ZOOM.
   */
  private boolean isZoomLevelSet = false;
  /**
   * Lets onMapReady render content that was set before the map existed, without drawing it twice.
   */
  private boolean hasRenderedContent = false;

  // true if the user wants the map to animate to position, false if jump
  private boolean animateCamera = true;

  private boolean centerMarkerOnSelect = true;

  private boolean showCurrentLocationButton = true;

  /**
   * Create an instance of the map fragment for selecting places.
   *
   * @param positionCircleRadiusM meters in radius
   * @return the new instance
   */
  public static GooglePlaceMapFragment newInstance(int positionCircleRadiusM) {
    // Defaults: animate, DEFAULT zoom level, location button shown, center on select.
    return newInstance(positionCircleRadiusM, true, ZoomLevel.DEFAULT, true, true);
  }

  @Override public void onResume() {
    super.onResume();
    if (mapView != null) {
      mapView.onResume();
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (mapView != null) {
      mapView.onPause();
    }
  }

  /**
   * Creates a new instance of this fragment which can draw places and polygons to a Google Map and
   * handles the map interaction.
   *
   * @param positionCircleRadiusM the size (in meters) of the position circle to render about the
   * current user's location
   * @param animateCamera {@code true} if the user wants the camera to pan to position
   * @param zoomLevel how zoomed in the map should be
   * @param showCurrentLocationButton {@code true} to show the location button in the top-right of
   * the map
   * @param centerMarkerOnSelect {@code true} to automatically center the marker when its selected
   * @return the new instance
   */
  public static GooglePlaceMapFragment newInstance(int positionCircleRadiusM,
      boolean animateCamera, ZoomLevel zoomLevel, boolean showCurrentLocationButton,
      boolean centerMarkerOnSelect) {
    GooglePlaceMapFragment fragment = new GooglePlaceMapFragment();
    Bundle args = new Bundle();
    args.putInt("radius-meters", positionCircleRadiusM);
    args.putString("zoom-level", zoomLevel.name());
    args.putBoolean("animate", animateCamera);
    args.putBoolean("center-marker-on-select", centerMarkerOnSelect);
    args.putBoolean("show-current-location-button", showCurrentLocationButton);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Finds the map listener, either the parent fragment or the activity.
   */
  public Optional<MapListener> getListener() {
    // The parent fragment wins over the activity when both implement MapListener.
    if (getParentFragment() != null && getParentFragment() instanceof MapListener) {
      return Optional.fromNullable(((MapListener) getParentFragment()));
    } else if (getActivity() != null && getActivity() instanceof MapListener) {
      return Optional.fromNullable(((MapListener) getActivity()));
    } else {
      Timber.e("Unable to find PlaceListener, events are being discarded.");
      return Optional.absent();
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // getListener() never returns null, so this check never throws; a missing listener only shows
    // up as an absent Optional and a logged error.
    if (getListener() == null) {
      throw new RuntimeException("Activity or parent fragment must implement MapListener interface");
    }
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
    if (mapView != null) {
      mapView.onLowMemory();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Arguments are read here rather than in onAttach, so they are reapplied every time the view
    // is recreated; the zoom-level string must match a ZoomLevel name or valueOf throws.
    zoomLevel = ZoomLevel.valueOf(getArguments().getString("zoom-level"));
    positionCircleRadiusM = getArguments().getInt("radius-meters");
    animateCamera = getArguments().getBoolean("animate");
    showCurrentLocationButton = getArguments().getBoolean("show-current-location-button");
    centerMarkerOnSelect = getArguments().getBoolean("center-marker-on-select");
    View rootView = inflater.inflate(R.layout.fragment_google_place_map, container, false);
    ButterKnife.inject(this, rootView);

    if (savedInstanceState != null) {
      // Restored lists replace whatever was set before recreation, and they are the lists used by
      // the next render.
      places = savedInstanceState.getParcelableArrayList(PLACE_LIST);
      polygons = savedInstanceState.getParcelableArrayList(POLYGON_LIST);
      currentMapPosition = Optional.fromNullable(
          (CameraPosition) savedInstanceState.getParcelable(MAP_POSITION));
    }

    mapView = (MapView) rootView.findViewById(R.id.map_view);

    Bundle mapState = null;
    if (savedInstanceState != null) {
      mapState = savedInstanceState.getBundle(BUNDLE_KEY_MAP_STATE);
    }
    // A map that fails to initialize is hidden and nulled so the lifecycle forwards and other null
    // checks skip it rather than crash.
    try {
      mapView.onCreate(mapState);
      mapView.getMapAsync(this);
    } catch (NullPointerException ex) {
      Timber.e(ex, "Unable to initialize map view.");
      mapView.setVisibility(View.GONE);
      mapView = null;
    }

    // googleMap is normally still null here, so this usually does nothing; the real render happens
    // in onMapReady.
    renderContent();
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mapView != null) {
      mapView.onDestroy();
      mapView = null;
    }
    googleMap = null;
    positionCircle = Optional.absent();
    clear();
    ButterKnife.reset(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The casts assume the stored lists are ArrayLists; a caller passing another List type to
    // setPlacesAndPolygons makes this throw ClassCastException.
    outState.putParcelableArrayList(PLACE_LIST, (ArrayList<? extends Parcelable>) places);
    outState.putParcelableArrayList(POLYGON_LIST, (ArrayList<? extends Parcelable>) polygons);
    if (googleMap != null) {
      CameraPosition mapPosition = googleMap.getCameraPosition();
      outState.putParcelable(MAP_POSITION, mapPosition);
    }

    // mapView can be null after a failed initialization, which this catch absorbs.
    try {
      Bundle mapState = new Bundle();
      mapView.onSaveInstanceState(mapState);
      outState.putBundle(BUNDLE_KEY_MAP_STATE, mapState);
    } catch (NullPointerException e) {
      Timber.e(e, "Map View onSaveInstanceState caused an NPE");
    }
  }

  /**
   * @return a listener for the camera-change event which indicates zoom level.
   */
  private GoogleMap.OnCameraChangeListener getZoomChangeListener() {
    return new GoogleMap.OnCameraChangeListener() {
      @Override
      public void onCameraChange(CameraPosition cameraPosition) {
        // Trimming runs only when the listener asks for it; the current visible region is used as
        // the bounds.
        if (getListener().isPresent() && googleMap != null && getListener().get()
            .autoTrimItemListToVisibleMap()) {
          LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
          getListener().get()
              .updateItemList(getPlacesWithinCameraMap(bounds),
                  getPolygonsWithinCameraMap(bounds));
        }
      }
    };
  }

  /**
   * Makes the map container visible.
   */
  public void show() {
    if (container != null) {
      container.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hides the map container.
   */
  public void hide() {
    if (container != null) {
      container.setVisibility(View.GONE);
    }
  }

  /**
   * Clears all markings from the screen and resets the position circle.
   */
  private void clear() {
    if (googleMap != null) {
      googleMap.clear();
      // googleMap.clear() also removes the circle, so the reference is dropped to let the location
      // listener draw a new one.
      positionCircle = Optional.absent();
    }
    placeMarkers.clear();
    polygonMarkers.clear();
    hasRenderedContent = false;
  }

  /**
   * Sets the map location to the specified coordinates.
   */
  public void setLocation(Location location) {
    // Throws NullPointerException on a null location; only the camera call is guarded.
    LatLng geo = new LatLng(location.getLatitude(), location.getLongitude());
    try {
      animateCamera(geo);
    } catch (NullPointerException e) {
      Timber.e("Ignoring NPE when trying to animateCamera.");
    }
  }

  /**
   * Sets the map location to the user's current location.
   */
  public void setCurrentLocation() {
    if (googleMap != null) {
      Location currentLocation = googleMap.getMyLocation();
      if (currentLocation != null) {
        setLocation(currentLocation);
      }
    }
  }

  /**
   * Set new place and polygon data to the map.
   */
  public void setPlacesAndPolygons(List<Place> places, List<Polygon> polygons) {
    // The lists are kept by reference rather than copied, so later changes by the caller affect
    // trimming and selection by index.
    this.places = places;
    this.polygons = polygons;
    renderContent();
  }

  /**
   * Adds a marker for the given place using the string information and shows its info window.
   */
  public void markLocation(Place place, String title, String hint) {
    // The marker goes into placeMarkers, but the next renderContent() clears it because the place
    // is not in the places list.
    if (googleMap != null) {
      Marker marker = googleMap.addMarker(new MarkerOptions()
          .position(new LatLng(place.latitude(), place.longitude()))
          .title(title).snippet(hint));
      marker.showInfoWindow();
      placeMarkers.put(place, marker);
    }
  }

  /**
   * Plots all the places & polygons onto the map.
   */
  private void renderContent() {
    if (googleMap != null) {

      BitmapDescriptor defaultPlaceIcon =
          BitmapDescriptorFactory.fromResource(R.drawable.small_red_dot);
      BitmapDescriptor preferredPlaceIcon =
          BitmapDescriptorFactory.fromResource(R.drawable.big_red_pin_dot);
      BitmapDescriptor transparentIcon =
          BitmapDescriptorFactory.fromResource(R.drawable.transparent_pixel);

      // Everything is redrawn from scratch, so markers from earlier renders are no longer valid
      // after this.
      clear();
      Optional<Place> selectedPlace = Optional.absent();
      if (getListener().isPresent()) {
        selectedPlace = getListener().get().getSelectedPlace();
      }

      // render all our places
      for (Place place : places) {
        // Places missing either coordinate are skipped, so places and placeMarkers may differ in
        // size.
        if (place.latitude() == null || place.longitude() == null) {
          Timber.e("Null place coordinates");
          continue;
        }
        Marker marker = googleMap.addMarker(new MarkerOptions()
            .position(new LatLng(place.latitude(), place.longitude()))
            .title(place.name())
            .snippet(place.preferred() ? getString(R.string.you_have_visited_before) : null)
            .icon(place.preferred() ? preferredPlaceIcon : defaultPlaceIcon));
        placeMarkers.put(place, marker);
        if (selectedPlace.isPresent() && selectedPlace.get().equals(place)) {
          marker.showInfoWindow();
        }
      }

      // render all our polygons
      for (Polygon polygon : polygons) {
        // An empty pin list would make the LatLngBounds builder throw when computing the center.
        if (polygon.boundaryPins().isEmpty()) {
          Timber.e("Encountered polygon " + polygon.uuid() + "with no pins, cannot render");
          continue;
        }

        List<LatLng> pins = new ArrayList<>();
        for (Pin pin : polygon.boundaryPins()) {
          pins.add(new LatLng(pin.latitude(), pin.longitude()));
        }

        com.google.android.gms.maps.model.Polygon polygonMarker = googleMap
            .addPolygon(new PolygonOptions()
                .addAll(pins)
                .strokeWidth(5)
                .strokeColor(getResources().getColor(R.color.premise_blue))
                .fillColor(getResources().getColor(R.color.premise_blue_disabled))
                .geodesic(true));
        // A transparent-icon marker at the polygon's bounds center gives the polygon a title and a
        // clickable point.
        Marker marker = googleMap.addMarker(new MarkerOptions()
            .position(centerOfPolygon(polygonMarker))
            .title(polygon.name())
            .icon(transparentIcon));
        polygonMarkers.put(polygon, new Pair<>(polygonMarker, marker));
      }

      // The first camera change after content appears, such as the map settling, triggers the
      // initial framing once, then the zoom-tracking listener takes over again.
      if ((!placeMarkers.isEmpty() || !polygonMarkers.isEmpty()) && !isZoomLevelSet) {
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
          @Override
          public void onCameraChange(CameraPosition cameraPosition) {
            // The listener replaces itself first so initializeCamera's own camera move does not
            // trigger it again.
            googleMap.setOnCameraChangeListener(getZoomChangeListener());
            initializeCamera();
          }
        });
      }
      show();
      hasRenderedContent = true;
    }
  }

  /**
   * Sets up the initial camera position of the map.  Either centers on the first element in the
   * places collection, or attempts to pan and zoom such that all items in the place and polygon
   * collections are visible.
   */
  public void initializeCamera() {
    // zoom depending upon the set zoom-level (all markers, or centering on the first place)
    if (ZoomLevel.COVER_ALL_MARKERS.equals(zoomLevel)) {
      coverAllMarkers();
    } else if (!places.isEmpty()) {
      // Can be null if the first place had no coordinates and was skipped, in which case the
      // camera is left where it is.
      Marker selectedPlaceMarker = placeMarkers.get(places.get(0));
      if (selectedPlaceMarker != null) {
        animateCamera(selectedPlaceMarker.getPosition());
      }
    }
  }

  /**
   * Mark a specific place as the selected place.
   */
  public void setSelectedPlace(int selectedPlaceIndex) {
    try {
      // An out-of-range index throws IndexOutOfBoundsException, which this catch does not handle.
      Place place = places.get(selectedPlaceIndex);
      Marker marker = placeMarkers.get(place);
      if (marker != null) {
        setSelectedMarker(marker);
      }
    } catch (NullPointerException e) {
      Timber.e("NPE when attempting to find Place " + selectedPlaceIndex);
    }
  }

  /**
   * Mark a specific place as the selected place.
   */
  public void setSelectedPlace(Place place) {
    Marker marker = placeMarkers.get(place);
    if (marker != null) {
      setSelectedMarker(marker);
    }
  }

  /**
   * Mark a specific polygon as the selected polygon.
   */
  public void setSelectedPolygon(Polygon polygon) {
    Pair<com.google.android.gms.maps.model.Polygon, Marker> polygonMarker = polygonMarkers
        .get(polygon);
    if (polygonMarker != null) {
      setSelectedPolygonMarker(polygonMarker);
    }
  }

  /**
   * Marks the provided polygon as selected.
   */
  private void setSelectedPolygonMarker(Pair<com.google.android.gms.maps.model.Polygon, Marker> polygonMarker) {
    polygonMarker.second.showInfoWindow();
    if (centerMarkerOnSelect) {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (LatLng vertex : polygonMarker.first.getPoints()) {
        builder.include(vertex);
      }
      LatLngBounds bounds = builder.build();
      // The polygon is centered on its bounds center, matching where its title marker sits.
      animateCamera(bounds.getCenter());
    }
  }

  /**
   * Marks the provided marker as selected.
   */
  private void setSelectedMarker(Marker marker) {
    marker.showInfoWindow();
    if (centerMarkerOnSelect) {
      animateCamera(marker.getPosition());
    }
  }

  /**
   * Returns the center of the bounds of the given polygon.
   */
  private LatLng centerOfPolygon(com.google.android.gms.maps.model.Polygon polygonMarker) {
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (LatLng vertex : polygonMarker.getPoints()) {
      builder.include(vertex);
    }
    LatLngBounds bounds = builder.build();
    return bounds.getCenter();
  }

  /**
   * Attempt to show all markers and polygonal outlines on the map (with some padding).
   */
  public void coverAllMarkers() {
    if (placeMarkers.isEmpty() && polygonMarkers.isEmpty()) {
      Timber.v("Skipping coverAllMarkers on empty place and polygon marker lists.");
      // With nothing to frame, the map falls back to the user's location, if one is known.
      setCurrentLocation();
    } else {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (Marker m : placeMarkers.values()) {
        builder.include(m.getPosition());
      }

      for (Pair<com.google.android.gms.maps.model.Polygon, Marker> pair : polygonMarkers.values()) {
        for (LatLng vertex : pair.first.getPoints()) {
          builder.include(vertex);
        }
      }

      // Adds 50 px of padding on each edge; newLatLngBounds needs a laid-out map, which
      // animateCamera checks for.
      animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), CITY_LEVEL_PADDING));
      // After this the user's zoom is kept on later pans.
      isZoomLevelSet = true;
    }
  }

  /**
   * Returns a list of all the places contained within the current bounds.
   */
  private List<Place> getPlacesWithinCameraMap(LatLngBounds bounds) {
    List<Place> containedPlaces = new ArrayList<>();

    for (Place place : places) {
      if (place.latitude() != null && place.longitude() != null) {
        if (bounds.contains(new LatLng(place.latitude(), place.longitude()))) {
          containedPlaces.add(place);
        }
      } else {
        Timber.e("Null place coordinates");
      }
    }
    return containedPlaces;
  }

  /**
   * Returns a list of all the polygons contained within the current bounds.
   */
  private List<Polygon> getPolygonsWithinCameraMap(LatLngBounds bounds) {
    List<LatLng> mapCorners = mapCorners(bounds);
    List<Polygon> containedPolygons = new ArrayList<>();

    for (Map.Entry<Polygon, Pair<com.google.android.gms.maps.model.Polygon, Marker>> entry :
        polygonMarkers.entrySet()) {
      // A polygon counts as visible if one of its vertices is on screen, or if it covers a screen
      // corner, as when zoomed inside a large polygon. A polygon that only crosses an edge matches
      // neither test.
      if (boundsContainAnyVertex(bounds, entry.getValue().first)) {
        containedPolygons.add(entry.getKey());
      } else if (polygonContainsAnyCorner(entry.getValue().first, mapCorners)) {
        containedPolygons.add(entry.getKey());
      }
    }
    return containedPolygons;
  }

  /**
   * @return `true` if the bounds contain any vertex of the provided polygon.
   */
  private boolean boundsContainAnyVertex(LatLngBounds bounds,
      com.google.android.gms.maps.model.Polygon polygon) {
    for (LatLng vertex : polygon.getPoints()) {
      if (bounds.contains(vertex)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return `true` if the polygon contains any corner.
   */
  private boolean polygonContainsAnyCorner(com.google.android.gms.maps.model.Polygon polygon,
      List<LatLng> corners) {
    for (LatLng corner : corners) {
      if (PolyUtil.containsLocation(corner, polygon.getPoints(), polygon.isGeodesic())) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return a list of all the corners of the provided bounds.
   */
  private List<LatLng> mapCorners(LatLngBounds bounds) {
    List<LatLng> corners = new ArrayList<>();
    corners.add(bounds.northeast);
    // Corners in order NE, NW, SW, SE, built from the two stored corners.
    corners.add(new LatLng(bounds.northeast.latitude, bounds.southwest.longitude));
    corners.add(bounds.southwest);
    corners.add(new LatLng(bounds.southwest.latitude, bounds.northeast.longitude));
    return corners;
  }

  /**
   * Pans the camera to center the provided latitude/longitude pair.
   */
  private void animateCamera(LatLng geo) {
    if (isZoomLevelSet) {
      animateCamera(CameraUpdateFactory.newLatLng(geo));
    } else {
      animateCamera(CameraUpdateFactory.newLatLngZoom(geo, DEFAULT_ZOOM));
    }
  }

  /**
   * Wrapper around pan and zoom actions.
   */
  private void animateCamera(final CameraUpdate camUpdate) {
    if (googleMap != null) {
      try {
        // Before layout the view width is 0 and bounds-based updates throw, so the move is delayed
        // until the map reports it has loaded; the callback then removes itself.
        if (getView() == null || getView().getMeasuredWidth() <= 0) {
          googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
              if (animateCamera) {
                googleMap.animateCamera(camUpdate);
              } else {
                googleMap.moveCamera(camUpdate);
              }
              googleMap.setOnMapLoadedCallback(null);
            }
          });
        } else {
          if (animateCamera) {
            googleMap.animateCamera(camUpdate);
          } else {
            googleMap.moveCamera(camUpdate);
          }
        }
      } catch (IllegalStateException ise) {
        Timber.e(ise, "Oops, map size is probably 0");
      }
    }
  }

  /**
   * Called when the map is ready; configures the map and its listeners.
   */
  @Override public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    // On null, googleMap is still assigned, so the other null checks keep treating the map as not
    // ready.
    if (googleMap == null) {
      Timber.e("Got null GoogleMap, attempting recovery.");
    } else {
      googleMap.getUiSettings().setCompassEnabled(false);
      googleMap.getUiSettings().setMyLocationButtonEnabled(showCurrentLocationButton);
      googleMap.getUiSettings().setRotateGesturesEnabled(false);
      googleMap.getUiSettings().setZoomControlsEnabled(false);
      // Needed for getMyLocation() and for the location-change listener that draws the position
      // circle.
      googleMap.setMyLocationEnabled(true);

      googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
        @Override public boolean onMarkerClick(Marker marker) {
          if (getListener().isPresent()) {
            for (Map.Entry<Place, Marker> entry : placeMarkers.entrySet()) {
              if (entry.getValue().equals(marker)) {
                getListener().get().onSelectPlace(entry.getKey());
                setSelectedPlace(entry.getKey());
                return true;
              }
            }
            for (Map.Entry<Polygon, Pair<com.google.android.gms.maps.model.Polygon, Marker>> entry :
                polygonMarkers.entrySet()) {
              if (entry.getValue().second.equals(marker)) {
                getListener().get().onSelectPolygon(entry.getKey());
                setSelectedPolygon(entry.getKey());
                return true;
              }
            }
          }
          // Always consumed, so the default behavior of centering on the marker and showing its
          // info window is suppressed and selection handles it instead.
          return true;
        }
      });
      googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
          if (getListener().isPresent()) {
            for (Map.Entry<Polygon, Pair<com.google.android.gms.maps.model.Polygon, Marker>> entry :
                polygonMarkers.entrySet()) {
              // check if the tap is within any polygon
              boolean polygonContainsLocation = PolyUtil.containsLocation(latLng,
                  entry.getValue().first.getPoints(), entry.getValue().first.isGeodesic());
              if (polygonContainsLocation) {
                getListener().get().onSelectPolygon(entry.getKey());
                return;
              }
            }
          }
        }
      });
      googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
          Timber.v("GoogleMap.onInfoWindowClickListener fired.");
          if (getListener().isPresent()) {
            for (Map.Entry<Place, Marker> entry : placeMarkers.entrySet()) {
              if (entry.getValue().equals(marker)) {
                getListener().get().onConfirmPlace(entry.getKey());
                return;
              }
            }
            for (Map.Entry<Polygon, Pair<com.google.android.gms.maps.model.Polygon, Marker>> entry :
                polygonMarkers.entrySet()) {
              if (entry.getValue().second.equals(marker)) {
                getListener().get().onConfirmPolygon(entry.getKey());
                return;
              }
            }
          }
        }
      });
      googleMap.setOnCameraChangeListener(getZoomChangeListener());

      // A restored camera position is applied before rendering so the saved viewpoint comes back.
      if (currentMapPosition.isPresent()) {
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(currentMapPosition.get()));
      }

      // if a position circle should be drawn, load it here
      if (positionCircleRadiusM > 0) {
        googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
          @Override
          public void onMyLocationChange(Location location) {
            if (location != null) {
              LatLng origin = new LatLng(location.getLatitude(), location.getLongitude());
              // The circle is moved rather than re-added on each update, and re-created after
              // clear().
              if (positionCircle.isPresent()) {
                positionCircle.get().setCenter(origin);
              } else {
                positionCircle = Optional.of(googleMap.addCircle(new CircleOptions()
                    .center(origin)
                    .strokeColor(getResources().getColor(R.color.premise_red))
                    .radius(positionCircleRadiusM)
                    .strokeWidth(2f)));
              }
            }
          }
        });
      }

      // Draws content that was given before the map became ready.
      if (!hasRenderedContent) {
        renderContent();
      }
    }
  }

  // render a position circle about the user's current position with the specified radius...
  private int positionCircleRadiusM = 0;
  private Optional<Circle> positionCircle = Optional.absent();

  /**
   * The initial zoom level of the map.
   */
  public enum ZoomLevel {
    COVER_ALL_MARKERS, DEFAULT
  }

  /**
   * Contract of listeners to the map.
   */
  public interface MapListener {

    /**
     * Indicates whether items in the place and polygon collections that aren't within the visible
     * space of the map should be ignored when passed to your list.
     */
    boolean autoTrimItemListToVisibleMap();

    /**
     * Indicates which place to mark as selected on the map.
     */
    Optional<Place> getSelectedPlace();

    /**
     * Indicates which polygon to mark as selected on the map.
     */
    Optional<Polygon> getSelectedPolygon();

    /**
     * If autoTrimItemListToVisibleMap is set, this is called to indicate the user has panned/zoomed
     * and the map is now only showing a few items in the place and polygon collections
     */
    void updateItemList(List<Place> places, List<Polygon> polygons);

    @Deprecated
    void onConfirmPlace(Place place);

    @Deprecated
    void onConfirmPolygon(Polygon polygon);

    /**
     * Indicates the user has selected a place.  You may wish to convey this selection by setting
     * selected place and handling that accordingly.
     */
    void onSelectPlace(Place place);

    /**
     * Indicates the user has selected a polygon.  You may wish to convey this selection by setting
     * selected polygon and handling that accordingly.
     */
    void onSelectPolygon(Polygon polygon);
  }
}
