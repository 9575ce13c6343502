/*
 * View binding for item_flight_review_record, with no model, no dirty flags and no rebinding. bind
 * looks up seven child views by id in a fixed order. If any lookup returns null it throws a
 * NullPointerException naming that view's resource. Otherwise it wraps all the views in one
 * immutable holder. The inflate overloads inflate the layout detached, add it to the parent only
 * when asked, and then call bind.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_flight_review_record.
 */
public final class ItemFlightReviewRecordBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundCircle;

  @NonNull
  public final TextView captureText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView flightRecordIndex;

  @NonNull
  public final TextView flightRecordTitle;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView locationText;

  /**
   * The root view itself, cast to ConstraintLayout, so it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemFlightReviewRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundCircle, @NonNull TextView captureText,
      @NonNull TextView durationText, @NonNull TextView flightRecordIndex,
      @NonNull TextView flightRecordTitle, @NonNull ImageView imgRightArrow,
      @NonNull TextView locationText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.backgroundCircle = backgroundCircle;
    this.captureText = captureText;
    this.durationText = durationText;
    this.flightRecordIndex = flightRecordIndex;
    this.flightRecordTitle = flightRecordTitle;
    this.imgRightArrow = imgRightArrow;
    this.locationText = locationText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightReviewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightReviewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false on every call, so the returned view is the
    // layout's own root rather than the parent, which is what bind needs. The parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_flight_review_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemFlightReviewRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so that after a break the error names the view that
    // was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, and only a full set of
    // views returns from inside.
    missingId: {
      id = R.id.backgroundCircle;
      // findChildViewById searches the descendants of rootView for the id.
      ImageView backgroundCircle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle == null) {
        break missingId;
      }

      id = R.id.captureText;
      TextView captureText = ViewBindings.findChildViewById(rootView, id);
      if (captureText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.flightRecordIndex;
      TextView flightRecordIndex = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordIndex == null) {
        break missingId;
      }

      id = R.id.flightRecordTitle;
      TextView flightRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordTitle == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The root itself serves as rootLayout; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemFlightReviewRecordBinding((ConstraintLayout) rootView, backgroundCircle,
          captureText, durationText, flightRecordIndex, flightRecordTitle, imgRightArrow,
          locationText, rootLayout);
    }
    // Example: if captureText is absent, id is R.id.captureText at the break, so the message ends
    // with that id's full resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
