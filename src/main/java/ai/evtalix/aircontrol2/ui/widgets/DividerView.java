/*
 * Draws one straight line through the middle of the view, either horizontal or vertical, and solid
 * or dashed. The constructor reads dash, gap, thickness, colour, orientation and style from XML
 * attributes and builds a single stroke Paint. onDraw only picks the line's axis. There are no
 * setters, so every setting is fixed once construction ends.
 */
package ai.evtalix.aircontrol2.ui.widgets;

import ai.evtalix.aircontrol2.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Divider View, is a View that displays a Horizontal OR Vertical divider
 */
public class DividerView extends View {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public static final int STYLE_DOTTED = 10;
    public static final int STYLE_SOLID = 11;

    private Paint mPaint;

    /**
     * Any value other than ORIENTATION_HORIZONTAL draws a vertical line.
     */
    private int orientation;
    /**
     * Only STYLE_DOTTED adds a dash effect. STYLE_SOLID, or any other value, gives a continuous
     * line.
     */
    private int dividerStyle;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Get attributes
        final TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(
                        attrs, R.styleable.DividerView, 0, 0);

        //Attribute values
        final int dash;
        final int space;
        final int dividerSize;
        final int dividerColor;

        //Reading attribute values
        try {
            // The fallback values are used as pixels, not dp.
            dash = typedArray.getDimensionPixelSize(R.styleable.DividerView_dvDash, 5);
            space = typedArray.getDimensionPixelSize(R.styleable.DividerView_dvGap, 5);
            dividerSize = typedArray.getDimensionPixelSize(R.styleable.DividerView_dvLineSize, 3);
            dividerColor = typedArray.getColor(
                    R.styleable.DividerView_dvColor,
                    ContextCompat.getColor(context, R.color.color_outline));

            // Read as a plain int, so the XML value must match the constants above.
            orientation = typedArray.getInt(R.styleable.DividerView_dvOrientation, ORIENTATION_HORIZONTAL);

            dividerStyle = typedArray.getInt(R.styleable.DividerView_dvLineStyle, STYLE_DOTTED);

        } finally {
            //Free allocated resources
            typedArray.recycle();
        }

        // Built once here and reused on every draw, so onDraw allocates nothing.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the line. A 3px stroke in a view 10px high covers y 3.5 to 6.5.
        mPaint.setStrokeWidth(dividerSize);

        // Pick Style
        if (dividerStyle == STYLE_DOTTED) {
            // Intervals alternate drawn and skipped lengths, starting at phase 0. With both dvGap
            // and dvDash at 5px, the line is 5px on and 5px off.
            mPaint.setPathEffect(new DashPathEffect(new float[]{space, dash}, 0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // Uses the current height, so the line re-centres after any layout change without
            // extra code.
            final float horizontalMiddle = getHeight() * 0.5f;
            //Draw a line in the middle of View Height
            canvas.drawLine(0, horizontalMiddle, getWidth(), horizontalMiddle, mPaint);
        } else {
            final float verticalMiddle = getWidth() * 0.5f;
            //Draw a line in the middle of View Width
            canvas.drawLine(verticalMiddle, 0, verticalMiddle, getHeight(), mPaint);
        }
    }
}
