/*
 * A Compose shader brush that builds an Android sweep gradient centred in the drawing area from a
 * list of colors and a list of stops. It compares, hashes and prints by those two lists.
 */
package unnamed;
import androidx.compose.ui.graphics.ShaderBrush;

import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.ArrayList;
import java.util.List;

public final class SweepGradientBrush extends ShaderBrush {
    public final List colors;
    public final List stops;

    public SweepGradientBrush(List colors, ArrayList stops) {
        this.colors = colors;
        this.stops = stops;
    }

    @Override // unnamed.ShaderBrush
    public final Shader createShader(long size) {
        // The center comes back packed in one long: the upper 32 bits hold the x float's bits and
        // the lower 32 the y float's, unpacked in the SweepGradient call below.
        long center = MapUtils.getCenter(size);
        List colors = this.colors;
        List stops = this.stops;
        CharsetUtil.checkStops(colors, stops);
        // The same count goes into both array builders, so the color and stop arrays are built
        // consistently.
        int transparentCount = CharsetUtil.countTransparent(colors);
        return new SweepGradient(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) (center & 4294967295L)), CharsetUtil.toColorArray(transparentCount, colors), CharsetUtil.toStopArray(transparentCount, stops, colors));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SweepGradientBrush)) {
            return false;
        }
        SweepGradientBrush sweepGradientBrush = (SweepGradientBrush) obj;
        // both sides are the same packed NaN offset
        if (PackedOffset.equalsPacked(9205357640488583168L, 9205357640488583168L)) {
            return EqualityUtils.areEqual(this.colors, sweepGradientBrush.colors) && EqualityUtils.areEqual(this.stops, sweepGradientBrush.stops);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This constant is the one equals compares, so it adds the same amount for every instance
        // and equal brushes still hash alike; null stops count as 0.
        int hashWithList = HashUtils.hashWithList(Long.hashCode(9205357640488583168L) * 31, 31, this.colors);
        List list = this.stops;
        return hashWithList + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SweepGradient(colors=");
        sb.append(this.colors);
        sb.append(", stops=");
        return HashUtils.appendAndClose(sb, this.stops, ')');
    }
}
