/*
 * Value object for a gallery card that names a component by resource id, type and version.
 * Equality and hashing cover all three fields, and the constructor rejects a null type or version
 * by calling getClass on each.
 */
package unnamed;

public final class KubGalleryCardComponentModel implements SizeProvider {
    public final ComponentVersion version;
    public final int nameResId;
    public final ComponentType componentType;

    public KubGalleryCardComponentModel(final int nameResId, ComponentType componentType, ComponentVersion version) {
        componentType.getClass();
        version.getClass();
        this.nameResId = nameResId;
        this.componentType = componentType;
        this.version = version;
    }

    @Override
    public final int getLength() {
        // SizeProvider's length is answered with the name resource id itself, not with a computed
        // size.
        return this.nameResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof KubGalleryCardComponentModel)) {
            return false;
        }
        KubGalleryCardComponentModel other2 = (KubGalleryCardComponentModel) other;
        if (this.nameResId != other2.nameResId) {
            return false;
        }

        if (!Objects2.areEqual(componentType, other2.componentType)) {
            return false;
        }

        return Objects2.areEqual(version, other2.version);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: with nameResId 2, type hash 5 and version hash
        // 7 the result is (2*31+5)*31+7 = 2084.
        return version.hashCode() + ((componentType.hashCode() + (Integer.hashCode(nameResId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "KubGalleryCardComponentModel(nameResId=" + this.nameResId + ", componentType=" + this.componentType + ", version=" + this.version + ")";
    }
}
