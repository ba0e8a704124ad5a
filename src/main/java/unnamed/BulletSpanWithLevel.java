/*
 * Stores one bullet span: a Bullet, its indentation level and a start value. equals and hashCode
 * both use all three fields, so equal spans hash alike.
 */
package unnamed;

import androidx.compose.ui.text.Bullet;

public final class BulletSpanWithLevel {
    public final Bullet bullet;
    public final int indentationLevel;
    public final int start;

    public Bullet getBullet() {
        return bullet;
    }

    public int getIndentationLevel() {
        return indentationLevel;
    }

    public int getStart() {
        return start;
    }

    public BulletSpanWithLevel(Bullet bullet, int indentationLevel, int start) {
        this.bullet = bullet;
        this.indentationLevel = indentationLevel;
        this.start = start;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BulletSpanWithLevel)) {
            return false;
        } else {
            BulletSpanWithLevel other = (BulletSpanWithLevel)o;
            // Bullets are compared through Objects2.areEqual, and the two ints are compared with
            // ==.
            if (!Objects2.areEqual(this.bullet, other.bullet)) {
                return false;
            } else if (this.indentationLevel != other.indentationLevel) {
                return false;
            } else {
                return this.start == other.start;
            }
        }
    }

    public int hashCode() {
        // Calls bullet.hashCode() directly, so a null bullet throws NullPointerException here. The
        // level and start are then folded into the running hash with multiplier 31.
        int result = this.bullet.hashCode() * 31;
        result = InlineHelpers.hashIntStep(this.indentationLevel, result, 31);
        return Integer.hashCode(this.start) + result;
    }

    public String toString() {
        // Builds text beginning "BulletSpanWithLevel(bullet=". It passes the builder, start and
        // ')' to StringConcat.finishWithIntChar.
        return StringConcat.finishWithIntChar(new StringBuilder("BulletSpanWithLevel(bullet=").append(this.bullet)
                .append(", indentationLevel=").append(this.indentationLevel).append(", start="), this.start, ')');
    }
}
