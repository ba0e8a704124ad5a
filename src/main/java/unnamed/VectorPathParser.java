/*
 * Reads one vector path element from XML into the inherited name, pathData and fillType fields,
 * and a second constructor copies an existing path.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

public final class VectorPathParser extends VectorPathBase {

    public VectorPathParser() {
    }

    public final void parsePathData(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        String pathData = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData");
        // Nothing is read, and every field keeps its value, unless the raw android pathData
        // attribute is present on the tag.
        if (pathData != null) {
            TypedArray a = ComposeUtils2.obtainStyledAttributes(res, theme, attrs, PathAttributes.STYLEABLE_ATTRS);
            String strPathName = a.getString(0);
            // A missing name or missing path data leaves the existing value in place rather than
            // clearing it.
            if (strPathName != null) {
                this.name = strPathName;
            }
            String strPathData = a.getString(1);
            if (strPathData != null) {
                this.pathData = PathDataUtils.parsePathData(strPathData);
            }
            // fillType becomes 0 when the attribute is absent, so a parse resets any fill type
            // that was copied in.
            fillType = ComposeUtils2.hasAndroidAttribute(parser, "fillType")
                        ? a.getInt(2, 0)
                        : 0;
            // Recycled only after the last read, because a recycled TypedArray must not be read.
            a.recycle();
        }
    }

    public VectorPathParser(VectorPathBase other) {
        super(other);
    }
}
