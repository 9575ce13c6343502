/*
 * Binds the joystick-mode screen's layout to typed fields. inflate builds the view tree from
 * fragment_rc_joystick_mode and hands its root to bind, which looks up eight child views and
 * either builds the binding or throws. The fields are final and set once in the private
 * constructor, so a binding instance holds exactly the views found under one root. Callers reach
 * the child views through these fields and the tree itself through getRoot.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.ui.widgets.joystick_visualizer.JoystickVisualizer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentRcJoystickModeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Toggle group for the three mode buttons below; each button is also held as its own field.
   */
  @NonNull
  public final MaterialButtonToggleGroup controlStickModeGroup;

  @NonNull
  public final MaterialButton controlStickModeOne;

  @NonNull
  public final MaterialButton controlStickModeThree;

  @NonNull
  public final MaterialButton controlStickModeTwo;

  @NonNull
  public final LinearLayout joystickContainer;

  @NonNull
  public final JoystickVisualizer leftJoystick;

  @NonNull
  public final JoystickVisualizer rightJoystick;

  @NonNull
  public final TextView textRcDescription;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever assigned
   * null.
   */
  private FragmentRcJoystickModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonToggleGroup controlStickModeGroup,
      @NonNull MaterialButton controlStickModeOne, @NonNull MaterialButton controlStickModeThree,
      @NonNull MaterialButton controlStickModeTwo, @NonNull LinearLayout joystickContainer,
      @NonNull JoystickVisualizer leftJoystick, @NonNull JoystickVisualizer rightJoystick,
      @NonNull TextView textRcDescription) {
    this.rootView = rootView;
    this.controlStickModeGroup = controlStickModeGroup;
    this.controlStickModeOne = controlStickModeOne;
    this.controlStickModeThree = controlStickModeThree;
    this.controlStickModeTwo = controlStickModeTwo;
    this.joystickContainer = joystickContainer;
    this.leftJoystick = leftJoystick;
    this.rightJoystick = rightJoystick;
    this.textRcDescription = textRcDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRcJoystickModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRcJoystickModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create matching layout parameters for the root;
    // attachToParent is honoured by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rc_joystick_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRcJoystickModeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labelled block gives every lookup a single exit. Any break skips the constructor call
    // and falls through to the error code after the block, with id still holding the lookup that
    // failed. Lookups run in a fixed order, so when several views are absent only the first one is
    // reported; for example, a missing control_stick_mode_group hides any later gaps.
    missingId: {
      id = R.id.control_stick_mode_group;
      MaterialButtonToggleGroup controlStickModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlStickModeGroup == null) {
        break missingId;
      }

      id = R.id.control_stick_mode_one;
      MaterialButton controlStickModeOne = ViewBindings.findChildViewById(rootView, id);
      if (controlStickModeOne == null) {
        break missingId;
      }

      id = R.id.control_stick_mode_three;
      MaterialButton controlStickModeThree = ViewBindings.findChildViewById(rootView, id);
      if (controlStickModeThree == null) {
        break missingId;
      }

      id = R.id.control_stick_mode_two;
      MaterialButton controlStickModeTwo = ViewBindings.findChildViewById(rootView, id);
      if (controlStickModeTwo == null) {
        break missingId;
      }

      id = R.id.joystick_container;
      LinearLayout joystickContainer = ViewBindings.findChildViewById(rootView, id);
      if (joystickContainer == null) {
        break missingId;
      }

      id = R.id.left_joystick;
      JoystickVisualizer leftJoystick = ViewBindings.findChildViewById(rootView, id);
      if (leftJoystick == null) {
        break missingId;
      }

      id = R.id.right_joystick;
      JoystickVisualizer rightJoystick = ViewBindings.findChildViewById(rootView, id);
      if (rightJoystick == null) {
        break missingId;
      }

      id = R.id.text_rc_description;
      TextView textRcDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRcDescription == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FragmentRcJoystickModeBinding((ConstraintLayout) rootView, controlStickModeGroup,
          controlStickModeOne, controlStickModeThree, controlStickModeTwo, joystickContainer,
          leftJoystick, rightJoystick, textRcDescription);
    }
    // Turns the failing id back into its resource name for the message; for example, a missing
    // right_joystick yields a name ending in id/right_joystick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
