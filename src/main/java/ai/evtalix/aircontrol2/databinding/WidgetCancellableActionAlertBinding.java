/*
 * Gives typed access to the parts of widget_cancellable_action_alert: a close ImageButton, content
 * text, an icon FrameLayout with its ImageView, and an undo MaterialButton, all under a
 * LinearLayout root. inflate builds the view, optionally attaches it, and calls bind. bind
 * resolves five children in a fixed order and throws naming the first absent id. rootLayout needs
 * no lookup because it is the root itself.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for widget_cancellable_action_alert.
 */
public final class WidgetCancellableActionAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final ImageView prefixIcon;

  /**
   * Same object as rootView, exposed publicly because the layout's root carries this id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton undoButton;

  private WidgetCancellableActionAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView contentText,
      @NonNull FrameLayout iconHolder, @NonNull ImageView prefixIcon,
      @NonNull LinearLayout rootLayout, @NonNull MaterialButton undoButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.iconHolder = iconHolder;
    this.prefixIcon = prefixIcon;
    this.rootLayout = rootLayout;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCancellableActionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCancellableActionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params; addView follows only
    // when requested.
    View root = inflater.inflate(R.layout.widget_cancellable_action_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCancellableActionAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the five lookups (close, content, icon holder, prefix icon, undo),
    // so a break leaves the first missing one; if contentText is absent, undoButton is never
    // searched and the message names contentText.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.iconHolder;
      FrameLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.prefixIcon;
      ImageView prefixIcon = ViewBindings.findChildViewById(rootView, id);
      if (prefixIcon == null) {
        break missingId;
      }

      id = R.id.undoButton;
      MaterialButton undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // rootLayout is not searched for: the id belongs to the root view, so the root is cast and
      // reused.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // rootView and rootLayout are passed as the same LinearLayout instance.
      return new WidgetCancellableActionAlertBinding((LinearLayout) rootView, closeButton,
          contentText, iconHolder, prefixIcon, rootLayout, undoButton);
    }
    // getResourceName turns the id that caused the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
