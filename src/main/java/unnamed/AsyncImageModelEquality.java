package unnamed;

import android.content.Context;

/**
 * Compares image models by the fields that identify the loaded image, not by object identity.
 */
public final class AsyncImageModelEquality {
    public static final AsyncImageModelEquality DEFAULT;

    static {
        AsyncImageModelEquality asyncImageModelEquality = new AsyncImageModelEquality();
        DEFAULT = asyncImageModelEquality;
    }

    public final boolean areEqual(Object obj, Object obj2) {
        if (this == obj2) {
            return true;
        }
        if (!(obj instanceof ImageState) || !(obj2 instanceof ImageState)) {
            // Anything that isn't an `ImageState` falls back to plain equality.
            return Objects2.equal(obj, obj2);
        }
        ImageState state = (ImageState) obj;
        Context context = state.context;
        ImageState other = (ImageState) obj2;
        return Objects2.equal(context, other.context) && state.data.equals(other.data) && state.memoryCacheKey.equals(other.memoryCacheKey) && Objects2.equal(state.sizeResolver, other.sizeResolver) && state.scale == other.scale && state.precision == other.precision;
    }

    // combines the same fields that areEqual compares
    public final int hashOf(Object obj) {
        if (!(obj instanceof ImageState)) {
            // A null object hashes to 0.
            return obj != null ? obj.hashCode() : 0;
        }
        ImageState state = (ImageState) obj;
        int hash = state.context.hashCode() * 31;
        hash = (state.data.hashCode() + hash) * 961;
        hash = (state.memoryCacheKey.hashCode() + hash) * 961;
        hash = (state.sizeResolver.hashCode() + hash) * 31;
        hash = (state.scale.hashCode() + hash) * 31;
        return state.precision.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "AsyncImageModelEqualityDelegate.Default";
    }
}
