/*
 * Binds the aircraft connection layout, whose only required child is a ComposeView that hosts
 * Compose content inside the view hierarchy. inflate creates the layout with attach false,
 * optionally adds it to the parent, and calls bind. bind finds the ComposeView by id and wraps it
 * together with the root constraint layout.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_connect_aircraft.
 */
public final class FragmentConnectAircraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView connectAircraftComposeView;

  private FragmentConnectAircraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView connectAircraftComposeView) {
    this.rootView = rootView;
    this.connectAircraftComposeView = connectAircraftComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectAircraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectAircraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the view is added to it
    // directly rather than through the inflater.
    View root = inflater.inflate(R.layout.fragment_connect_aircraft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectAircraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connectAircraftComposeView;
      ComposeView connectAircraftComposeView = ViewBindings.findChildViewById(rootView, id);
      if (connectAircraftComposeView == null) {
        break missingId;
      }

      return new FragmentConnectAircraftBinding((ConstraintLayout) rootView,
          connectAircraftComposeView);
    }
    // Reached only when the lookup above returned null; the message carries the resource name of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
