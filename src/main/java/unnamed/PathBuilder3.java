/*
 * Records a polyline as two lists: commands holds only the points that drawTo replays into an
 * android Path through a Matrix, and segments holds line pieces plus arc turns between them.
 * lineTo is the only method that grows both lists; it first asks arcTo for a turn toward the new
 * heading, then moves the last point. reset clears both lists and puts the pen at (0, startY).
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder3 {

    public final ArrayList commands;
    public float currentAngle;
    public float endRotation;
    public float lastX;
    public float lastY;
    public float startY;
    public final ArrayList segments;

    public PathBuilder3() {
        this.commands = new ArrayList();
        this.segments = new ArrayList();
        // Starts at y 0 with heading 270 and no sweep, so endRotation is 270 as well.
        this.reset(0.0f, 270.0f, 0.0f);
    }

    // Turns from the current angle to the given one with an arc, unless the turn is wider than 180 degrees.
    public final void arcTo(float angle) {
        if(this.currentAngle == angle) {
            return;
        }

        // Adding 360 before the modulo keeps the sweep positive: from 350 to 10 gives (10 - 350 +
        // 360) % 360 = 20, while from 10 to 350 gives 340.
        float sweep = (angle - this.currentAngle + 360.0f) % 360.0f;
        if(sweep > 180.0f) {
            // A turn over 180 degrees adds no arc and leaves currentAngle alone, but lineTo still
            // overwrites the heading afterwards.
            return;
        }

        ArcPathSegment arcPathSegment = new ArcPathSegment(this.lastX, this.lastY, this.lastX, this.lastY);
        arcPathSegment.startAngle = this.currentAngle;
        arcPathSegment.sweepAngle = sweep;
        this.segments.add(new ArcCommand(arcPathSegment));
        this.currentAngle = angle;
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList commandList = this.commands;
        int size = commandList.size();
        for(int i = 0; i < size; ++i) {
            ((PathCommand)commandList.get(i)).appendToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        PointElement pointElement = new PointElement();
        pointElement.x = x;
        pointElement.y = y;
        this.commands.add(pointElement);
        LineCommand lineCommand = new LineCommand(pointElement, this.lastX, this.lastY);
        float angle = lineCommand.getAngle();
        float offset = 270.0f;
        float arcAngle = lineCommand.getAngle() + offset;
        float endAngle = angle + offset;
        this.arcTo(arcAngle);
        this.segments.add(lineCommand);
        this.currentAngle = endAngle;
        this.lastX = x;
        this.lastY = y;
    }

    public final void reset(float startY, float startAngle, float sweepAngle) {
        this.startY = startY;
        this.lastX = 0.0f;
        this.lastY = startY;
        this.currentAngle = startAngle;
        // The end angle wraps at 360, so a start of 270 with a sweep of 180 gives 90.
        this.endRotation = (startAngle + sweepAngle) % 360.0f;
        this.commands.clear();
        this.segments.clear();
    }
}
