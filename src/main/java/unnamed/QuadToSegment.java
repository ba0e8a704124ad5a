/*
 * Value type for a quad-to path segment made of two points, (x1, y1) and (x2, y2). It passes 1 to
 * the ConfigFlags constructor and compares, hashes and prints all four coordinates.
 */
package unnamed;

public final class QuadToSegment extends ConfigFlags {

        public final float x1;
        public final float y1;
        public final float x2;
        public final float y2;

        public QuadToSegment(float x1, float y1, float x2, float y2) {
            super(1);
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        public final float getX1() {
            return this.x1;
        }

        public final float getX2() {
            return this.x2;
        }

        public final float getY1() {
            return this.y1;
        }

        public final float getY2() {
            return this.y2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuadToSegment)) {
                return false;
            }

            QuadToSegment quadToSegment = (QuadToSegment) obj;
            // Float.compare makes NaN equal to NaN and keeps 0.0f distinct from -0.0f, so equal
            // segments always produce equal Float.hashCode-based hashes.
            return Float.compare(this.x1, quadToSegment.x1) == 0 && Float.compare(this.y1, quadToSegment.y1) == 0 && Float.compare(this.x2, quadToSegment.x2) == 0 && Float.compare(this.y2, quadToSegment.y2) == 0;
        }

        @Override
        public final int hashCode() {
            // The hash starts from x1's hash times 31, folds in y1 and then x2 through
            // FloatHasher.combine, and adds y2's hash last. The result depends on this order, and
            // it must keep using the same four fields that equals compares.
            return Float.hashCode(this.y2) + FloatHasher.combine(this.x2, FloatHasher.combine(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            return ((new StringBuilder("QuadTo(x1=").append(this.x1).append(", y1=").append(this.y1).append(", x2=").append(this.x2).append(", y2=")).append(this.y2).append(')').toString());
        }
}
