/*
 * Holds four values read from styled XML attributes. readAttributes sets only the attributes
 * present in the set and uses each field's current value as the fallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class StyleAttributes {
    public int type;
    public int count;
    public float scale;
    public float offset;

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableArrays.PROPERTIES);
        int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = array.getIndex(i);
            // Only indices 0, 1, 3 and 4 of PROPERTIES are read; any other index is ignored.
            if (attr == 1) {
                this.scale = array.getFloat(attr, this.scale);
            } else if (attr == 0) {
                int value = array.getInt(attr, this.type);
                this.type = value;
                // The raw integer is mapped through TYPE_MAP, so a value outside the table's range
                // throws ArrayIndexOutOfBoundsException.
                this.type = ValueTables.TYPE_MAP[value];
            } else if (attr == 4) {
                this.count = array.getInt(attr, this.count);
            } else if (attr == 3) {
                this.offset = array.getFloat(attr, this.offset);
            }
        }
        // The TypedArray is returned to the pool here and must not be read afterward.
        array.recycle();
    }
}
