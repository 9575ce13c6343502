/*
 * Binds the aircraft video presentation layout to typed fields. inflate builds the layout and
 * hands its root to bind. bind looks up the two SurfaceViews and the overlay TextureView by id and
 * wraps them together with the root ConstraintLayout. bind throws a NullPointerException naming
 * the first view it cannot find, so a layout edit that drops or renames one of these ids fails
 * when binding rather than leaving a null field for later.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AircraftVideoPresentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView mainDroneVideoSurface;

  @NonNull
  public final TextureView overlaySurface;

  @NonNull
  public final SurfaceView secondaryDroneVideoSurface;

  private AircraftVideoPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView mainDroneVideoSurface, @NonNull TextureView overlaySurface,
      @NonNull SurfaceView secondaryDroneVideoSurface) {
    this.rootView = rootView;
    this.mainDroneVideoSurface = mainDroneVideoSurface;
    this.overlaySurface = overlaySurface;
    this.secondaryDroneVideoSurface = secondaryDroneVideoSurface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftVideoPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand. parent is still passed to the
   * inflater so the root's layout params are built for it, but when attachToParent is true parent
   * must not be null or addView throws.
   */
  @NonNull
  public static AircraftVideoPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aircraft_video_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftVideoPresentationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first view
    // not found. For example, a layout lacking only overlay_surface gets past
    // main_drone_video_surface and then throws for overlay_surface.
    missingId: {
      id = R.id.main_drone_video_surface;
      SurfaceView mainDroneVideoSurface = ViewBindings.findChildViewById(rootView, id);
      if (mainDroneVideoSurface == null) {
        break missingId;
      }

      id = R.id.overlay_surface;
      TextureView overlaySurface = ViewBindings.findChildViewById(rootView, id);
      if (overlaySurface == null) {
        break missingId;
      }

      id = R.id.secondary_drone_video_surface;
      SurfaceView secondaryDroneVideoSurface = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDroneVideoSurface == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AircraftVideoPresentationBinding((ConstraintLayout) rootView,
          mainDroneVideoSurface, overlaySurface, secondaryDroneVideoSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
