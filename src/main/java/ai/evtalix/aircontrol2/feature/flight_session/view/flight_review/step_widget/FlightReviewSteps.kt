/*
 * Hosts two step panels, mission progress and media download, inside a ConstraintLayout and passes
 * user input to three optional callbacks. Both constructors inflate the layout into this view,
 * wire up the checkbox and text listeners, and hide both panels, so nothing shows until showPage
 * picks one. showPage shows the chosen panel, hides the other, and then reports the page to
 * onStepChanged. Checkbox changes reach onCheckboxChangedListener tagged CLOUD or DEVICE, whether
 * the user taps them or setDeviceCheckbox or setCloudCheckbox sets them. Any callback left unset
 * is skipped.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.step_widget

import ai.evtalix.aircontrol2.databinding.WidgetFlightReviewStepsBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A Mission step indicator widget. It displays a series of relevant completion
 * actions to be performed to complete a flight session.
 */
class FlightReviewSteps : ConstraintLayout {
    /**
     * Set only in initializeWidget, which both constructors call, so it is ready before any public
     * method runs.
     */
    private lateinit var binding: WidgetFlightReviewStepsBinding

    /**
     * This is built in a property initializer, which runs before either secondary constructor
     * body, so it already exists when initializeWidget registers it.
     */
    private val cloudCheckBoxChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckboxChangedListener?.onChange(type = CheckboxType.CLOUD, isChecked = isChecked)
    }

    private val deviceCheckBoxChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckboxChangedListener?.onChange(type = CheckboxType.DEVICE, isChecked = isChecked)
    }

    constructor(context: Context) : super(context) {
        initializeWidget()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
    ) : super(context, attributeSet) {
        initializeWidget()
    }

    private fun initializeWidget() {
        binding =
            WidgetFlightReviewStepsBinding.inflate(
                LayoutInflater.from(ContextThemeWrapper(context, context.theme)),
                this,
                true,
            )

        binding.cloudCheckbox.setOnCheckedChangeListener(cloudCheckBoxChangeListener)
        binding.deviceCheckbox.setOnCheckedChangeListener(deviceCheckBoxChangeListener)

        binding.inProgressText.setOnClickListener {
            onInProgressClicked?.onClick()
        }

        // Both panels start hidden, and a panel appears only after showPage is called.
        setMissionProgressVisibility(View.GONE)
        setDownloadDevicesVisibility(View.GONE)
    }

    fun showPage(page: FlightReviewStepOption) {
        // Toggle the views
        when (page) {
            FlightReviewStepOption.MISSION_PROGRESS -> {
                setDownloadDevicesVisibility(View.GONE)
                setMissionProgressVisibility(View.VISIBLE)
            }
            FlightReviewStepOption.MEDIA_UPLOAD -> {
                setMissionProgressVisibility(View.GONE)
                setDownloadDevicesVisibility(View.VISIBLE)
            }
        }

        // Inform listener of new state
        onStepChanged?.onChange(page)
    }

    private fun setMissionProgressVisibility(visibility: Int) {
        binding.missionProgressHolder.visibility = visibility
    }

    private fun setDownloadDevicesVisibility(visibility: Int) {
        binding.downloadMediaHolder.visibility = visibility
    }

    fun setDeviceCheckbox(
        value: Boolean,
    ) {
        // Setting isChecked fires the checkbox listener above only when the value actually
        // changes. A real change therefore reaches onCheckboxChangedListener twice, once from that
        // listener and once below, while setting the same value reports it once.
        binding.deviceCheckbox.isChecked = value

        // Inform listener of new state
        onCheckboxChangedListener?.onChange(
            type = CheckboxType.DEVICE,
            isChecked = value,
        )
    }

    fun setCloudCheckbox(
        value: Boolean,
    ) {
        binding.cloudCheckbox.isChecked = value

        // Inform listener of new state
        onCheckboxChangedListener?.onChange(
            type = CheckboxType.CLOUD,
            isChecked = value,
        )
    }

    // Action listeners
    var onCheckboxChangedListener: OnCheckboxChanged? = null
    var onStepChanged: OnStepChanged? = null
    var onInProgressClicked: OnInProgressClicked? = null
}
