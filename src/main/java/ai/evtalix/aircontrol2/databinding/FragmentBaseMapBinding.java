/*
 * Holds typed references to the map layout's views. inflate builds the view tree and hands its
 * root to bind, which looks up the one required map view by id and throws if it is absent. getRoot
 * then returns the layout's root constraint layout, which is also exposed as rootLayout.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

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
 * View binding for fragment_base_map.
 */
public final class FragmentBaseMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentBaseMapBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root rather than the
    // parent, so bind gets the view it expects. Attaching is then done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView, so getRoot() and rootLayout always refer to one
      // view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentBaseMapBinding((ConstraintLayout) rootView, mapView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
