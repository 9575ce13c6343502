package ai.evtalix.aircontrol2.ui.widgets;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The {@link FabulousShimmerView} is a view that renders a sliding linear gradient of light in a
 * set area with rounded corners;
 *
 * <p>The view uses {@link Resources#getSystem()} for obtaining the default width from attributes,
 * equal to the current display width</p>
 *
 */
public class FabulousShimmerView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The duration of one shimmer sweep, in milliseconds
     */
    private static final int ANIMATION_DURATION = 1500;

    /**
     * The Alpha value to use for the center of the shimmer
     */
    private static final int CENTER_ALPHA = 50;

    /**
     * The Alpha value to use for the edge of the shimmer
     */
    private static final int EDGE_ALPHA = 12;

    /**
     * The red color component for dark color mode of the shimmer
     */
    private static final int SHADER_COLOR_DARK_R = 180;
    /**
     * The green color component for dark color mode of the shimmer
     */
    private static final int SHADER_COLOR_DARK_G = 180;

    /**
     * The blue color component for dark color mode of the shimmer
     */
    private static final int SHADER_COLOR_DARK_B = 180;

    /**
     * The red color component for light color mode of the shimmer
     */
    private static final int SHADER_COLOR_LIGHT_R = 91;

    /**
     * The green color component for light color mode of the shimmer
     */
    private static final int SHADER_COLOR_LIGHT_G = 92;

    /**
     * The blue color component for light color mode of the shimmer
     */
    private static final int SHADER_COLOR_LIGHT_B = 92;

    /**
     * The paint used to render the view with
     */
    private Paint paint;

    /**
     * The paint which contains the Linear gradient used for the shimmer
     */
    private Paint shaderPaint;

    /**
     * The value animator used to slide the shader
     */
    private ValueAnimator animator;

    /**
     * The default background color, use {@link #setBackgroundColor(int)} to set an new value
     */
    private int ITEM_PATTERN_BG_COLOR = -1;

    /**
     * The colors to use for the gradient, this will be an array holding
     * {@link #edgeColor}, the center color, and {@link #edgeColor} again.
     */
    private int[] shaderColors;

    /**
     * The color used for the edge of the gradient
     */
    private int edgeColor;

    /**
     * The bitmap containing the preset mask
     */
    private Bitmap listItemPattern;

    /**
     * Holds the width for this view, can be set at runtime
     */
    private float width;

    /**
     * Holds the height for this view, can be set at runtime
     */
    private float height;

    /**
     * The Corner radius for this view
     */
    private float cornerRadius;

    //Constructor(s)

    public FabulousShimmerView(final Context context) {
        // These defaults last only when attrs is null. Otherwise init replaces all three with raw
        // fallbacks of display width, 40 and 24, not these converted values.
        super(context);
        //Set default size values
        width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        init(null);
    }

    public FabulousShimmerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        //Set default size values
        width = UIUtils.convertPixelToDp(40);
        height = UIUtils.convertPixelToDp(40);
        cornerRadius = UIUtils.convertPixelToDp(24);
        init(attrs);
    }

    public FabulousShimmerView(final Context context,
                               final AttributeSet attrs,
                               final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //Set default size values
        width = UIUtils.convertPixelToDp(40);
        height = UIUtils.convertPixelToDp(40);
        cornerRadius = UIUtils.convertPixelToDp(24);
        init(attrs);
    }

    //Methods

    /**
     * Init method. Check {@link R.styleable#FabulousShimmerView FabulousShimmerView Attributes}
     * and read them accordingly.
     *
     * @param attrs The attribute set from the constructor
     */
    private void init(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.FabulousShimmerView);
            // The width fallback is the full display width from system resources, e.g. 1080 on a
            // screen 1080px wide.
            width = typedArray.getDimension(R.styleable.FabulousShimmerView_fsvWidth,
                    Resources.getSystem().getDisplayMetrics().widthPixels);
            height = typedArray.getDimension(R.styleable.FabulousShimmerView_fsvHeight, 40);
            cornerRadius = typedArray.getDimension(R.styleable.FabulousShimmerView_fsvCornerRadius, 24);
            typedArray.recycle();

        }

        final int centerColor;

        final int mode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        switch (mode) {
            // default sits above UI_MODE_NIGHT_NO and falls through, so an undefined night mode
            // uses the light colours.
            default:
            case Configuration.UI_MODE_NIGHT_NO:
                centerColor = Color.argb(
                        CENTER_ALPHA, SHADER_COLOR_LIGHT_R,
                        SHADER_COLOR_LIGHT_G, SHADER_COLOR_LIGHT_B);
                edgeColor = Color.argb(
                        EDGE_ALPHA, SHADER_COLOR_LIGHT_R,
                        SHADER_COLOR_LIGHT_G, SHADER_COLOR_LIGHT_B);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                centerColor = Color.argb(
                        CENTER_ALPHA, SHADER_COLOR_DARK_R,
                        SHADER_COLOR_DARK_G, SHADER_COLOR_DARK_B);
                edgeColor = Color.argb(
                        EDGE_ALPHA, SHADER_COLOR_DARK_R,
                        SHADER_COLOR_DARK_G, SHADER_COLOR_DARK_B);
                break;
        }

        paint = new Paint();
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);

        // Edge, centre, edge. This pairs with the positions {0, 0.5, 1} in updateShader, so both
        // arrays must keep three entries.
        shaderColors = new int[]{edgeColor, centerColor, edgeColor};

        // The value is measured in view widths. At -1 the band lies entirely left of the view, and
        // at 1 it has left on the right. Over 1500 ms the band therefore crosses for about 1000
        // ms, then stays off-screen for about 500 ms before repeating.
        animator = ValueAnimator.ofFloat(-1F, 2F);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // Runs until cancel. Each repeat restarts from -1.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    /**
     * Changes the width of this view
     *
     * @param customWidth the width of the view
     */
    public void setWidth(final float customWidth) {
        // Stored only. It takes effect when the pattern is rebuilt on the next size change.
        this.width = customWidth;
    }

    /**
     * Changes the height of this view
     *
     * @param customHeight the height of the view
     */
    public void setHeight(final float customHeight) {
        this.height = customHeight;
    }

    /**
     * Changes the corner radius of this view
     *
     * @param radius the radius for the corners
     */
    public void setCornerRadius(final float radius) {
        this.cornerRadius = radius;
    }

    /**
     * Sets the background color of this view, by default white {@code #FFFFFFFF}
     *
     * @param color The integer color to use
     */
    @Override
    public void setBackgroundColor(final int color) {
        // super is not called, so the View background is untouched. The colour is applied to the
        // pattern only when preDrawItemPattern next runs.
        ITEM_PATTERN_BG_COLOR = color;
    }

    /**
     * Handles the on animation update callback for the gradient
     *
     * @param valueAnimator The animator invoking the function
     */
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Once detached, the animator stops itself instead of updating a view that is off-window.
        // Becoming visible again restarts it.
        if (isAttachedToWindow()) {
            final float animatedValue = (float) valueAnimator.getAnimatedValue();
            // Uses the laid-out width, not the width field, so the sweep always spans the actual
            // view.
            updateShader(getWidth(), animatedValue);
            invalidate();
        } else {
            animator.cancel();
        }
    }

    /**
     * Starts the animator when the view becomes visible and stops it when the view is
     * invisible or gone
     *
     * @param changedView The view that is changed
     * @param visibility  The new visibility of the view
     */
    @Override
    protected void onVisibilityChanged(final View changedView,
                                       final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor's visibility changes. changedView may be that ancestor.
        switch (visibility) {
            case VISIBLE:
                animator.start();
                break;
            case INVISIBLE:
            case GONE:
                animator.cancel();
                break;
            default:
                // no-op
        }
    }

    /**
     * Handles changes to the view's {@code width} and {@code height} by re-applying the shader
     *
     * @param w    The new width
     * @param h    The new height
     * @param oldw The old width
     * @param oldh The old height
     */
    @Override
    protected void onSizeChanged(final int w,
                                 final int h,
                                 final int oldw,
                                 final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Resets the band to its starting position just left of the view. Until the next frame,
        // CLAMP fills the whole view with edgeColor.
        updateShader(w, -1F);

        // Bitmap.createBitmap rejects a zero width or height. In that case the pattern is dropped
        // and the animation stopped.
        if (h > 0 && w > 0) {
            preDrawItemPattern(w, h);
        } else {
            listItemPattern = null;
            animator.cancel();
        }
    }


    /**
     * Handles drawing of this view
     *
     * @param canvas The canvas to draw onto
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        // Drawing order matters: edge colour as the base, then the moving gradient, then the
        // pattern on top. The pattern covers everything outside the rounded area with the
        // background colour, so the shimmer shows only inside it.
        canvas.drawColor(edgeColor);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), shaderPaint);
        if (listItemPattern != null) {
            canvas.drawBitmap(listItemPattern, 0, 0, paint);
        }
    }

    /**
     * Method to update the shader. Each time the {@code animatedValue} is updated, this method
     * creates a new gradient from the {@link #shaderColors}, shifted horizontally by the current
     * value of the Animator.
     *
     * @param w             The width of the view
     * @param animatedValue The value of the animator, between -1 and 2
     */
    private void updateShader(final float w,
                              final float animatedValue) {
        // For w = 300 and a value of 0.5, the band spans x = 150 to 450, with its centre colour at
        // 300.
        final float left = w * animatedValue;
        final LinearGradient linearGradient =
                new LinearGradient(left, 0, left + w, 0, shaderColors,
                        new float[]{0, 0.5F, 1}, Shader.TileMode.CLAMP);
        shaderPaint.setShader(linearGradient);
    }

    /**
     * Instantiates a new preDrawItemPattern onto the {@link #listItemPattern} canvas
     *
     * @param w The width of the view
     * @param h The height of the view
     */
    private void preDrawItemPattern(final int w, final int h) {
        // A new bitmap is made on every size change at 4 bytes per pixel. For example, 1080 x 200
        // takes 864,000 bytes.
        listItemPattern = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas patternCanvas = new Canvas(listItemPattern);
        // An ALPHA_8 bitmap is drawn in the paint's colour, black by default. This gives an opaque
        // mask outside the rounded area and a clear one inside.
        patternCanvas.drawBitmap(getLoadingArea(w, h), 0, 0, paint);
        // SRC_IN keeps the existing alpha and replaces the colour. The result is the background
        // colour outside the area and transparency inside.
        patternCanvas.drawColor(ITEM_PATTERN_BG_COLOR, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Gets the loading area
     *
     * @param w The width of the view
     * @param h The height of the view
     * @return The preset bitmap of the loading area
     */
    private Bitmap getLoadingArea(final int w, final int h) {
        // One byte per pixel. Filling it fully opaque first is what lets the DST_IN step below cut
        // the rounded area out.
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.argb(255, 0, 0, 0));

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(0, 0, 0, 0));
        // DST_IN scales the destination by the source alpha. With source alpha 0, the rounded rect
        // is cleared, and anti-aliasing softens its edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Uses the width and height fields, not w and h. The rect is anchored at the top-left
        // corner, and any part beyond the bitmap is clipped.
        final RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        return bitmap;
    }
}
