/*
 * Binds the flight review layout: a step indicator of the app's FlightReviewSteps type, a list, a
 * flight count label, a note input field, a completion button and a coordinator layout named for
 * snackbars. inflate produces the view tree and passes its root to bind. bind resolves the six
 * required views in declaration order and constructs the binding only when all six exist. A
 * missing view becomes a NullPointerException that names the first absent id, and a root that is
 * not a ConstraintLayout fails the cast when the binding is built. All fields are final and set
 * once in the private constructor.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget.FlightReviewSteps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for fragment_flight_review.
 */
public final class FragmentFlightReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton completeButton;

  @NonNull
  public final TextView flightCountText;

  @NonNull
  public final TextInputEditText flightNoteEditText;

  @NonNull
  public final FlightReviewSteps flightReviewSteps;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout snackbarCoordincator;

  private FragmentFlightReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton completeButton, @NonNull TextView flightCountText,
      @NonNull TextInputEditText flightNoteEditText, @NonNull FlightReviewSteps flightReviewSteps,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout snackbarCoordincator) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.flightCountText = flightCountText;
    this.flightNoteEditText = flightNoteEditText;
    this.flightReviewSteps = flightReviewSteps;
    this.recyclerView = recyclerView;
    this.snackbarCoordincator = snackbarCoordincator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root. attachToParent true
    // then adds that root to the parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_flight_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in the same order as the fields. With flightCountText missing, id
      // holds R.id.flightCountText and the exception names it, while flightNoteEditText and the
      // views after it are not searched.
      id = R.id.completeButton;
      MaterialButton completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.flightCountText;
      TextView flightCountText = ViewBindings.findChildViewById(rootView, id);
      if (flightCountText == null) {
        break missingId;
      }

      id = R.id.flightNoteEditText;
      TextInputEditText flightNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (flightNoteEditText == null) {
        break missingId;
      }

      id = R.id.flightReviewSteps;
      FlightReviewSteps flightReviewSteps = ViewBindings.findChildViewById(rootView, id);
      if (flightReviewSteps == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackbarCoordincator;
      CoordinatorLayout snackbarCoordincator = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordincator == null) {
        break missingId;
      }

      return new FragmentFlightReviewBinding((ConstraintLayout) rootView, completeButton,
          flightCountText, flightNoteEditText, flightReviewSteps, recyclerView,
          snackbarCoordincator);
    }
    // id still holds the value set just before the failed lookup, and getResourceName converts it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
