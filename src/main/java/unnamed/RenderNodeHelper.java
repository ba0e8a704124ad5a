/*
 * Static helpers that each forward a single call to an Android platform API: RenderNode property
 * setters, raw pointer coordinates from a MotionEvent, codec performance points and a
 * MediaSession.
 */
package unnamed;

import android.content.Context;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.media.session.MediaSession;
import android.view.MotionEvent;

public abstract class RenderNodeHelper {
    public static void setElevation(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    public static void setRotationY(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }

    public static void setRotationZ(RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    /**
     * Reads pointer index 0, the first pointer in the event, in raw screen coordinates rather than
     * view-relative ones.
     */
    public static float getRawX(MotionEvent motionEvent) {
        return motionEvent.getRawX(0);
    }

    /**
     * A performance point of 1280 by 720 pixels at 60 frames per second.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    /**
     * The session tag is the fixed string CastMediaSession, and null is passed for the session
     * info bundle.
     */
    public static MediaSession createCastMediaSession(Context context) {
        return new MediaSession(context, "CastMediaSession", null);
    }

    /**
     * Has no body and does nothing when called.
     */
    public static void noOp() {
    }

    public static void setPivotX(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    /**
     * Like getRawX, reads pointer index 0 in raw screen coordinates.
     */
    public static float getRawY(MotionEvent motionEvent) {
        return motionEvent.getRawY(0);
    }

    public static void setPivotY(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }

    public static void setCameraDistance(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }
}
