/*
 * Wraps layout_laanc_timeline, giving typed access to its RecyclerView under a ConstraintLayout
 * root. inflate builds the view, adds it to the parent only when asked, then calls bind. bind
 * returns a binding only if timelineRecycler is found and otherwise throws naming that id.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout_laanc_timeline, the timeline that fragment_auth_detail_mode includes.
 */
public final class LayoutLaancTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView timelineRecycler;

  private LayoutLaancTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView timelineRecycler) {
    this.rootView = rootView;
    this.timelineRecycler = timelineRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLaancTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaancTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the view the parent's layout params
    // without adding it yet.
    View root = inflater.inflate(R.layout.layout_laanc_timeline, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLaancTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timelineRecycler;
      // ViewBindings.findChildViewById searches under rootView and yields null if the id is not
      // there.
      RecyclerView timelineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutLaancTimelineBinding((ConstraintLayout) rootView, timelineRecycler);
    }
    // Only timelineRecycler can be missing at this point, so id names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
