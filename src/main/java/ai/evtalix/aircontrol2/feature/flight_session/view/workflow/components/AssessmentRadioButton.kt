/*
 * Wraps the risk-assessment radio item layout in a ConstraintLayout and exposes its answerText
 * RadioButton as radioButton. Every constructor delegates to the superclass and then runs the same
 * init block, so the layout is inflated and bound however the view is created, before radioButton
 * is read.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components

import ai.evtalix.aircontrol2.databinding.ItemRiskAssessmentSelectionRadioItemBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * This component is the same radio button as item_risk_assessment_selection_radio_item.xml
 */
class AssessmentRadioButton : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var binding: ItemRiskAssessmentSelectionRadioItemBinding?

    init {
        val contextThemeWrapper = ContextThemeWrapper(context, context.theme)
        // Passing true attaches the inflated layout to this view as its child, so no separate
        // addView call is needed.
        binding = ItemRiskAssessmentSelectionRadioItemBinding.inflate(
            LayoutInflater.from(contextThemeWrapper),
            this,
            true
        )
    }

    /**
     * Declared below the init block so binding is already inflated when this runs.
     */
    var radioButton: RadioButton = binding!!.answerText


}
