/*
 * Inflates the create-place header, binds its child views, and turns a typed name into a
 * createPlaceWithName callback on the listener. onEditPlaceName reveals the name editor and add
 * button and forces the keyboard open. Tapping the button then reads the text and either passes a
 * non-empty name to the listener or puts focus back in the field. Both methods use injected
 * fields, so the constructor's injection must finish first.
 */
package com.cyterel.v1.app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.util.KeyboardUtil;

public class CreatePlaceHeaderHolder {
    @InjectView(R.id.create_place_at_location)      View createPlaceView;
    @InjectView(R.id.place_name_edit_container) public
    RelativeLayout placeNameEditContainer;

    @InjectView(R.id.nameEdit)          public EditText       placeNameEditText;
    @InjectView(R.id.buttonAddLocation) public Button         buttonAddLocation;

    View headerView;

    private final CreatePlaceHeaderListener listener;
    private final KeyboardUtil              keyboardUtil;

    public CreatePlaceHeaderHolder(
        final LayoutInflater inflater,
        final CreatePlaceHeaderListener listener,
        final KeyboardUtil             keyboardUtil)
    {
        // A null root with attachToRoot false leaves headerView detached, so whoever shows it has
        // to add it to a parent.
        headerView = inflater.inflate(
            R.layout.view_create_place_at_location, null, false);
        // Injection fills the annotated fields and wires the click handler; before this they are
        // null.
        ButterKnife.inject(this, headerView);
        this.listener = listener;
        this.keyboardUtil = keyboardUtil;
    }

    public interface CreatePlaceHeaderListener {
        void createPlaceWithName(String placeName);
    }

    void onEditPlaceName() {
        keyboardUtil.showKeyboardForced(placeNameEditText);
        placeNameEditContainer.setVisibility(View.VISIBLE);
        buttonAddLocation.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.buttonAddLocation)
    void onClickAddLocation() {
        final String placeName = placeNameEditText.getText().toString();
        // A null or empty name never reaches the listener; focus returns to the field so the user
        // can type one.
        if (!StringUtil.isNullOrEmpty(placeName)) {
            listener.createPlaceWithName(placeName);
        } else {
            placeNameEditText.requestFocus();
        }
    }
}
