/*
 * Builds a compound view by inflating a joystick layout into itself, with four edge slots of image
 * plus label and one center image. The init block binds every child view once, so setCenterImage
 * and setDirections can run only after construction. setDirections routes each JoystickItem to the
 * top, bottom, right or left pair by its direction. setCenterImage sets the middle image
 * independently.
 */
package ai.evtalix.aircontrol2.ui.widgets.joystick_visualizer

import ai.evtalix.aircontrol2.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class JoystickVisualizer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lateinit views are assigned in init right after inflation, so any access from a
     * constructor of a superclass would fail.
     */
    private lateinit var leftImage: ImageView
    private lateinit var rightImage: ImageView
    private lateinit var topImage: ImageView
    private lateinit var bottomImage: ImageView
    private lateinit var centerImage: ImageView

    private lateinit var leftText: TextView
    private lateinit var rightText: TextView
    private lateinit var topText: TextView
    private lateinit var bottomText: TextView

    private var directions: List<JoystickItem> = emptyList()

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true for attachToRoot adds the layout's children to this ConstraintLayout, so
        // viewRoot is this view and the ids below are found among its children.
        val viewRoot = inflater.inflate(R.layout.layout_joystick, this, true)

        leftImage = viewRoot.findViewById(R.id.leftImage)
        rightImage = viewRoot.findViewById(R.id.rightImage)
        topImage = viewRoot.findViewById(R.id.topImage)
        bottomImage = viewRoot.findViewById(R.id.bottomImage)
        centerImage = viewRoot.findViewById(R.id.centerImage)

        leftText = viewRoot.findViewById(R.id.leftText)
        rightText = viewRoot.findViewById(R.id.rightText)
        topText = viewRoot.findViewById(R.id.topText)
        bottomText = viewRoot.findViewById(R.id.bottomText)
    }

    fun setCenterImage(image: Int) {
        centerImage.setImageResource(image)
    }

    fun setDirections(directions: List<JoystickItem>) {

        this.directions = directions
        // Items are applied in list order, so if two items share a direction the later one wins.
        // Slots with no matching item keep their previous image and text, and an empty list
        // changes nothing on screen.
        directions.forEach {

            when (it.direction) {
                JoystickDirection.NORTH -> {
                    topImage.setImageResource(it.imageRes)
                    // displayNameId is resolved as a string resource from the view's context, so
                    // it must be a valid string id.
                    topText.text = context.getString(it.displayNameId)
                }
                JoystickDirection.SOUTH -> {
                    bottomImage.setImageResource(it.imageRes)
                    bottomText.text = context.getString(it.displayNameId)
                }
                JoystickDirection.EAST -> {
                    rightImage.setImageResource(it.imageRes)
                    rightText.text = context.getString(it.displayNameId)
                }
                JoystickDirection.WEST -> {
                    leftImage.setImageResource(it.imageRes)
                    leftText.text = context.getString(it.displayNameId)
                }
            }
        }
    }
}
