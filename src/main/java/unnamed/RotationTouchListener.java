/*
 * Turns touch drags into yaw and pitch rotations of a SceneRenderer. onTouch feeds events to a
 * GestureDetector, which calls onDown to record the start point and onScroll to update the
 * accumulated rotation. onScroll then writes the renderer's pitch and rotation matrices under the
 * renderer's lock. setAngle supplies the surface angle that decides how screen axes map to
 * rotation axes, and single taps become a click on the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, SurfaceAngleListener {
    public final GestureDetector gestureDetector;
    public final SceneRenderer renderer;
    public final float sensitivity;
    public final PointF lastTouch;
    public volatile float angle;
    public final PointF rotation;

    public RotationTouchListener(Context context, SceneRenderer renderer) {
        super();

        this.lastTouch = new PointF();
        this.rotation = new PointF();
        this.renderer = renderer;
        this.sensitivity = 25F;
        this.gestureDetector = new GestureDetector(context, this);
        // Holds pi until setAngle first reports a surface angle.
        this.angle = (float) Math.PI;
    }

    @Override
    public void setAngle(float[] matrix, float angle) {
        // Stored negated, and onScroll reads it through its cosine and sine.
        this.angle = -angle;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        this.lastTouch.set(event.getX(), event.getY());
        return true;
    }

    // Turns the drag distance into degrees, rotates it by the current angle
    // and keeps the vertical rotation within [-45, 45].
    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        // Deltas come from lastTouch rather than the detector's distance arguments, and with
        // sensitivity 25 a 50-pixel move gives 2.
        float deltaX = (current.getX() - this.lastTouch.x) / this.sensitivity;
        float deltaY = (current.getY() - this.lastTouch.y) / this.sensitivity;
        this.lastTouch.set(current.getX(), current.getY());
        double currentAngle = this.angle;
        float cos = (float) Math.cos(currentAngle);
        float sin = (float) Math.sin(currentAngle);
        PointF rotation = this.rotation;
        rotation.x -= cos * deltaX - sin * deltaY;
        // Example: at angle 0 (cos 1, sin 0), deltaX 2 subtracts 2 from yaw and deltaY 2 adds 2 to
        // pitch, so a pitch of 44 becomes 46 and is clamped to 45.
        rotation.y = Math.max(-45F, Math.min(45F, cos * deltaY + sin * deltaX + rotation.y));
        SceneRenderer sceneRenderer = this.renderer;
        PointF currentRotation = this.rotation;
        // Holding the renderer's monitor means any block synchronized on the renderer never sees
        // pitch and the matrices half updated.
        synchronized(sceneRenderer) {
            sceneRenderer.pitch = currentRotation.y;
            float pitch = currentRotation.y;
            float roll = sceneRenderer.roll;
            // Pitch turns about an axis in the x-y plane set by the renderer's roll, and yaw turns
            // about the y axis, both with negated angles.
            Matrix.setRotateM(sceneRenderer.pitchMatrix, 0,
                    -pitch,
                    (float) Math.cos(roll),
                    (float) Math.sin(roll),
                    0F);
            Matrix.setRotateM(sceneRenderer.yawMatrix, 0, -currentRotation.x, 0F, 1F, 0F);
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return this.renderer.view.performClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
