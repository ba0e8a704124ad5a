/*
 * Vector group description whose constructor applies default arguments from the bit mask i. Each
 * set bit replaces its parameter with a default: an empty name, zero rotation, pivot and
 * translation, scale 1, and the shared empty list for clip path data. children always starts as a
 * new empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VectorData {
    public final String name;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;
    public final List clipPathData;
    public final ArrayList children;

    public VectorData(String str, float f, float f2, float f3, float f4, float f5, float f6, float f7, List list, int i) {
        // For a mask of 48 (bits 16 and 32), only scaleX and scaleY are reset to 1 and every other
        // argument is kept.
        str = (i & 1) != 0 ? "" : str;
        f = (i & 2) != 0 ? 0.0f : f;
        f2 = (i & 4) != 0 ? 0.0f : f2;
        f3 = (i & 8) != 0 ? 0.0f : f3;
        f4 = (i & 16) != 0 ? 1.0f : f4;
        f5 = (i & 32) != 0 ? 1.0f : f5;
        f6 = (i & 64) != 0 ? 0.0f : f6;
        f7 = (i & 128) != 0 ? 0.0f : f7;
        if ((i & 256) != 0) {
            int initMarker = VectorDefaults.initMarker;
            list = EmptyListHolder.EMPTY;
        }
        ArrayList children = new ArrayList();
        this.name = str;
        this.rotation = f;
        this.pivotX = f2;
        this.pivotY = f3;
        this.scaleX = f4;
        this.scaleY = f5;
        this.translationX = f6;
        this.translationY = f7;
        this.clipPathData = list;
        this.children = children;
    }
}
