/*
 * Wraps the map location picker layout. bind looks up the ComposeView and the Mapbox MapView by id
 * and pairs them with the root ConstraintLayout. The root is kept twice, as rootView for getRoot
 * and as rootLayout, both the same object. inflate inflates without attaching, adds the root to
 * the parent only on request, and then calls bind.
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

import com.mapbox.maps.MapView;

public final class FragmentMapLocationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentMapLocationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull MapView mapView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.mapView = mapView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the root only if asked. Either way bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.fragment_map_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapLocationPickerBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in order, composeView then mapView, and id records the one being
    // tried. If both are missing, the error names composeView.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // No lookup is needed because rootLayout is the root view itself. It must be a
      // ConstraintLayout for this cast to hold.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentMapLocationPickerBinding((ConstraintLayout) rootView, composeView, mapView,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view ends in this exception, naming the view's resource, so no binding
    // with a null view is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
