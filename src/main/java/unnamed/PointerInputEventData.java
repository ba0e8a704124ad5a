/*
 * Immutable record of one pointer sample: id, uptime, screen and local positions, press state,
 * pressure, pointer type, hover flag, historical samples, and scroll, scale and pan gesture
 * values. The long-typed position and offset fields are compared, hashed and printed through
 * helper methods rather than as plain numbers, and equals, hashCode and toString cover all
 * thirteen fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputEventData {
    public final long id;
    public final long uptime;
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    public final float pressure;
    public final int type;
    public final boolean activeHover;
    /**
     * Must not be null, because equals and hashCode call methods on it directly.
     */
    public final ArrayList historical;
    public final long scrollDelta;
    public final float scaleGestureFactor;
    public final long panGestureOffset;
    public final long originalEventPosition;

    /**
     * Stores every argument as given; the historical list is kept by reference, not copied.
     */
    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long panGestureOffset, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.scaleGestureFactor = scaleGestureFactor;
        this.panGestureOffset = panGestureOffset;
        this.originalEventPosition = originalEventPosition;
    }

    /**
     * Each getter below returns its field unchanged and does no computation.
     */
    public final boolean isActiveHover() {
        return this.activeHover;
    }

    public final boolean isDown() {
        return this.down;
    }

    /**
     * Returns the same list object the constructor received, typed as List.
     */
    public final List getHistorical() {
        return this.historical;
    }

    public final long getId() {
        return this.id;
    }

    public final long getOriginalEventPosition() {
        return this.originalEventPosition;
    }

    public final long getPanGestureOffset() {
        return this.panGestureOffset;
    }

    public final long getPosition() {
        return this.position;
    }

    public final long getPositionOnScreen() {
        return this.positionOnScreen;
    }

    public final float getPressure() {
        return this.pressure;
    }

    public final float getScaleGestureFactor() {
        return this.scaleGestureFactor;
    }

    public final long getScrollDelta() {
        return this.scrollDelta;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUptime() {
        return this.uptime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointerInputEventData)) {
            return false;
        }
        PointerInputEventData data = (PointerInputEventData) other;
        // Fields are checked in declaration order and the first mismatch returns false: id uses
        // UiHelpers4.areLongsEqual, uptime plain !=, the five position-like longs
        // ComposeColorSpaceHelper.equalsImpl, historical its own equals, and the floats
        // Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
        if (!UiHelpers4.areLongsEqual(this.id, data.id) || this.uptime != data.uptime || !ComposeColorSpaceHelper.equalsImpl(this.positionOnScreen, data.positionOnScreen) || !ComposeColorSpaceHelper.equalsImpl(this.position, data.position) || this.down != data.down || Float.compare(this.pressure, data.pressure) != 0 || this.type != data.type || this.activeHover != data.activeHover || !this.historical.equals(data.historical) || !ComposeColorSpaceHelper.equalsImpl(this.scrollDelta, data.scrollDelta) || Float.compare(this.scaleGestureFactor, data.scaleGestureFactor) != 0 || !ComposeColorSpaceHelper.equalsImpl(this.panGestureOffset, data.panGestureOffset) || !ComposeColorSpaceHelper.equalsImpl(this.originalEventPosition, data.originalEventPosition)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order through HashUtils, FloatHasher and
        // StringBuildersKt helpers, passing 31 as the multiplier to each; originalEventPosition's
        // hash is added to the running value as the final step.
        int mixBoolean = HashUtils.hashWithBoolean(HashUtils.mixLong(HashUtils.mixLong(HashUtils.mixLong(Long.hashCode(this.id) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down);
        int mixFloat = FloatHasher.mixFloat(this.pressure, mixBoolean, 31);
        int mixBoolean2 = HashUtils.hashWithBoolean(StringBuildersKt.mixInt(this.type, mixFloat, 31), 31, this.activeHover);
        int mixLong = HashUtils.mixLong((this.historical.hashCode() + mixBoolean2) * 31, 31, this.scrollDelta);
        int mixLong2 = HashUtils.mixLong(FloatHasher.mixFloat(this.scaleGestureFactor, mixLong, 31), 31, this.panGestureOffset);
        return Long.hashCode(this.originalEventPosition) + mixLong2;
    }

    @Override
    public final String toString() {
        long id = this.id;
        long uptime = this.uptime;
        String positionOnScreen = ComposeColorSpaceHelper.describe(this.positionOnScreen);
        String position = ComposeColorSpaceHelper.describe(this.position);
        boolean down = this.down;
        float pressure = this.pressure;
        int type = this.type;
        boolean activeHover = this.activeHover;
        List historical = this.historical;
        String scrollDelta = ComposeColorSpaceHelper.describe(this.scrollDelta);
        float scaleGestureFactor = this.scaleGestureFactor;
        String panGestureOffset = ComposeColorSpaceHelper.describe(this.panGestureOffset);
        String originalEventPosition = ComposeColorSpaceHelper.describe(this.originalEventPosition);
        StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        sb.append(UiHelpers4.pointerIdToString(id));
        sb.append(", uptime=");
        sb.append(uptime);
        sb.append(", positionOnScreen=");
        sb.append(positionOnScreen);
        sb.append(", position=");
        sb.append(position);
        sb.append(", down=");
        sb.append(down);
        sb.append(", pressure=");
        sb.append(pressure);
        sb.append(", type=");
        sb.append(PointerTypes.typeToString(type));
        sb.append(", activeHover=");
        sb.append(activeHover);
        sb.append(", historical=");
        sb.append(historical);
        sb.append(", scrollDelta=");
        sb.append(scrollDelta);
        sb.append(", scaleGestureFactor=");
        sb.append(scaleGestureFactor);
        sb.append(", panGestureOffset=");
        sb.append(panGestureOffset);
        sb.append(", originalEventPosition=");
        sb.append(originalEventPosition);
        sb.append(")");
        return sb.toString();
    }
}
