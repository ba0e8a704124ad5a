/*
 * Holds a 4x4 matrix as sixteen floats and supplies static helpers that reset, rotate, multiply
 * and translate such arrays in place, and map points and rectangles through them with a divide by
 * w. Each helper first checks the length and does nothing, or returns the point unchanged, when an
 * array has fewer than sixteen entries. Indices 12 and 13 act as the x and y translation and
 * indices 3, 7 and 15 build w, so the identity leaves points unchanged.
 */
package unnamed;

import java.util.Arrays;

public final class Matrix4 {
    public final float[] values;

    /**
     * Keeps the given array itself, not a copy, so edits made through the static helpers show in
     * this object, its equality and its hash.
     */
    public Matrix4(float[] values) {
        this.values = values;
    }

    /**
     * Builds a new array on every call, with ones at indices 0, 5, 10 and 15 and zeros elsewhere,
     * so callers may change it freely.
     */
    public static float[] identityValues() {
        return new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                1.0f};
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another Matrix4 can be equal; the array comparison is left to jh6.g, while hashCode
        // uses Arrays.hashCode.
        return (obj instanceof Matrix4) && jh6.g(this.values, ((Matrix4) obj).values);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public final String toString() {
        float[] values = this.values;
        // Writes the entries in index order with a space between values inside each group of four,
        // then passes the text through Kotlin's trimIndent.
        String str = "" + values[0] + ' ' + values[1] + ' ' + values[2] + ' ' + values[3] + "" + values[4] + ' ' + values[5] + ' ' + values[6] + ' ' + values[7] + "" + values[8] + ' ' + values[9] + ' ' + values[10] + ' ' + values[11] + "" + values[12] + ' ' + values[13] + ' ' + values[14] + ' ' + values[15] + "";
        return kotlin.text.StringsKt.trimIndent(str);
    }

    // The point is packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
    public static final long transformPoint(long point, float[] matrix) {
        // A short array leaves the packed point as it was.
        if (matrix.length < 16) {
            return point;
        }
        float m00 = matrix[0];
        float m01 = matrix[1];
        float m03 = matrix[3];
        float m10 = matrix[4];
        float m11 = matrix[5];
        float m13 = matrix[7];
        float m30 = matrix[12];
        float m31 = matrix[13];
        float m33 = matrix[15];
        float x = Float.intBitsToFloat((int) (point >> 32));
        float y = Float.intBitsToFloat((int) (point & 4294967295L));
        // w is m03·x + m13·y + m33, which is 1 for the identity and for any matrix with zeros at
        // indices 3 and 7 and a one at index 15.
        float invW = 1.0f / ((m13 * y) + (m03 * x) + m33);
        // A non-finite reciprocal collapses the point to the origin.
        if ((Float.floatToRawIntBits(invW) & Integer.MAX_VALUE) >= 2139095040) {
            invW = 0.0f;
        }
        // Example: with only index 12 set to 5 on top of the identity, the point (2, 3) maps to
        // (7, 3). x goes back into the high word and y is masked into the low word.
        return ((long) Float.floatToRawIntBits(((m10 * y) + (m00 * x) + m30) * invW) << 32) | (Float.floatToRawIntBits(((m11 * y) + (m01 * x) + m31) * invW) & 4294967295L);
    }

    // Maps the four corners of the rectangle and replaces it with their bounding box.
    public static final void transformBounds(float[] matrix, androidx.compose.ui.geometry.MutableRect rect) {
        if (matrix.length < 16) {
            return;
        }
        float m00 = matrix[0];
        float m01 = matrix[1];
        float m03 = matrix[3];
        float m10 = matrix[4];
        float m11 = matrix[5];
        float m13 = matrix[7];
        float m30 = matrix[12];
        float m31 = matrix[13];
        float m33 = matrix[15];
        float left = rect.getLeft();
        float top = rect.getTop();
        float right = rect.getRight();
        float bottom = rect.getBottom();
        // The corners are (left, top), (left, bottom), (right, top) and (right, bottom). Products
        // such as m03·left and m13·top are computed once and shared by the two corners on the same
        // edge.
        float wLeft = m03 * left;
        float wTop = m13 * top;
        float invW0 = 1.0f / (wLeft + wTop + m33);
        int invW0Bits = Float.floatToRawIntBits(invW0);
        float invW3 = 0.0f;
        // 2139095040 is the bit pattern of positive infinity, so with the sign bit cleared any
        // value at or above it is infinite or NaN.
        if ((invW0Bits & Integer.MAX_VALUE) >= 2139095040) {
            invW0 = 0.0f;
        }
        float xLeft = m00 * left;
        float xTop = m10 * top;
        float x0 = (xLeft + xTop + m30) * invW0;
        float yLeft = left * m01;
        float yTop = top * m11;
        float y0 = (yLeft + yTop + m31) * invW0;
        float wBottom = m13 * bottom;
        float invW1 = 1.0f / (wLeft + wBottom + m33);
        if ((Float.floatToRawIntBits(invW1) & Integer.MAX_VALUE) >= 2139095040) {
            invW1 = 0.0f;
        }
        float xBottom = m10 * bottom;
        float x1 = (xLeft + xBottom + m30) * invW1;
        float yBottom = m11 * bottom;
        float y1 = (yLeft + yBottom + m31) * invW1;
        float wRight = m03 * right;
        float invW2 = 1.0f / (wTop + wRight + m33);
        if ((Float.floatToRawIntBits(invW2) & Integer.MAX_VALUE) >= 2139095040) {
            invW2 = 0.0f;
        }
        float xRight = m00 * right;
        float x2 = (xRight + xTop + m30) * invW2;
        float yRight = right * m01;
        float y2 = (yTop + yRight + m31) * invW2;
        // The last corner tests the opposite way: invW3 keeps its initial zero unless the
        // reciprocal is finite, which gives the same result as the other three corners.
        float invW3Raw = 1.0f / (wRight + wBottom + m33);
        if ((Float.floatToRawIntBits(invW3Raw) & Integer.MAX_VALUE) < 2139095040) {
            invW3 = invW3Raw;
        }
        float x3 = (xRight + xBottom + m30) * invW3;
        float y3 = (yRight + yBottom + m31) * invW3;
        // Each side is the min or max over the four mapped corners. Example: after rotateZ by 90
        // degrees on the identity, the rectangle (0, 0, 2, 1) maps its corners to (0, 0), (−1, 0),
        // (0, 2) and (−1, 2). That gives left −1, top 0, right 0 and bottom 2, up to float
        // rounding.
        rect.setLeft(Math.min(x0, Math.min(x1, Math.min(x2, x3))));
        rect.setTop(Math.min(y0, Math.min(y1, Math.min(y2, y3))));
        rect.setRight(Math.max(x0, Math.max(x1, Math.max(x2, x3))));
        rect.setBottom(Math.max(y0, Math.max(y1, Math.max(y2, y3))));
    }

    public static final void setIdentity(float[] matrix) {
        if (matrix.length < 16) {
            return;
        }
        // Overwrites all sixteen entries with the values identityValues returns, so nothing of the
        // earlier content survives.
        matrix[0] = 1.0f;
        matrix[1] = 0.0f;
        matrix[2] = 0.0f;
        matrix[3] = 0.0f;
        matrix[4] = 0.0f;
        matrix[5] = 1.0f;
        matrix[6] = 0.0f;
        matrix[7] = 0.0f;
        matrix[8] = 0.0f;
        matrix[9] = 0.0f;
        matrix[10] = 1.0f;
        matrix[11] = 0.0f;
        matrix[12] = 0.0f;
        matrix[13] = 0.0f;
        matrix[14] = 0.0f;
        matrix[15] = 1.0f;
    }

    public static final void rotateZ(float[] matrix, float degrees) {
        if (matrix.length < 16) {
            return;
        }
        // Degrees become radians by multiplying with π/180.
        double radians = degrees * 0.017453292519943295d;
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        float m00 = matrix[0];
        float m10 = matrix[4];
        float negSin = -sin;
        float m01 = matrix[1];
        float m11 = matrix[5];
        float m02 = matrix[2];
        float m12 = matrix[6];
        float m03 = matrix[3];
        float m13 = matrix[7];
        // Only entries 0 to 7 change. With a as the old entries 0 to 3 and b as the old entries 4
        // to 7, the first group becomes cos·a + sin·b and the second cos·b − sin·a. The old values
        // are read into locals first because each new group needs both old ones. On the identity,
        // 90 degrees gives index 1 = 1 and index 4 = −1.
        matrix[0] = (cos * m00) + (sin * m10);
        matrix[1] = (cos * m01) + (sin * m11);
        matrix[2] = (cos * m02) + (sin * m12);
        matrix[3] = (cos * m03) + (sin * m13);
        matrix[4] = (m10 * cos) + (negSin * m00);
        matrix[5] = (m11 * cos) + (negSin * m01);
        matrix[6] = (m12 * cos) + (negSin * m02);
        matrix[7] = (cos * m13) + (negSin * m03);
    }

    public static final void multiply(float[] matrix, float[] other) {
        if (matrix.length < 16 || other.length < 16) {
            return;
        }
        // Entry 4r+c becomes the sum over k of matrix[4r+k]·other[4k+c], so matrix is replaced by
        // the product matrix·other in this index layout. All sixteen results are computed before
        // any write because each one reads old entries of matrix. This keeps the result right even
        // when both arguments are the same array.
        float r00 = (matrix[3] * other[12]) + ((matrix[2] * other[8]) + ((matrix[1] * other[4]) + (matrix[0] * other[0])));
        float r01 = (matrix[3] * other[13]) + ((matrix[2] * other[9]) + ((matrix[1] * other[5]) + (matrix[0] * other[1])));
        float r02 = (matrix[3] * other[14]) + ((matrix[2] * other[10]) + ((matrix[1] * other[6]) + (matrix[0] * other[2])));
        float r03 = (matrix[3] * other[15]) + ((matrix[2] * other[11]) + ((matrix[1] * other[7]) + (matrix[0] * other[3])));
        float r10 = (matrix[7] * other[12]) + ((matrix[6] * other[8]) + ((matrix[5] * other[4]) + (matrix[4] * other[0])));
        float r11 = (matrix[7] * other[13]) + ((matrix[6] * other[9]) + ((matrix[5] * other[5]) + (matrix[4] * other[1])));
        float r12 = (matrix[7] * other[14]) + ((matrix[6] * other[10]) + ((matrix[5] * other[6]) + (matrix[4] * other[2])));
        float r13 = (matrix[7] * other[15]) + ((matrix[6] * other[11]) + ((matrix[5] * other[7]) + (matrix[4] * other[3])));
        float r20 = (matrix[11] * other[12]) + ((matrix[10] * other[8]) + ((matrix[9] * other[4]) + (matrix[8] * other[0])));
        float r21 = (matrix[11] * other[13]) + ((matrix[10] * other[9]) + ((matrix[9] * other[5]) + (matrix[8] * other[1])));
        float r22 = (matrix[11] * other[14]) + ((matrix[10] * other[10]) + ((matrix[9] * other[6]) + (matrix[8] * other[2])));
        float r23 = (matrix[11] * other[15]) + ((matrix[10] * other[11]) + ((matrix[9] * other[7]) + (matrix[8] * other[3])));
        float r30 = (other[12] * matrix[15]) + ((other[8] * matrix[14]) + ((other[4] * matrix[13]) + (other[0] * matrix[12])));
        float r31 = (other[13] * matrix[15]) + ((other[9] * matrix[14]) + ((other[5] * matrix[13]) + (other[1] * matrix[12])));
        float r32 = (other[14] * matrix[15]) + ((other[10] * matrix[14]) + ((other[6] * matrix[13]) + (other[2] * matrix[12])));
        float r33 = (matrix[15] * other[15]) + ((matrix[14] * other[11]) + ((matrix[13] * other[7]) + (matrix[12] * other[3])));
        matrix[0] = r00;
        matrix[1] = r01;
        matrix[2] = r02;
        matrix[3] = r03;
        matrix[4] = r10;
        matrix[5] = r11;
        matrix[6] = r12;
        matrix[7] = r13;
        matrix[8] = r20;
        matrix[9] = r21;
        matrix[10] = r22;
        matrix[11] = r23;
        matrix[12] = r30;
        matrix[13] = r31;
        matrix[14] = r32;
        matrix[15] = r33;
    }

    public static final void translate(float[] matrix, float x, float y) {
        if (matrix.length < 16) {
            return;
        }
        // Each entry of the last group gains x times the matching entry of the first group and y
        // times that of the second, with the third group scaled by a zero z. On the identity,
        // translate(m, 3, 4) sets indices 12 and 13 to 3 and 4, which transformPoint then adds to
        // every point.
        matrix[12] = (matrix[8] * 0.0f) + ((matrix[4] * y) + (matrix[0] * x)) + matrix[12];
        matrix[13] = (matrix[9] * 0.0f) + ((matrix[5] * y) + (matrix[1] * x)) + matrix[13];
        matrix[14] = (matrix[10] * 0.0f) + ((matrix[6] * y) + (matrix[2] * x)) + matrix[14];
        matrix[15] = (matrix[11] * 0.0f) + ((matrix[7] * y) + (matrix[3] * x)) + matrix[15];
    }
}
