/*
 * Wraps a DurationPickerHour in an AlertDialog with OK and Cancel, and passes the chosen duration
 * in milliseconds to a listener. The three public constructors all reach the private one. That
 * constructor picks a theme, inflates dialog_duration_picker_hour and routes both buttons to
 * onClick. The picker can be seeded with setDefaultDuration before showing, and the listener can
 * be swapped until OK is pressed.
 */
package ai.evtalix.aircontrol2.ui.widgets;

import ai.evtalix.aircontrol2.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

public class DurationPickerHourDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DurationPickerHour durationPicker;
    private OnDurationSetListener durationSetListener;

    public DurationPickerHourDialog(Context c) {
        this(c, 0, null);
    }

    public DurationPickerHourDialog(Context c, int themeResId) {
        this(c, themeResId, null);
    }

    public DurationPickerHourDialog(Context context, OnDurationSetListener callBack) {
        this(context, 0, callBack);
    }

    private DurationPickerHourDialog(Context context, int theme, OnDurationSetListener callBack) {
        // The static helper resolves the theme first, because nothing may run before super.
        super(context, resolveDialogTheme(context, theme));

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout_ attributes are ignored until setView
        // places the view in the dialog.
        final View view = inflater.inflate(R.layout.dialog_duration_picker_hour, null);
        setView(view);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this);

        // Looked up after inflation. A layout without this id leaves the field null, and later
        // picker calls then throw.
        durationPicker = view.findViewById(R.id.durationPicker);

        durationSetListener = callBack;
    }

    /**
     * Given 0, this returns the datePickerDialogTheme resource from the current theme. If that is
     * undefined the result is still 0, and AlertDialog falls back to its default theme.
     */
    private static int resolveDialogTheme(Context context, int resId) {
        if (resId == 0) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.datePickerDialogTheme, outValue, true);
            return outValue.resourceId;
        } else {
            return resId;
        }
    }

    public void setDefaultDuration(long durationInMillis) {
        durationPicker.setDurationInMillis(durationInMillis);
    }

    /**
     * Sets the listener to call back when the user sets the duration.
     *
     * @param callBack the callback that is called when the duration is set.
     */
    public void setOnDurationSetListener(DurationPickerHourDialog.OnDurationSetListener callBack) {
        durationSetListener = callBack;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button ids other than positive and negative are ignored.
        switch (which) {
            case BUTTON_POSITIVE:
                // Without a listener, pressing OK only closes the dialog, and the duration is not
                // reported.
                if (durationSetListener != null) {
                    // Clears focus before reading, so the value is read after whatever the picker
                    // does on losing focus.
                    durationPicker.clearFocus();
                    durationSetListener.onSet(durationPicker.getDurationInMillis());
                }
                break;

            case BUTTON_NEGATIVE:
                // cancel() calls any registered OnCancelListener, then dismisses.
                cancel();
                break;
        }
    }

    /**
     * Exposes the picker for configuration beyond a default duration.
     */
    public DurationPickerHour getDurationPicker() {
        return durationPicker;
    }

    /**
     * A listener for the Duration Picker
     */
    public interface OnDurationSetListener {

        /**
         * @param durationInMillis Duration that was set.
         */
        void onSet(long durationInMillis);
    }
}
