package ai.evtalix.aircontrol2.feature.flight_session.view.workflow.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.databinding.WidgetWorkflowStepperBinding
import ai.evtalix.aircontrol2.feature.flight_session.interfaces.OnPageChangeListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

/**
 * This component is made of a ViewPager2 wrapped with:
 * - a Dot indicator
 * - a "next" button to go forward
 * - an (OPTIONAL) "previous" button to go back
 */
class Stepper : ConstraintLayout {
    private var pagerAdapter: StepperAdapter? = null
    private lateinit var binding: WidgetWorkflowStepperBinding
    /**
     * Set only in setPagerAdapter. Later changes to the adapter's item count, or
     * clearPagerAdapter, leave it unchanged, so the dots and goToPosition keep the old count.
     */
    private var numberOfPages = 0
    private var onPageChangeListener: OnPageChangeListener? = null
    private val defaultIndicatorColor: Int = R.color.bluish_gray
    private val selectedIndicatorColor: Int = R.color.blue

    lateinit var nextButton: Button
    lateinit var previousButton: Button

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        val contextThemeWrapper = ContextThemeWrapper(context, context.theme)
        binding = WidgetWorkflowStepperBinding.inflate(
            LayoutInflater.from(contextThemeWrapper),
            this,
            true
        )

        nextButton = binding.nextButton
        previousButton = binding.previousButton

        // Runs before any adapter is set, so the indicator starts with zero pages and is hidden.
        setupPager()
    }

    private fun setupPager() {

        // disable the ability for users to swipe between pages
        binding.stepperViewPager.isUserInputEnabled = false

        // build a dot indicator using the default parameters
        refreshDotIndicator()

        // add a listener to track when we have a page change
        binding.stepperViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping is disabled, so page changes come from setCurrentItem calls, such as
            // goToPosition.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // update the dot indicator UI to reflect the changed page
                binding.dotIndicator.setCurrentDot(position, true)

                // inform the listener of the page change
                onPageChangeListener?.apply {
                    // Changes made before setPageChangeListener is called are not reported.
                    this.onChange(position)
                }
            }
        })
    }

    /**
     * set the listener
     */
    fun setPageChangeListener(listener: OnPageChangeListener) {
        onPageChangeListener = listener
    }

    /**
     * set the adapter
     */
    fun setPagerAdapter(adapter: StepperAdapter) {
        pagerAdapter = adapter
        binding.stepperViewPager.adapter = adapter
        numberOfPages = adapter.itemCount

        // refresh the dot indicator to reflect the number of pages
        refreshDotIndicator()
    }


    fun clearPagerAdapter(){
        binding.stepperViewPager.adapter = null
    }

    private fun refreshDotIndicator(
        currentPosition: Int = 0
    ) {
        binding.dotIndicator.apply {
            // Hidden for zero or one page, since a single dot carries no position.
            visibility = if (numberOfPages > 1) View.VISIBLE else View.GONE

            addDots(numberOfPages)
            setIndicatorColorDefault(
                ContextCompat.getColor(context, defaultIndicatorColor)
            )
            setIndicatorColorSelected(
                ContextCompat.getColor(context, selectedIndicatorColor)
            )
            setCurrentDot(
                currentPosition,
                false
            )
        }
    }

    /**
     * configure the next button
     */
    fun setNextButton(text: String, visible: Boolean) {
        binding.nextButton.text = text
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
        // move.
        binding.nextButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * configure the previous button
     */
    fun setPreviousButton(text: String, visible: Boolean) {
        binding.previousButton.text = text
        binding.previousButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Navigate to a specific pager position
     */
    fun goToPosition(position: Int) {
        val currentPosition = binding.stepperViewPager.currentItem
        // Out-of-range positions are ignored. With 3 pages only 0 to 2 move the pager, and with no
        // adapter nothing does. Passing false jumps without animation.
        if (position >= 0 && position < numberOfPages)
            binding.stepperViewPager.setCurrentItem(position, false)
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding.stepperViewPager.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        // Both entering and leaving loading hide any error message shown by setError.
        binding.errorMessage.visibility = View.INVISIBLE
    }

    fun setError(message: String) {
        binding.errorMessage.text = message
        binding.errorMessage.visibility = View.VISIBLE
        // setLoading(false) later brings the pager back and hides this message.
        binding.stepperViewPager.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }
}
