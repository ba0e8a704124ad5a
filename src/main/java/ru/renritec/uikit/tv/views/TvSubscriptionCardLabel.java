/*
 * A small badge: a FrameLayout filled with an accent color, clipped to rounded corners, holding
 * one centred single-line text view with a fixed label. Everything is built in code in the
 * constructor; no XML attributes are read, although attrs goes to the superclass unless bit 2 of
 * flags is set. The rounding comes from an outline provider together with clipToOutline, so the
 * background and the text are both cut to the rounded shape.
 */
package ru.renritec.uikit.tv.views;

import android.util.TypedValue;
import android.content.res.Resources;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import ru.renritec.uikit.R;


public final class TvSubscriptionCardLabel extends FrameLayout {
    /**
     * Corner radius of 8 dp in pixels, truncated to an int; e.g. 16 at density 2.0.
     */
    public final int outlineRadius;

    public TvSubscriptionCardLabel(Context context) {
        // Flags 6 has bit 2 set, so attrs is dropped; flags 4 in the next constructor keeps it.
        this(context, null, 6);
    }

    public TvSubscriptionCardLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public TvSubscriptionCardLabel(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        this.outlineRadius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics());
        // 6 dp of start and end padding, truncated; 12 px at density 2.0. This uses the view's
        // resources, while the radius uses system metrics.
        int paddingHorizontalPx = (int)(6.0f * this.getResources().getDisplayMetrics().density);

        // -2, -1 and 17 are WRAP_CONTENT width, MATCH_PARENT height and Gravity.CENTER, so the
        // text is centred horizontally and fills the height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1, 17);
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setTextAppearance(R.style.RENRITEC_F_Medium_12);
        // One line with an ellipsis at the end, so text too long for the badge is cut rather than
        // wrapped.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(17);
        // Font padding is off so the text centres vertically without the font's extra top and
        // bottom spacing.
        textView.setIncludeFontPadding(false);
        textView.setText("\u041f\u043e \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0435");
        textView.setEmojiCompatEnabled(false);
        textView.setPaddingRelative(paddingHorizontalPx, 0, paddingHorizontalPx, 0);
        textView.setTextColor(context.getColor(R.color.text_primary_dark));
        this.addView(textView);
        this.setBackgroundColor(context.getColor(R.color.surface_accent_1));
        // R8-merged ClipOutlineProvider case 1 (unnamed.ClipOutlineProvider lost its body): round rect of outlineRadius
        this.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                // Reads the view's current size each time the outline is requested, so the
                // rounding follows the actual size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) outlineRadius);
            }
        });
        // Without clipToOutline the outline would only shape shadows; with it, drawing is clipped
        // to the rounded rectangle.
        this.setClipToOutline(true);
    }
}
