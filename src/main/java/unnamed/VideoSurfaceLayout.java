/*
 * FrameLayout that hosts one SurfaceView and sizes itself to a content aspect ratio according to a
 * resize mode. syncAspectRatio reads the ratio from the player holder's StateFlow and requests
 * layout when it changes. onMeasure then adjusts one dimension and re-measures with exact specs.
 * On API 34 a SurfaceSyncImpl runs after every dispatchDraw; other versions use a no-op object.
 * Opacity, secure mode and z-order are forwarded to the SurfaceView.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class VideoSurfaceLayout extends FrameLayout {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * 100 ms stored as a Kotlin Duration, whose packed long encoding is not a plain millisecond
     * count.
     */
    public static final long POSITION_INTERVAL = DurationKt.toDuration(100, DurationUnit.MILLISECONDS);
    public float aspectRatio;
    public final SurfaceSync composeSurfaceSyncWorkaround;
    public boolean invisibleBetweenFrames;
    public final kotlinx.coroutines.CoroutineScope scope;
    public ResizeMode resizeMode;
    public PlayerControls2 player;
    public PlayerHolder playerHolder;
    public boolean surfaceReady;
    public whd lastSize;
    public final SurfaceCallbackHolder surfaceCallback = new SurfaceCallbackHolder(this);
    public whd frameSize;
    public final SurfaceView surfaceView;
    public whd pendingSize;

    public VideoSurfaceLayout(Context context) {
        super(context, null, 0);
        SurfaceView view = new SurfaceView(context);
        this.surfaceView = view;
        int i = Build.VERSION.SDK_INT;
        // Only API 34 exactly gets the workaround object; every other version uses IoKt.NO_OP.
        this.composeSurfaceSyncWorkaround = i == 34 ? new SurfaceSyncImpl((byte) 6) : IoKt.NO_OP;
        kotlinx.coroutines.CompletableJob parentJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        // A SupervisorJob keeps one failed child from cancelling the others; the immediate main
        // dispatcher runs work in place when already on the main thread.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(parentJob.plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate()));
        resizeMode = ResizeMode.RESIZE_MODE_FIT;
        // -1 is MATCH_PARENT in both directions, and gravity 17 is Gravity.CENTER.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        setLayoutParams(params);
        addView(this.surfaceView);
        if (i >= 34) {
            AccessibilityHelper.apply(this.surfaceView);
        }
    }

    public final void release() {
        this.surfaceReady = false;
        PlayerControls2 player = this.player;
        if (player != null) {
            player.removeListener(this.surfaceCallback);
        }
        PlayerControls2 player2 = this.player;
        if (player2 != null) {
            player2.getSeekForwardIncrement();
        }
        this.player = null;
    }

    public final void syncAspectRatio() {
        PlayerHolder holder;
        StateFlow waveformLevels;
        float floatValue;
        // Does nothing when there is no holder or flow, or when the value equals the current
        // ratio, so repeated calls do not trigger layout.
        if ((holder = this.playerHolder) != null && (waveformLevels = holder.getErrors()) != null && this.aspectRatio != (floatValue = ((Number) waveformLevels.getValue()).floatValue())) {
            this.aspectRatio = floatValue;
            requestLayout();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.getClass();
        super.dispatchDraw(canvas);
        this.composeSurfaceSyncWorkaround.onDispatchDraw();
    }

    public final boolean getEnableComposeSurfaceSyncWorkaround() {
        return this.composeSurfaceSyncWorkaround.isEnabled();
    }

    public final boolean getEnableInvisibleBetweenIdleAndRenderedFirstFrame() {
        return this.invisibleBetweenFrames;
    }

    public final ResizeMode getResizeMode() {
        return this.resizeMode;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // A ratio of zero or less, including the initial 0, keeps the plain measurement.
        if (this.aspectRatio <= 0.0f) {
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        float f = (float) measuredWidth;
        float f1 = (float) measuredHeight;
        // relative difference between the content and the view aspect ratios
        float f2 = this.aspectRatio / (f / f1) - 1.0f;
        // Differences within about 1% keep the measured size.
        if (Math.abs((double) f2) <= 0.009999999776482582) {
            return;
        }
        int ordinal = this.resizeMode.ordinal();
        // Example for ordinal 0: a ratio of 1.78 in a 1000x1000 view gives f2 = 0.78 > 0, so the
        // height becomes (int)(1000/1.78) = 561; a taller ratio shrinks the width instead. Ordinal
        // 4 changes the opposite dimension and grows one side, while ordinals 1 and 2 always
        // derive the height or the width.
        if (ordinal == 0) {
            if (f2 > 0.0f) {
                measuredHeight = (int) (f / this.aspectRatio);
            } else {
                measuredWidth = (int) (f1 * this.aspectRatio);
            }
        } else if (ordinal == 1) {
            measuredHeight = (int) (f / this.aspectRatio);
        } else if (ordinal == 2) {
            measuredWidth = (int) (f1 * this.aspectRatio);
        } else if (ordinal == 4) {
            if (f2 > 0.0f) {
                measuredWidth = (int) (f1 * this.aspectRatio);
            } else {
                measuredHeight = (int) (f / this.aspectRatio);
            }
        } else if (ordinal != 3) {
            ExceptionThrower.throwNoWhenBranchMatched();
            return;
        }
        // 1073741824 is MeasureSpec.EXACTLY, which holds the children, including the SurfaceView,
        // to the computed size.
        int mw = View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824);
        int mh = View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824);
        super.onMeasure(mw, mh);
    }

    public final void setEnableComposeSurfaceSyncWorkaround(boolean z) {
        this.composeSurfaceSyncWorkaround.setEnabled(z);
    }

    public final void setEnableInvisibleBetweenIdleAndRenderedFirstFrame(boolean z) {
        if (this.invisibleBetweenFrames != z) {
            if (!z) {
                // Turning the option off shows the view (0, VISIBLE) if the surface is ready and
                // hides it (4, INVISIBLE) otherwise; turning it on only records the flag.
                setVisibility(this.surfaceReady ? 0 : 4);
            }
        }
        this.invisibleBetweenFrames = z;
    }

    public final void setOpaque(boolean z) {
        // -1 is PixelFormat.OPAQUE and -3 is PixelFormat.TRANSLUCENT.
        this.surfaceView.getHolder().setFormat(z ? -1 : -3);
    }

    public final void setResizeMode(ResizeMode resizeMode2) {
        resizeMode2.getClass();
        if (resizeMode2 != this.resizeMode) {
            this.resizeMode = resizeMode2;
            requestLayout();
        }
    }

    public final void setSecure(boolean z) {
        this.surfaceView.setSecure(z);
    }

    public final void setZOrder(ZOrder zOrder) {
        zOrder.getClass();
        int ordinal = zOrder.ordinal();
        // Ordinal 0 sets on-top ordering, 1 clears it, and 2 makes the surface a media overlay;
        // any other ordinal throws.
        if (ordinal == 0) {
            this.surfaceView.setZOrderOnTop(true);
        } else if (ordinal == 1) {
            this.surfaceView.setZOrderOnTop(false);
        } else if (ordinal == 2) {
            this.surfaceView.setZOrderMediaOverlay(true);
        } else {
            ExceptionThrower.throwNoWhenBranchMatched();
        }
    }

}
