/*
 * Hosts task search: the activity keeps the screen's views and dialogs, while a
 * SearchActivityDelegate built in onCreate owns the search logic and state. Lifecycle calls, menu
 * preparation, activity results, text edits and the search key are all forwarded to the delegate.
 * The delegate calls back through the public methods here to update the check-in button, search
 * text, dialogs and keyboard. The button and text field live in the action bar's custom view and
 * are bound only in onCreateOptionsMenu, so until then they are null.
 */
package com.cyterel.v1.app.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.model.local.CheckInData;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.dialog.NeedsLocationDialog;
import com.cyterel.v1.app.fragment.checkin.ForceCheckinDialog;

import javax.inject.Inject;

import nl.qbusict.cupboard.Cupboard;

public class TaskSearchActivity extends PremiseAuthenticatedActivity
        implements TextWatcher, TextView.OnEditorActionListener {

    @InjectView(R.id.checkin_button)
    Button checkInButton;

    @InjectView(R.id.search_edit_text)
    EditText searchQueryEditText;

    @Inject DataManager dataManager;
    @Inject Cupboard cupboard;
    @Inject ExperimentPreferences experimentPreferences;
    @Inject EventTracker eventTracker;

    private ProgressDialog progressDialog;

    /**
     * Null until onCreate; every forwarding method below assumes onCreate has already run.
     */
    protected SearchActivityDelegate delegate = null;
    public SearchActivityDelegate getSearchDelegate() { return delegate;  }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        final ActionBar.LayoutParams viewParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
        );

        // Inflated with no parent because the action bar attaches it through setCustomView with
        // its own MATCH_PARENT params.
        final View customView = getLayoutInflater().inflate(R.layout.task_search_action_view, null);

        if (actionBar != null) {
            actionBar.setCustomView(customView, viewParams);
        }

        // Binds checkInButton, searchQueryEditText and the click listener from the custom view
        // rather than the content view; the text listeners set below depend on this.
        ButterKnife.inject(this, customView);

        delegate.onCreateOptionsMenu();

        searchQueryEditText.addTextChangedListener(this);
        searchQueryEditText.setOnEditorActionListener(this);
        searchQueryEditText.setSingleLine();

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        delegate.prepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @OnClick(R.id.checkin_button)
    public void onCheckinClicked() {
        delegate.openCheckinActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, with the intent extras (null if the intent carries none) and
        // savedInstanceState (null on a first launch).
        delegate = new SearchActivityDelegate(
                this, getIntent().getExtras(), savedInstanceState, dataManager, cupboard, experimentPreferences, eventTracker);
        setContentView(R.layout.activity_task_search);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate writes its state into the same bundle it later receives in onCreate as
        // savedInstanceState.
        delegate.saveState(outState);
    }

    @Override
    protected Object getActivityModule() {
        return new SearchActivityModule();
    }

    /**
     * Does nothing before the action bar view is bound. Only the left compound drawable changes;
     * the other three are passed back unchanged. For example, true gives the blue icon and the
     * place name in grey10 on blue1, while false shows the unknown-location string in grey6 on
     * grey3.
     */
    public void setCheckinState(String placeName, boolean checkedIn) {
        if (checkInButton != null) {
            Drawable[] drawables = checkInButton.getCompoundDrawables();
            String checkinButtonText;
            int backgroundColor;
            int textColor;
            if (checkedIn) {
                drawables[0] = ContextCompat.getDrawable(this, R.drawable.ic_checkin_blue);
                checkinButtonText = placeName;
                backgroundColor = R.color.blue1;
                textColor = R.color.grey10;
            } else {
                drawables[0] = ContextCompat.getDrawable(this, R.drawable.ic_checkin_grey);
                checkinButtonText = getString(R.string.search_unknown_location);
                backgroundColor = R.color.grey3;
                textColor = R.color.grey6;
            }
            checkInButton.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            checkInButton.setText(checkinButtonText);
            // backgroundColor and textColor hold color resource ids, which are resolved to actual
            // colors here.
            checkInButton.setTextColor(ContextCompat.getColor(this, textColor));
            checkInButton.setBackgroundColor(ContextCompat.getColor(this, backgroundColor));
        }
    }

    public void showProgressDialog(int messageId) {
        // Only one dialog exists at a time: a call while one is showing is ignored, even with a
        // different messageId.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(messageId));
            progressDialog.setIndeterminate(true);
            progressDialog.setOwnerActivity(this);
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next showProgressDialog call create a fresh dialog.
            progressDialog = null;
        }
    }
    public void showNeedsLocationDialog(int messageId) {
        NeedsLocationDialog.showDialog(this, messageId);
    }
    public void showForceCheckinDialog(CheckInData checkInData) {
        if (!data.checkedIntoPlace(checkInData.place())) {
            // Show the dialog for confirmation.
            ForceCheckinDialog forceCheckinDialog = ForceCheckinDialog
                    .newInstance(checkInData.place(), checkInData.location(), checkInData.maxDistance(), false);
            forceCheckinDialog.show(getSupportFragmentManager(), "dialog_force_checkin");
        }
    }

    public void toastFarAway() {
        Toast.makeText(this, getString(R.string.too_far_away_to_checkin), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onActivityResume();
    }

    // Callbacks for search box
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // setText in updateSearchViewText also lands here; the check skips a new query when the
        // text already equals the delegate's current suggestion query.
        if (!text.equals(delegate.getCurrentSuggestionQuery())) {
            delegate.queryEntered(searchQueryEditText.getText().toString());
        }
    }

    public void updateSearchViewText(String query) {
        searchQueryEditText.setText(query);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // && binds tighter than ||, so this reads as the IME search action, or a non-null Enter
        // key event on ACTION_DOWN; the matching ACTION_UP of the same press is not handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Request Search action
            delegate.doSearch(searchQueryEditText.getText().toString());

            handled = true;
        }
        // Returning true consumes the action so the editor skips its default handling.
        return handled;
    }

    public void hideKeyboard() {
        // Guards the case where the action bar view has not been bound yet.
        if (searchQueryEditText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchQueryEditText.getWindowToken(), 0);
        }
    }
}
