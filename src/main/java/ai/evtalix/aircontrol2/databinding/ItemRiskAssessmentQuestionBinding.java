/*
 * Holds typed references to the radio group and title text inside item_risk_assessment_question,
 * rooted at a LinearLayout. Both inflate overloads end in bind. bind looks up each child by id and
 * throws with the missing id's resource name rather than returning a binding with a null view.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_risk_assessment_question.
 */
public final class ItemRiskAssessmentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup answerRadioGroup;

  @NonNull
  public final TextView questionTitle;

  private ItemRiskAssessmentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup answerRadioGroup, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.answerRadioGroup = answerRadioGroup;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiskAssessmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiskAssessmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply the parent's layout params;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_risk_assessment_question, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiskAssessmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out on a null lookup leaves exactly the
    // missing one for the message; if answerRadioGroup is found but questionTitle is not, the
    // exception names questionTitle.
    missingId: {
      id = R.id.answerRadioGroup;
      RadioGroup answerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (answerRadioGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemRiskAssessmentQuestionBinding((LinearLayout) rootView, answerRadioGroup,
          questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
