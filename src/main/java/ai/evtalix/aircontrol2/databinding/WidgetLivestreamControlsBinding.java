/*
 * Holds typed references to the three ImageViews of the widget_livestream_controls layout, under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind finds the drag handle,
 * mute button and stop button by id in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetLivestreamControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final ImageView stopStreamingButton;

  private WidgetLivestreamControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dragHandle, @NonNull ImageView muteButton,
      @NonNull ImageView stopStreamingButton) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.muteButton = muteButton;
    this.stopStreamingButton = stopStreamingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLivestreamControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLivestreamControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added afterwards, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.widget_livestream_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLivestreamControlsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.stop_streaming_button;
      ImageView stopStreamingButton = ViewBindings.findChildViewById(rootView, id);
      if (stopStreamingButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast fails if the layout root is not
      // a ConstraintLayout.
      return new WidgetLivestreamControlsBinding((ConstraintLayout) rootView, dragHandle,
          muteButton, stopStreamingButton);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
