/*
 * Shows a non-cancelable dialog without a title bar that lists a work item's visible criteria,
 * with an optional hint above them. newInstance stores the work item in the arguments. onCreate
 * reads back its hint and visible criteria. onCreateDialog then inflates the layout, binds the
 * views, fills them and builds the dialog, which only the dismiss control closes.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.WorkItem;
import com.cyterel.model.WorkItemCriterion;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;

import java.util.Arrays;
import java.util.List;

public class CriteriaDialog extends InjectingDialogFragment {

  @InjectView(R.id.hint) TextView hintView;
  @InjectView(R.id.criteria_container) ListView criteriaList;

  private List<WorkItemCriterion> criteria;
  private Optional<String> hint;

  public static CriteriaDialog newInstance(WorkItem workItem) {
    Bundle args = new Bundle();
    // This key must match the one onCreate reads.
    args.putParcelable("workitem", workItem);
    CriteriaDialog criteriaDialog = new CriteriaDialog();
    criteriaDialog.setArguments(args);
    return criteriaDialog;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //noinspection ConstantConditions
    WorkItem workItem = getArguments().getParcelable("workitem");
    // onCreate runs before onCreateDialog, so hint and criteria are set by the time the views are
    // filled.
    hint = Optional.fromNullable(workItem.hint());
    criteria = workItem.visibleCriteria();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    //noinspection ConstantConditions
    View contentView = getActivity().getLayoutInflater().inflate(R.layout.item_criteria_dialog, null);
    ButterKnife.inject(this, contentView);
    // The hint is shown only when it is present and non-empty; otherwise its view is removed from
    // the layout.
    if (hint.isPresent() && !StringUtil.isNullOrEmpty(hint.get())) {
      hintView.setText(hint.get());
      hintView.setVisibility(View.VISIBLE);
    } else {
      hintView.setVisibility(View.GONE);
    }
    // Each row is inflated from criterion_layout_black through CriteriaAdapter.
    criteriaList.setAdapter(new CriteriaAdapter(getActivity(), criteria, R.layout.criterion_layout_black));
    criteriaList.setDivider(null);

    Dialog dialog =  new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
    dialog.getWindow().setBackgroundDrawableResource(R.color.grey10);
    dialog.setContentView(contentView);
    // With cancel turned off, back presses and outside touches do not close the dialog, so
    // onClickDismiss is the only way out.
    dialog.setCancelable(false);

    return dialog;
  }

  /**
   * Supplies the module that lists this dialog as an injection target on top of the home activity
   * graph.
   */
  @Override protected List<Object> getModules() {
    return Arrays.<Object>asList(new CriteriaDialogModule());
  }

  @OnClick(R.id.dismiss_x)
  void onClickDismiss() {
    dismiss();
  }
}
