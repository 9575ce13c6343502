/*
 * Wraps the widget_livesteam_controls layout, whose root is itself the ComposeView, so getRoot and
 * livestreamControlsView return the same view.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class WidgetLivesteamControlsBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView livestreamControlsView;

  private WidgetLivesteamControlsBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView livestreamControlsView) {
    this.rootView = rootView;
    this.livestreamControlsView = livestreamControlsView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLivesteamControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLivesteamControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_livesteam_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLivesteamControlsBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced at runtime; a null root fails here
    // rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast directly, and a root that is not a ComposeView
    // throws ClassCastException.
    ComposeView livestreamControlsView = (ComposeView) rootView;

    return new WidgetLivesteamControlsBinding((ComposeView) rootView, livestreamControlsView);
  }
}
