/*
 * Wraps the log explorer layout, a ConstraintLayout root holding a ComposeView with id
 * logExplorer. inflate always inflates without attaching, optionally adds the result to the
 * parent, and then hands the root to bind. bind looks up the child view once and fails if it is
 * absent.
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

public final class FragmentLogExplorerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView logExplorer;

  private FragmentLogExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView logExplorer) {
    this.rootView = rootView;
    this.logExplorer = logExplorer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the root only if asked. Either way bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.fragment_log_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogExplorerBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: a failed lookup breaks out with id still holding the missing view's id.
    // The code after the block turns that id into an error message.
    missingId: {
      id = R.id.logExplorer;
      ComposeView logExplorer = ViewBindings.findChildViewById(rootView, id);
      if (logExplorer == null) {
        break missingId;
      }

      return new FragmentLogExplorerBinding((ConstraintLayout) rootView, logExplorer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the full resource name of the missing view, rather than returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
