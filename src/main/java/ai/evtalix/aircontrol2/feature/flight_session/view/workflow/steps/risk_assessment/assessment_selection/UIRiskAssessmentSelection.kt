/*
 * Holds one question with its section title and answer choices, as bound by the question adapter.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection

data class UIRiskAssessmentSelection(val id: String, val sectionTitle:String, val question: String, val answers: List<AnswerItem>, val position: Int) {
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other === this) return true
    if (other !is UIRiskAssessmentSelection) return false
    other as UIRiskAssessmentSelection
    // Each answer is looked up by id in the other list and compared whole, so order is ignored:
    // [a1, a2] equals [a2, a1] when the items match.
    return this.id == other.id && this.sectionTitle == other.sectionTitle && this.question == other.question && this.position == other.position &&
        this.answers.size == other.answers.size &&
        this.answers.map { a -> a == other.answers.find { ra -> ra.id == a.id } }.all { it }
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + sectionTitle.hashCode()
    result = 31 * result + question.hashCode()
    // A set keeps the hash independent of answer order, matching equals.
    result = 31 * result + answers.toSet().hashCode()
    result = 31 * result + position
    return result
  }
}
