/*
 * Wraps the inflated indeterminate-progress dialog layout so callers get its LinearLayout root and
 * its ProgressBar as typed fields. Both inflate overloads end in bind, which looks the child up by
 * id and either builds the binding or throws with the missing id's name.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding for the dialog_indeterminate_progress.xml layout
 *
 */
public final class DialogIndeterminateProgressBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ProgressBar circularProgress;

  private DialogIndeterminateProgressBinding(LinearLayout rootView, ProgressBar circularProgress) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  public static DialogIndeterminateProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogIndeterminateProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand afterward, so the parent
    // only supplies layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_indeterminate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogIndeterminateProgressBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circularProgress;
      ProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new DialogIndeterminateProgressBinding((LinearLayout) rootView, circularProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
