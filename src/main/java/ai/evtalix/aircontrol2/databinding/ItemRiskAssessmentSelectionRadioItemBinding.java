/*
 * Gives typed access to the single RadioButton in item_risk_assessment_selection_radio_item, whose
 * root is a FrameLayout. inflate creates the view, optionally adds it to a parent, and hands it to
 * bind. bind either returns a binding or throws naming the absent id.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_risk_assessment_selection_radio_item.
 */
public final class ItemRiskAssessmentSelectionRadioItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton answerText;

  private ItemRiskAssessmentSelectionRadioItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton answerText) {
    this.rootView = rootView;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiskAssessmentSelectionRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiskAssessmentSelectionRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.item_risk_assessment_selection_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiskAssessmentSelectionRadioItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, reaching the throw always means answerText was not found under rootView.
    missingId: {
      id = R.id.answerText;
      RadioButton answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's root to be that type, otherwise
      // ClassCastException.
      return new ItemRiskAssessmentSelectionRadioItemBinding((FrameLayout) rootView, answerText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
