/*
 * Binds the newer aircraft connection layout, which holds a map view and a back button of the
 * app's CircularIconButton type. inflate builds the tree and calls bind, which looks up backButton
 * first and then mapView, and fails on the first one that is missing. The resulting object keeps
 * the root and both views in final fields for the life of the binding.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.ui.widgets.CircularIconButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

/**
 * View binding for fragment_connect_aircraft_new.
 */
public final class FragmentConnectAircraftNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularIconButton backButton;

  @NonNull
  public final MapView mapView;

  private FragmentConnectAircraftNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularIconButton backButton, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectAircraftNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectAircraftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect_aircraft_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectAircraftNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order decides the error: if both views are missing, the exception names backButton,
      // because its lookup runs first and breaks before mapView is searched.
      id = R.id.backButton;
      CircularIconButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of any other type throws
      // ClassCastException here.
      return new FragmentConnectAircraftNewBinding((ConstraintLayout) rootView, backButton,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
