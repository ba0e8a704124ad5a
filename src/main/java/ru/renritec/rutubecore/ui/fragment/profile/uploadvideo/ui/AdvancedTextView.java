package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The upload screen's progress line (fragment_upload_video's advancedProgressBar), written from its
 * callers: UploadVideoFragment shows the preparation message at 0 and then each upload step with
 * setValue(percent, text). The text is the message; behind it the view fills the share of its width
 * the percent gives, in the text colour at low alpha.
 */
public class AdvancedTextView extends AppCompatTextView {

    private static final int FILL_ALPHA = 0x40;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public AdvancedTextView(@NonNull Context context) {
        super(context);
    }

    public AdvancedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows [text] over a fill of [value] percent (kept within 0..100). */
    public void setValue(int value, @Nullable String text) {
        progress = Math.max(0, Math.min(100, value));
        setText(text);
        invalidate();
    }

    public int getValue() {
        return progress;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (progress > 0) {
            int color = getCurrentTextColor();
            fillPaint.setColor((color & 0x00FFFFFF) | (FILL_ALPHA << 24));
            canvas.drawRect(0f, 0f, getWidth() * progress / 100f, getHeight(), fillPaint);
        }
        super.onDraw(canvas);
    }
}
