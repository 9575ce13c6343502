/*
 * A layout that switches between an image and a circular progress indicator. The init block
 * inflates its layout into this view, finds the image, the indicator and the root, and applies the
 * android:src and livProgressTint attributes from XML. It then starts in the icon state.
 * showLoading and showIcon toggle which of the two views is visible, and the color and drawable
 * setters change only the image.
 */
package ai.evtalix.aircontrol2.ui.widgets

import ai.evtalix.aircontrol2.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

class LoadingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var imageView: ImageView
    private lateinit var progressIndicator: CircularProgressIndicator

    /**
     * The lateinit fields above have no initializers, so values assigned here are not overwritten
     * later in construction.
     */
    init {
        inflate(context, R.layout.layout_loading_image_view, this)

        rootLayout = findViewById(R.id.loadingLayout)
        imageView = findViewById(R.id.loadingImageView)
        progressIndicator = findViewById(R.id.loadingProgressIndicator)

        // The typed array is read for both attributes, then recycled once they are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingImageView)
        // 0 means the attribute is unset.
        val src = typedArray.getResourceId(R.styleable.LoadingImageView_android_src, 0)
        val progressTint = typedArray.getResourceId(R.styleable.LoadingImageView_livProgressTint, 0)
        if (progressTint != 0) {
            // The tint is a color resource, resolved without a theme.
            progressIndicator.setIndicatorColor(
                resources.getColor(progressTint, null)
            )
        }

        if (src != 0) imageView.setImageResource(src)
        typedArray.recycle()

        // Starting in the icon state keeps the indicator hidden until showLoading is called.
        showIcon()
    }

    fun setImageColor(color: Int) {
        imageView.setColorFilter(color)
    }

    fun setImageDrawable(resource: Drawable?) {
        imageView.setImageDrawable(resource)
    }

    fun showLoading() {
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        imageView.visibility = GONE
        progressIndicator.visibility = VISIBLE
    }

    fun showIcon() {
        imageView.visibility = VISIBLE
        progressIndicator.visibility = GONE
    }

}
