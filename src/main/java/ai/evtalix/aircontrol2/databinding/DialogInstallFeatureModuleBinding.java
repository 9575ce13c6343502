/*
 * Gives typed access to the install-feature-module dialog layout: its ConstraintLayout root plus
 * its message and progress views. Both inflate overloads funnel into bind, which must find all
 * four child views by id before it builds the binding. If any is absent, bind throws a
 * NullPointerException naming that view's resource id. Callers therefore get either a fully
 * populated binding or no binding at all.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * A ViewBinding for the dialog_install_feature_module.xml layout
 *
 */
public final class DialogInstallFeatureModuleBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView messageText;

  public final LinearLayout progressGroup;

  public final LinearProgressIndicator progressIndicator;

  public final TextView textProgress;

  private DialogInstallFeatureModuleBinding(ConstraintLayout rootView, TextView messageText,
      LinearLayout progressGroup, LinearProgressIndicator progressIndicator,
      TextView textProgress) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.progressGroup = progressGroup;
    this.progressIndicator = progressIndicator;
    this.textProgress = textProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view carries no container layout params and is left
   * unattached.
   */
  public static DialogInstallFeatureModuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInstallFeatureModuleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is only used for layout params, and the manual addView
    // afterward means a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_install_feature_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInstallFeatureModuleBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before it runs, so when a child is null the break leaves id
    // holding exactly that child's id; lookups run in field order, so if several are missing only
    // the first, starting with messageText, is reported.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new DialogInstallFeatureModuleBinding((ConstraintLayout) rootView, messageText,
          progressGroup, progressIndicator, textProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
