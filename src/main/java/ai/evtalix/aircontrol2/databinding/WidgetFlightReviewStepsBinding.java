/*
 * Holds typed references to the views of the widget_flight_review_steps layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * eight required children by id in a fixed order and builds the immutable holder. If any child is
 * absent, bind throws a NullPointerException naming the first missing id, so a partly filled
 * binding is never returned.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class WidgetFlightReviewStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat checkboxHolder;

  @NonNull
  public final MaterialCheckBox cloudCheckbox;

  @NonNull
  public final MaterialCheckBox deviceCheckbox;

  @NonNull
  public final ConstraintLayout downloadMediaHolder;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView inProgressText;

  @NonNull
  public final ConstraintLayout missionProgressHolder;

  @NonNull
  public final TextView missionProgressText;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private WidgetFlightReviewStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat checkboxHolder, @NonNull MaterialCheckBox cloudCheckbox,
      @NonNull MaterialCheckBox deviceCheckbox, @NonNull ConstraintLayout downloadMediaHolder,
      @NonNull TextView downloadText, @NonNull TextView inProgressText,
      @NonNull ConstraintLayout missionProgressHolder, @NonNull TextView missionProgressText) {
    this.rootView = rootView;
    this.checkboxHolder = checkboxHolder;
    this.cloudCheckbox = cloudCheckbox;
    this.deviceCheckbox = deviceCheckbox;
    this.downloadMediaHolder = downloadMediaHolder;
    this.downloadText = downloadText;
    this.inProgressText = inProgressText;
    this.missionProgressHolder = missionProgressHolder;
    this.missionProgressText = missionProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFlightReviewStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFlightReviewStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_flight_review_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFlightReviewStepsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error below.
    missingId: {
      id = R.id.checkboxHolder;
      LinearLayoutCompat checkboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHolder == null) {
        break missingId;
      }

      id = R.id.cloudCheckbox;
      MaterialCheckBox cloudCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cloudCheckbox == null) {
        break missingId;
      }

      id = R.id.deviceCheckbox;
      MaterialCheckBox deviceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deviceCheckbox == null) {
        break missingId;
      }

      id = R.id.downloadMediaHolder;
      ConstraintLayout downloadMediaHolder = ViewBindings.findChildViewById(rootView, id);
      if (downloadMediaHolder == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.inProgressText;
      TextView inProgressText = ViewBindings.findChildViewById(rootView, id);
      if (inProgressText == null) {
        break missingId;
      }

      id = R.id.missionProgressHolder;
      ConstraintLayout missionProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (missionProgressHolder == null) {
        break missingId;
      }

      id = R.id.missionProgressText;
      TextView missionProgressText = ViewBindings.findChildViewById(rootView, id);
      if (missionProgressText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new WidgetFlightReviewStepsBinding((ConstraintLayout) rootView, checkboxHolder,
          cloudCheckbox, deviceCheckbox, downloadMediaHolder, downloadText, inProgressText,
          missionProgressHolder, missionProgressText);
    }
    // Converts the numeric id to its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
