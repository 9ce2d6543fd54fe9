package com.cyterel.v1.app.obsedit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.cyterel.model.ItemTask;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.flex.CheckboxInputView;
import com.cyterel.v1.app.obsedit.flex.DateInputView;
import com.cyterel.v1.app.obsedit.flex.NumberInputView;
import com.cyterel.v1.app.obsedit.flex.PhotoInputView;
import com.cyterel.v1.app.obsedit.flex.RadioInputView;
import com.cyterel.v1.app.obsedit.flex.SpinnerInputView;
import com.cyterel.v1.app.obsedit.flex.TextInputView;
import com.cyterel.v1.app.obsedit.flex.WebViewInputView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A price task from the seed, filled in FlexCreateActivity as a worker would; an empty photo is refused, a cleared price is not kept, and the task's help waits for a connection. */
@RunWith(RobolectricTestRunner.class)
public class FlexCreateTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void priceTaskIsFilledAndStored() throws Exception {
        // The phone has its storage card in, where the camera and the app keep photos.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FlexCreateActivity activity = openPriceTaskCheckedIn();
        View root = activity.findViewById(R.id.data_create_pager);
        View next = AppHost.shown(activity.findViewById(R.id.next_button));

        // A required input left empty stops the submit with the code's message.
        next.performClick();
        AppHost.settle();
        assertEquals("You haven't completed Price", ShadowToast.getTextOfLatestToast());

        // The notes appear only when the pack is marked damaged.
        TextInputView notes = AppHost.views(root, TextInputView.class).get(1);
        assertEquals(View.GONE, notes.getVisibility());
        List<RadioButton> radios = AppHost.views(AppHost.views(root, RadioInputView.class).get(0), RadioButton.class);
        radios.get(1).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, notes.getVisibility());
        radios.get(0).performClick();
        AppHost.settle();
        assertEquals(View.GONE, notes.getVisibility());
        radios.get(1).performClick();
        AppHost.settle();

        List<EditText> texts = AppHost.views(root, EditText.class);
        texts.get(0).setText("42");
        texts.get(1).setText("Dairy Best");
        AppHost.views(notes, EditText.class).get(0).setText("Torn corner");
        AppHost.settle();

        // Large pack, marked organic, best before the end of January 2027; the guide shows its page.
        AppHost.views(AppHost.views(root, SpinnerInputView.class).get(0), Spinner.class).get(0).setSelection(1);
        AppHost.views(AppHost.views(root, CheckboxInputView.class).get(0), CheckBox.class).get(0).performClick();
        AppHost.idle();
        AppHost.views(root, DateInputView.class).get(0).findViewById(R.id.date_container).performClick();
        AppHost.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        WebView guide = AppHost.views(AppHost.views(root, WebViewInputView.class).get(0), WebView.class).get(0);
        assertEquals("about:blank", Shadows.shadowOf(guide).getLastLoadedUrl());

        // The camera app answers with an image written where the intent asks.
        takePhoto(activity, true);

        next.performClick();
        AppHost.settle();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), activity.isFinishing());
        // Saved complete, the observation leaves for the server with its values.
        String uploaded = SERVER.knownWorkerObservations(1).get(0).toString();
        for (String value : new String[]{"42", "damaged", "Torn corner", "large", "organic", "2027-01-31"}) {
            assertTrue(value + " in " + uploaded, uploaded.contains(value));
        }
    }

    @Test
    public void anEmptyPhotoFromTheCameraIsRefused() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FlexCreateActivity activity = openPriceTaskCheckedIn();
        takePhoto(activity, false);
        assertEquals(activity.getString(R.string.toast_error_save_picture), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPriceReopenedFromItsPreviewAndClearedIsNoLongerKept() {
        FlexCreateActivity activity = openPriceTaskCheckedIn();
        View price = AppHost.views(activity.findViewById(R.id.data_create_pager), NumberInputView.class).get(0);
        EditText number = (EditText) price.findViewById(R.id.number);
        number.performClick();
        AppHost.settle();
        number.setText("42");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.settle();

        // Done folds the price into its preview; a tap on it puts the cursor back in the field.
        AppHost.shown(price.findViewById(R.id.readonly_preview)).performClick();
        AppHost.settle();
        assertTrue(AppHost.shown(number).isFocused());
        number.setText("");
        AppHost.settle();
        activity.findViewById(R.id.next_button).performClick();
        AppHost.settle();
        assertEquals("You haven't completed Price", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTaskHelpOpenedWithoutInternetClosesAndIsNotMarkedSeen() {
        AppHost.signInKnownWorker();
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        String helpUrl = "https://help.example.org/milk";
        Intent intent = new Intent(AppHost.app(), NuxWebViewActivity.class).putExtras(NuxWebViewActivity.getExtras(helpUrl));
        NuxWebViewActivity help = Robolectric.buildActivity(NuxWebViewActivity.class, intent).setup().get();
        assertTrue(help.isFinishing());
        assertNull(Shadows.shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(AppHost.data().isNuxUrlAlreadySeen(helpUrl));
    }

    private static FlexCreateActivity openPriceTaskCheckedIn() {
        ItemTask priceTask = AppHost.taskAt(AppHost.checkInAtCornerShop(), "Price of a litre of milk");
        Intent intent = new Intent(AppHost.app(), FlexCreateActivity.class);
        intent.putExtras(FlexCreateActivity.getExtras(priceTask, false));
        FlexCreateActivity activity = Robolectric.buildActivity(FlexCreateActivity.class, intent).setup().get();
        AppHost.settle();
        return activity;
    }

    /** Answers the camera intent as the camera app would, with a picture or an empty file. */
    private static void takePhoto(FlexCreateActivity activity, boolean picture) throws Exception {
        View root = activity.findViewById(R.id.data_create_pager);
        // Each test has its own folders, and the provider keeps the folders it first read.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        // As Android does for an app that targets 24 or later, a file uri that leaves the app is an error.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            AppHost.views(root, PhotoInputView.class).get(0).findViewById(R.id.image_preview_container).performClick();
        } finally {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent camera = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes through the uri that the app's provider gives for a file in its own folder.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        OutputStream out = activity.getContentResolver().openOutputStream(photo);
        if (picture) {
            AppHost.writeJpeg(out);
        } else {
            out.close();
        }
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppHost.settle();
    }
}
