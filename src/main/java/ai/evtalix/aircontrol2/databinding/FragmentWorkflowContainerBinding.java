/*
 * Wraps the fragment_workflow_container layout. It exposes the root ConstraintLayout, a close
 * button, a Stepper and two title text views as typed fields. Inflating goes through bind, and
 * bind can also be used on a view that already exists. bind looks up each child by id in turn and
 * throws as soon as one is missing, so a returned binding never holds a null view.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.Stepper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_workflow_container.
 */
public final class FragmentWorkflowContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set only in the private constructor, after bind has confirmed the view exists.
   */
  @NonNull
  public final ImageButton closePreflightButton;

  @NonNull
  public final Stepper stepperLayout;

  @NonNull
  public final TextView workflowStepTitle;

  @NonNull
  public final TextView workflowTitle;

  /**
   * Private, so every instance comes from bind with views already checked against null.
   */
  private FragmentWorkflowContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closePreflightButton, @NonNull Stepper stepperLayout,
      @NonNull TextView workflowStepTitle, @NonNull TextView workflowTitle) {
    this.rootView = rootView;
    this.closePreflightButton = closePreflightButton;
    this.stepperLayout = stepperLayout;
    this.workflowStepTitle = workflowStepTitle;
    this.workflowTitle = workflowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root and not the parent. Attaching is
    // done by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workflow_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowContainerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the id not found, and the views
    // after it are skipped. If the close button is found but the stepper is not, the error names
    // the stepper's id.
    missingId: {
      id = R.id.closePreflightButton;
      ImageButton closePreflightButton = ViewBindings.findChildViewById(rootView, id);
      if (closePreflightButton == null) {
        break missingId;
      }

      id = R.id.stepperLayout;
      // findChildViewById is generic, so the assignment casts the found view to Stepper. A view
      // with this id of another type fails with ClassCastException here instead of returning null.
      Stepper stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.workflowStepTitle;
      TextView workflowStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowStepTitle == null) {
        break missingId;
      }

      id = R.id.workflowTitle;
      TextView workflowTitle = ViewBindings.findChildViewById(rootView, id);
      if (workflowTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the bound view to be a
      // ConstraintLayout.
      return new FragmentWorkflowContainerBinding((ConstraintLayout) rootView,
          closePreflightButton, stepperLayout, workflowStepTitle, workflowTitle);
    }
    // Only a break reaches this point. The id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
