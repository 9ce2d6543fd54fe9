/*
 * Feeds a list widget a mixed list of place, polygon and category rows, each drawn by its own row
 * view class. Callers replace the rows, the per-task observation counts and the selected place and
 * polygon through setters. Each of these setters calls notifyDataSetChanged so the list redraws.
 * getView then picks a row view by the item's runtime type. Observation counts decide whether a
 * place row is enabled, and that result is passed to the place row view as its disabled flag. The
 * find methods map a place or polygon back to its adapter position.
 */
package com.cyterel.v1.app.place;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterel.app.data.DataManager;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Place;
import com.cyterel.model.Polygon;
import com.cyterel.model.TaskId;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.model.local.TaskListItem;
import com.cyterel.model.points.Money;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.categories.CategoryRowView;
import com.cyterel.v1.app.fragment.categories.PlaceRowView;
import com.cyterel.v1.app.fragment.categories.PolygonRowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceTaskListAdapter extends BaseAdapter {

  /**
   * Owned by the adapter: setItems copies the caller's elements in, so later changes to the
   * caller's list do not change the rows until setItems runs again.
   */
  private final List<TaskListItem> items;
  private final LayoutInflater layoutInflater;
  /**
   * Read by isEnabled(PlaceWithTasks) on every call, so replacing it through
   * setObservationsPerTask can enable or disable place rows.
   */
  private final Map<TaskId, Integer> observationsPerTask;
  private final DataManager data;
  private Optional<Place> selectedPlace;
  private Optional<Polygon> selectedPolygon;

  /**
   * Only stored and returned here, not derived from items, so these totals can differ from the
   * number of rows shown.
   */
  private int totalPlaceCount = 0;
  private int totalPolygonCount = 0;

  public PlaceTaskListAdapter(Context context, DataManager data) {
    items = new ArrayList<>();
    selectedPlace = Optional.absent();
    selectedPolygon = Optional.absent();
    layoutInflater = LayoutInflater.from(context);
    observationsPerTask = new HashMap<>();
    this.data = data;
  }

  public void setItems(List<TaskListItem> itemsIn) {
    items.clear();
    items.addAll(itemsIn);
    notifyDataSetChanged();
  }

  public void setObservationsPerTask(Map<TaskId, Integer> observationsPerTaskState) {
    observationsPerTask.clear();
    observationsPerTask.putAll(observationsPerTaskState);
    notifyDataSetChanged();
  }

  public void setSelectedPlaceAndPolygon(Optional<Place> selectedPlace, Optional<Polygon> selectedPolygon) {
    this.selectedPlace = selectedPlace;
    this.selectedPolygon = selectedPolygon;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public TaskListItem getItem(int i) {
    // A position at or past the end returns null instead of throwing; a negative position still
    // throws from List.get.
    return items.size() > i ? items.get(i) : null;
  }

  public void setTotalPlaceCount(int count) {
    totalPlaceCount = count;
  }

  public int getTotalPlaceCount() {
    return totalPlaceCount;
  }

  public void setTotalPolygonCount(int count) {
    totalPolygonCount = count;
  }

  public int getTotalPolygonCount() { return totalPolygonCount; }

  public Optional<Pair<Integer, PlaceWithTasks>> findPlaceWithTasks(Place place) {
    // Counts every row, not only place rows, so the result is an adapter position; for rows
    // [category, place A], finding A gives 1.
    int position = 0;
    for (TaskListItem listItem : items) {
      if (listItem instanceof PlaceWithTasks) {
        if (((PlaceWithTasks) listItem).place.equals(place)) {
          return Optional.of(new Pair<>(position, (PlaceWithTasks) listItem));
        }
      }
      position++;
    }
    return Optional.absent();
  }

  public Optional<Pair<Integer, PolygonWithTasks>> findPolygonWithTasks(Polygon polygon) {
    int position = 0;
    for (TaskListItem listItem : items) {
      if (listItem instanceof PolygonWithTasks) {
        if (((PolygonWithTasks) listItem).polygon.equals(polygon)) {
          return Optional.of(new Pair<>(position, (PolygonWithTasks) listItem));
        }
      }
      position++;
    }
    return Optional.absent();
  }

  @Override
  public long getItemId(int position) {
    // The row id is the item's own hash code, with 0 for a position past the end.
    return items.size() > position ? getItem(position).getHashcode() : 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    TaskListItem taskListItem = getItem(position);
    if (taskListItem instanceof PlaceWithTasks) {
      return getPlaceRowView((PlaceWithTasks) taskListItem, position, convertView, parent);

    } else if (taskListItem instanceof CategoryWithTasks) {
      return getCategoryRowView((CategoryWithTasks) taskListItem, convertView, parent);

    } else if (taskListItem instanceof PolygonWithTasks) {
      return getPolygonRowView((PolygonWithTasks) taskListItem, position, convertView, parent);

    } else {
      // Reached for any other TaskListItem subtype and for the null that getItem returns past the
      // end.
      throw new RuntimeException("Not implemented");
    }
  }

  private View getPlaceRowView(PlaceWithTasks placeWithTasks, int position, View view, ViewGroup parent) {
    // The list may pass back a view built for another row type, so convertView is reused only when
    // it is already a PlaceRowView.
    if (view == null || !(view instanceof PlaceRowView)) {
      view = PlaceRowView.class.cast(layoutInflater.inflate(R.layout.place_row_view, parent, false));
    }
    // A row is selected only when a place is selected and equal to this row's place.
    boolean isSelected = selectedPlace.isPresent() && selectedPlace.get().equals(placeWithTasks.place);

    // Converts the place's summed task points to money using the server's cashout settings.
    Money totalMoney = Money.fromPoints(data.getServerConfig().cashoutInfo, placeWithTasks.summary().totalPoints());

    ((PlaceRowView) view).setupView(placeWithTasks, isSelected, !isEnabled(position), placeWithTasks.place.preferred(), totalMoney);
    return view;
  }

  private View getCategoryRowView(CategoryWithTasks categoryWithTasks, View view, ViewGroup parent) {
    if (view == null || !(view instanceof CategoryRowView)) {
      view = CategoryRowView.class.cast(layoutInflater.inflate(R.layout.category_row_view, parent, false));
    }
    ((CategoryRowView) view).setupView(categoryWithTasks, data.getServerConfig().cashoutInfo);
    return view;
  }

  private View getPolygonRowView(PolygonWithTasks polygonWithTasks, int position, View view, ViewGroup parent) {
    if (view == null || !(view instanceof PolygonRowView)) {
      view = PolygonRowView.class.cast(layoutInflater.inflate(R.layout.polygon_row_view, parent, false));
    }
    // Same selection rule as for places, using the selected polygon.
    boolean isSelected = selectedPolygon.isPresent() && selectedPolygon.get().equals(polygonWithTasks.polygon);

    ((PolygonRowView) view).setupView(polygonWithTasks, isSelected, !isEnabled(position));
    return view;
  }

  @Override
  public boolean isEnabled(int position) {
    TaskListItem row = getItem(position);

    // Only place rows can be disabled; category and polygon rows are always enabled.
    return row instanceof PlaceWithTasks ? isEnabled((PlaceWithTasks) row) : true;
  }

  public boolean isEnabled(PlaceWithTasks placeWithTasks) {
    // Delegates to the row's own check against the current per-task observation counts.
    return placeWithTasks.capturesAvailable(observationsPerTask);
  }

  public boolean isEnabled(PolygonWithTasks polygonWithTasks) {
    return true;
  }
}
