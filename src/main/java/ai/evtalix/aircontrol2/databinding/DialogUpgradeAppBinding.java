/*
 * View binding for dialog_upgrade_app: it finds a message TextView and a LinearProgressIndicator
 * below a ConstraintLayout root. inflate never lets the inflater attach the view and adds it to
 * the parent only on request. bind checks the required views in order, message first and then
 * progress indicator, and stops at the first one missing with a NullPointerException naming its
 * id. It has no variables, so the fields are fixed once bind returns.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding for dialog_upgrade_app.
 */
public final class DialogUpgradeAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private DialogUpgradeAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects, while a non-null
    // parent still gives it layout params.
    View root = inflater.inflate(R.layout.dialog_upgrade_app, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeAppBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id holds exactly the view that was not
    // found.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when messageText was found; if this lookup fails, the error names
      // progressIndicator.
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Both views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new DialogUpgradeAppBinding((ConstraintLayout) rootView, messageText,
          progressIndicator);
    }
    // For example, if only the progress indicator is missing, id still holds
    // R.id.progressIndicator and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
