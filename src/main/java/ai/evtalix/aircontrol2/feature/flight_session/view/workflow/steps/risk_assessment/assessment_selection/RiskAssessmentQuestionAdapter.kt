/*
 * Shows a list of risk-assessment questions in a RecyclerView, and builds each question's radio
 * group from its answers. The adapter does not change any selection itself: a click only reports
 * the question and answer ids through onRadioClick. Each button's checked state is read from
 * AnswerItem.checked every time it is bound, so a selection outlasts rebinding only if the caller
 * updates sources.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection

import ai.evtalix.aircontrol2.databinding.ItemRiskAssessmentQuestionBinding
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components.AssessmentRadioButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RiskAssessmentQuestionAdapter(
      var sources: List<UIRiskAssessmentSelection>,
    val onClickListener: View.OnClickListener? = null,
      val onRadioClick:OnRadioItemClicked) :
    RecyclerView.Adapter<RiskAssessmentQuestionAdapter.ViewHolder>() {

  inner class ViewHolder(private val binding: ItemRiskAssessmentQuestionBinding) :
      RecyclerView.ViewHolder(binding.root) {
    fun bind(item: UIRiskAssessmentSelection, position: Int) {
      binding.questionTitle.text = item.question

      // Recycled holders still hold the previous question's buttons, so clearing them first keeps
      // answers from piling up across binds.
      binding.answerRadioGroup.removeAllViews()
      item.answers.forEach { answerItem ->
        val button = AssessmentRadioButton(binding.root.context).apply {
          // A new id is generated on each bind, so ids stay unique among the generated views.
          radioButton.id = View.generateViewId()
          radioButton.text = answerItem.answer
          radioButton.isChecked = answerItem.checked
          // Reports ids rather than adapter positions.
          radioButton.setOnClickListener { onRadioClick.onClick(item.id, answerItem.id) }
        }
        binding.answerRadioGroup.addView(button)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
        ItemRiskAssessmentQuestionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
  }


  override fun getItemCount() = sources.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(sources[position], position)
  }
}
