/*
 * Gives typed access to four TextViews of laanc_timeline_item: date-time, message, subtitle and
 * title, under a ConstraintLayout root. inflate creates the view, attaches it only on request,
 * then calls bind. bind checks the children in a fixed order and stops at the first one missing.
 * The exception then names that id instead of a binding being built with nulls.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for laanc_timeline_item.
 */
public final class LaancTimelineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDateTime;

  @NonNull
  public final TextView itemMessage;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  private LaancTimelineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDateTime, @NonNull TextView itemMessage,
      @NonNull TextView itemSubTitle, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDateTime = itemDateTime;
    this.itemMessage = itemMessage;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaancTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaancTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params, but attaching waits for the explicit
    // addView.
    View root = inflater.inflate(R.layout.laanc_timeline_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaancTimelineItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order date-time, message, subtitle, title; id is updated before each, so
    // if message is found missing the exception names itemMessage even if later views are also
    // absent.
    missingId: {
      id = R.id.itemDateTime;
      TextView itemDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDateTime == null) {
        break missingId;
      }

      id = R.id.itemMessage;
      TextView itemMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage == null) {
        break missingId;
      }

      id = R.id.itemSubTitle;
      TextView itemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubTitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new LaancTimelineItemBinding((ConstraintLayout) rootView, itemDateTime, itemMessage,
          itemSubTitle, itemTitle);
    }
    // Resolves the numeric id of the first missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
