/*
 * Presents a list of work item criteria as rows of the given layout, which must inflate to a
 * CriterionRowView. Recycled rows are reused and refilled through setupView.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterel.model.WorkItemCriterion;

import java.util.List;

public class CriteriaAdapter extends BaseAdapter {

  private final LayoutInflater layoutInflater;
  private final List<WorkItemCriterion> criteria;
  private final int viewLayout;

  public CriteriaAdapter(Context context, List<WorkItemCriterion> criteria, int viewLayout) {
    this.layoutInflater = LayoutInflater.from(context);
    this.criteria = criteria;
    this.viewLayout = viewLayout;
  }

  @Override public int getCount() {
    return criteria.size();
  }

  @Override public WorkItemCriterion getItem(int i) {
    return criteria.get(i);
  }

  @Override public long getItemId(int position) {
    // Uses the criterion's hash code as the item id; a position past the end yields 0 instead of
    // throwing.
    return criteria.size() > position ? getItem(position).getHashcode() : 0;
  }

  @Override public View getView(int position, View view, ViewGroup viewGroup) {
    // The cast expects every recycled view to come from this adapter's own layout.
    CriterionRowView criterionRowView = (CriterionRowView) view;
    if (criterionRowView == null) {
      criterionRowView = CriterionRowView.class.cast(layoutInflater.inflate(viewLayout, viewGroup, false));
    }
    criterionRowView.setupView(getItem(position));
    return criterionRowView;
  }
}
