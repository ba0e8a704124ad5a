/*
 * Custom view that draws its text field with fontPaint at x 0, on a baseline 28dp below the top.
 * Neither field is set here, so both need values before the first draw.
 */
package ru.renritec.rutubeplayer.ui.view.playercontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FixedSizeTextView extends View {

    Paint fontPaint;
    String text;
    /**
     * This runs after the View super constructor, so getContext already returns the context, and
     * onDraw never reads it.
     */
    int fontSize = (int) dpToPx(12);
    
    public FixedSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(0, (float) dpToPx(28));
        canvas.drawText(text, 0, 0, fontPaint);
    }

    /**
     * Rounds dp times screen density to whole pixels, for example 12dp at density 2.0 gives 24.
     */
    private double dpToPx(final double dp) {
        final double density = this.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
