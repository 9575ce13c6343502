/*
 * Gives a streaming screen typed access to its camera preview renderer, its loading overlay and
 * three control buttons. Either inflate overload creates the layout and passes its root to bind.
 * bind resolves the five required views in a fixed order and builds the binding only if all of
 * them are found. The instance does not change after construction, and getRoot returns the root
 * constraint layout that a fragment would return as its view.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.livekit.android.renderer.SurfaceViewRenderer;

/**
 * View binding for fragment_basic_stream.
 */
public final class FragmentBasicStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceViewRenderer cameraPreview;

  @NonNull
  public final MaterialButton changeResolutionButton;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final MaterialButton stopStreamButton;

  @NonNull
  public final ImageButton toggleMuteButton;

  private FragmentBasicStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceViewRenderer cameraPreview, @NonNull MaterialButton changeResolutionButton,
      @NonNull LinearLayout loadingLayout, @NonNull MaterialButton stopStreamButton,
      @NonNull ImageButton toggleMuteButton) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.changeResolutionButton = changeResolutionButton;
    this.loadingLayout = loadingLayout;
    this.stopStreamButton = stopStreamButton;
    this.toggleMuteButton = toggleMuteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Passing attach false keeps the returned view
    // as the layout root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_basic_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicStreamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. For example, if loadingLayout is absent, id equals R.id.loadingLayout and the
    // two later lookups are skipped.
    missingId: {
      id = R.id.cameraPreview;
      SurfaceViewRenderer cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.changeResolutionButton;
      MaterialButton changeResolutionButton = ViewBindings.findChildViewById(rootView, id);
      if (changeResolutionButton == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.stopStreamButton;
      MaterialButton stopStreamButton = ViewBindings.findChildViewById(rootView, id);
      if (stopStreamButton == null) {
        break missingId;
      }

      id = R.id.toggleMuteButton;
      ImageButton toggleMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleMuteButton == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentBasicStreamBinding((ConstraintLayout) rootView, cameraPreview,
          changeResolutionButton, loadingLayout, stopStreamButton, toggleMuteButton);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
