/*
 * Stores a date as text in a fixed year-month-day pattern and shows it in the device's own date
 * style. On attach, the starting entry is parsed and displayed if it parses. A tap on the
 * container reports focus and opens a date picker that starts on the starting date, or on today.
 * Each picked date is formatted back into storage text and sent to the listener as a new output,
 * and the preview is updated.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexOutputListener;
import com.cyterel.v1.app.obsedit.ViewDependencyListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import timber.log.Timber;

/**
 * Input view for date fields. The user taps on a preview, and then a date picker dialog pops up.
 */
public class DateInputView extends BaseInputView {
    @InjectView(R.id.selected_date_text)
    TextView selectedDateText;

    /**
     * This is the same entry given to the base constructor. It is the only source of the picker's
     * initial date and of the text shown on attach.
     */
    private final FlexOutput startingEntry;

    public DateInputView(final Context context, final FlexOutputListener listener,
                         final FlexInput flexInput, final FlexOutput startingEntry,
                         final ViewDependencyListener viewDependencyListener) {
        super(context, listener, flexInput, startingEntry, viewDependencyListener);
        this.startingEntry = startingEntry;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.flex_date_input_layout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A null result means there is no entry or the text did not parse, and in either case the
        // preview keeps its layout text.
        Calendar initialDate = entryToCalendar(startingEntry.value());
        if (initialDate != null) {
            setUserVisibleTextToCalendar(initialDate);
        }
    }

    /**
     * Show date picker dialog
     */
    @OnClick(R.id.date_container)
    public void onClickContainer() {
        // Focus is reported before the dialog opens, so the listener learns which input is active
        // even if the user cancels.
        listener.onFocus(flexInput);

        // A new GregorianCalendar holds the current moment, so an empty or unparseable entry opens
        // the picker on today's date.
        Calendar initialDate =
                Optional.fromNullable(
                        entryToCalendar(startingEntry.value()))
                        .or(new GregorianCalendar());

        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker view, final int year,
                                  final int monthOfYear, final int dayOfMonth) {
                // Calendar.set(year, month, day) also takes a zero-based month, so the picker's
                // monthOfYear passes through unchanged, and month index 0 is written as 01 in
                // storage text. The time of day stays at the current time but is dropped by the
                // storage pattern.
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);
                OutputValue value = calendarToEntry(cal);
                // The listener always receives a present value here, because cancelling the dialog
                // never reaches onDateSet.
                listener.singleValueUpdated(FlexOutput.create(flexInput, Optional.of(value)));
                setUserVisibleTextToCalendar(cal);
            }
        }, initialDate.get(Calendar.YEAR),
           initialDate.get(Calendar.MONTH),
           initialDate.get(Calendar.DAY_OF_MONTH))
           .show();
    }

    /**
     * A fresh formatter is built on each call, so no formatter state is shared between calls.
     * Locale.US keeps the digits and pattern the same whatever the device locale is.
     */
    private DateFormat getDateFormatForStorage() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    private OutputValue calendarToEntry(Calendar cal) {
        return OutputValue.create(getDateFormatForStorage().format(cal.getTime()));
    }

    /**
     * Returns null for a null entry or for text that does not match the storage pattern, and logs
     * the parse failure. Callers treat null as "no date". Parsing uses the default time zone, the
     * same one the formatter uses when writing.
     */
    private Calendar entryToCalendar(OutputValue entry) {
        Calendar calendar;
        if (entry == null) {
            calendar = null;
        } else {
            try {
                calendar = GregorianCalendar.getInstance();
                calendar.setTime(getDateFormatForStorage().parse(entry.toString()));
            } catch (ParseException e) {
                Timber.e("Failed to parse date output as calendar [" + entry + "]");
                calendar = null;
            }
        }
        return calendar;
    }

    private void setUserVisibleTextToCalendar(Calendar cal) {
        // getDateInstance() formats in the default style and locale, so the shown text can differ
        // from the stored text for the same date.
        selectedDateText.setText(java.text.DateFormat.getDateInstance().format(cal.getTime()));
    }
}
