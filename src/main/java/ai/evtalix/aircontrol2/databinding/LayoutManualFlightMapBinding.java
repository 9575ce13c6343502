/*
 * Wraps layout_manual_flight_map, a FrameLayout root holding a FragmentContainerView. inflate
 * builds the view, attaches it only on request and passes it to bind. bind hands back a binding
 * only if the container is found, otherwise it throws with the id's resource name.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout_manual_flight_map.
 */
public final class LayoutManualFlightMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private LayoutManualFlightMapBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManualFlightMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManualFlightMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params during inflation; attaching happens below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_manual_flight_map, parent, false);
    if (attachToParent) {
      // Calling addView requires parent to be non-null whenever attachToParent is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManualFlightMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      // Looks for the container among rootView's descendants; a null result means the layout lacks
      // that id.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutManualFlightMapBinding((FrameLayout) rootView, fragmentContainerView);
    }
    // fragmentContainerView is the only lookup, so id always names it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
