/*
 * Connects the widget_workflow_stepper layout to typed references for its six child views: a dot
 * indicator, an error text, next and previous buttons, a progress bar and a ViewPager2. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * call bind directly on a view they already hold. bind looks up each child by its ID in a fixed
 * order and stops at the first one that is absent. A binding object therefore only exists when
 * every view was found.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.ui.widgets.DotIndicator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for widget_workflow_stepper.
 */
public final class WidgetWorkflowStepperBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 stepperViewPager;

  private WidgetWorkflowStepperBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotIndicator dotIndicator, @NonNull TextView errorMessage,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton,
      @NonNull ProgressBar progressBar, @NonNull ViewPager2 stepperViewPager) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.errorMessage = errorMessage;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.progressBar = progressBar;
    this.stepperViewPager = stepperViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWorkflowStepperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWorkflowStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent only
    // supplies layout params and the view is added by hand below. Passing attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_workflow_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWorkflowStepperBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, while id
    // still holds the ID that was being searched for.
    missingId: {
      id = R.id.dotIndicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stepperViewPager;
      ViewPager2 stepperViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stepperViewPager == null) {
        break missingId;
      }

      return new WidgetWorkflowStepperBinding((ConstraintLayout) rootView, dotIndicator,
          errorMessage, nextButton, previousButton, progressBar, stepperViewPager);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
