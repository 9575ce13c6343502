/*
 * Shows a DurationPicker inside an AlertDialog with OK and Cancel buttons, and reports the chosen
 * duration in milliseconds to a listener. Every public constructor funnels into one private
 * constructor. That constructor resolves the theme, inflates the layout and wires both buttons to
 * this class's onClick. setDefaultDuration seeds the picker, and setOnDurationSetListener can
 * replace the callback any time before OK is pressed.
 */
package ai.evtalix.aircontrol2.ui.widgets;

import ai.evtalix.aircontrol2.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

public class DurationPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DurationPicker durationPicker;
    private OnDurationSetListener durationSetListener;

    public DurationPickerDialog(Context c) {
        this(c, 0, null);
    }

    public DurationPickerDialog(Context c, int themeResId) {
        this(c, themeResId, null);
    }

    public DurationPickerDialog(Context context, OnDurationSetListener callBack) {
        this(context, 0, callBack);
    }

    private DurationPickerDialog(Context context, int theme, OnDurationSetListener callBack) {
        // The theme is resolved in a static helper because the call to super must come first.
        super(context, resolveDialogTheme(context, theme));

        final LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent means the root's layout_ attributes are not applied. setView then hosts
        // the view inside the dialog.
        final View view = inflater.inflate(R.layout.dialog_duration_picker, null);
        setView(view);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this);

        // Must run after inflation. If the layout lacks this id the field is null, and every later
        // picker call throws.
        durationPicker = view.findViewById(R.id.durationPicker);

        durationSetListener = callBack;
    }

    /**
     * A theme id of 0 is replaced by the current theme's datePickerDialogTheme. If that attribute
     * is undefined, resourceId stays 0 and AlertDialog uses its default theme.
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
    public void setOnDurationSetListener(DurationPickerDialog.OnDurationSetListener callBack) {
        durationSetListener = callBack;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button ids other than positive and negative, such as neutral, are ignored.
        switch (which) {
            case BUTTON_POSITIVE:
                // With no listener, OK just closes the dialog and the picked value is lost.
                if (durationSetListener != null) {
                    // Focus is cleared before the duration is read, so the read comes after
                    // whatever the picker does on losing focus.
                    durationPicker.clearFocus();
                    durationSetListener.onSet(durationPicker.getDurationInMillis());
                }
                break;

            case BUTTON_NEGATIVE:
                // cancel() notifies any OnCancelListener before dismissing, which a plain dismiss
                // would not do.
                cancel();
                break;
        }
    }

    /**
     * Gives callers the picker itself, for settings that setDefaultDuration does not cover.
     */
    public DurationPicker getDurationPicker() {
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
