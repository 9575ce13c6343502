/*
 * Binds the smartcam layout, a FrameLayout root holding a GLSurfaceView for overlays, to typed
 * fields. inflate builds the tree from fragment_smartcam and delegates to bind, which finds the
 * surface view or throws.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSmartcamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLSurfaceView overlaysGlsurfaceview;

  private FragmentSmartcamBinding(@NonNull FrameLayout rootView,
      @NonNull GLSurfaceView overlaysGlsurfaceview) {
    this.rootView = rootView;
    this.overlaysGlsurfaceview = overlaysGlsurfaceview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartcamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smartcam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartcamBinding bind(@NonNull View rootView) {
    int id;
    // If the surface view is not found under rootView, the break skips construction and the code
    // below reports overlays_glsurfaceview by resource name.
    missingId: {
      id = R.id.overlays_glsurfaceview;
      GLSurfaceView overlaysGlsurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (overlaysGlsurfaceview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSmartcamBinding((FrameLayout) rootView, overlaysGlsurfaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
