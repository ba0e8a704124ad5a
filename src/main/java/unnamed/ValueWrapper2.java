/*
 * Wraps a RoundedRect and builds a path from it only when DelayHelper.isSimple reports that the
 * shape is not simple. Otherwise handle stays null. createDescriptor returns the rect's edges as a
 * FloatRect. Equality and hashing depend only on the source rect, so separately created wrappers
 * of equal rects are equal.
 */
package unnamed;

public final class ValueWrapper2 extends MapUtilsKt {
    public final PathWrapper handle;
    public final RoundedRect source;

    public ValueWrapper2(RoundedRect rect) {
        super((byte) 17);
        this.source = rect;
        // only shapes that are not simple need a path
        PathWrapper path;
        if (!DelayHelper.isSimple(rect)) {
            path = PathUtils.createPathWrapper();
            PathWrapper.addRoundRect(path, rect);
        } else {
            path = null;
        }
        // A null handle marks a simple shape, so any reader of handle must allow for null.
        this.handle = path;
    }

    @Override // unnamed.MapUtilsKt
    public final FloatRect createDescriptor() {
        RoundedRect rect = this.source;
        return new FloatRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only source is compared, which keeps equals consistent with hashCode below.
            return (obj instanceof ValueWrapper2) && this.source.equals(((ValueWrapper2) obj).source);
        }
        return true;
    }

    public final int hashCode() {
        return this.source.hashCode();
    }
}
