/*
 * Mutable description of a type. It holds flags, a classifier that must be set before use,
 * optional abbreviated, outer and outer-abbreviation links, and lists of annotations and
 * arguments. The constructor fills arguments with one TypeArgument per item from LazyItemHolder.
 * equals compares every field, while hashCode uses only flags, classifier and annotations; equal
 * objects agree on those.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeReference {
    public MapUtils classifier;
    public TypeReference abbreviatedType;
    public TypeReference outerType;
    public TypeAbbreviation outerAbbreviation;
    public final ArrayList annotations;
    public final ArrayList arguments;
    public int flags;

    public TypeReference(int i) {
        this.flags = i;
        this.annotations = new ArrayList(0);
        PluginUtilService.Companion.getClass();
        Iterable<PluginUtilService> iterableItems = (Iterable) LazyItemHolder.getItems();
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterableItems, 10));
        for (PluginUtilService item : iterableItems) {
            ((DefaultPluginUtilService) item).getClass();
            arrayList.add(new TypeArgument());
        }
        this.arguments = arrayList;
    }

    public final MapUtils getClassifier() {
        MapUtils classifier = this.classifier;
        if (classifier != null) {
            return classifier;
        }
        // An unset classifier is reported through throwUninitialized with the property name.
        Objects2.throwUninitialized("classifier");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        Class<?> cls = null;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            cls = obj.getClass();
        }
        // Requires the exact class rather than a subtype; a null obj leaves cls null, so the
        // result is false.
        if (!TypeReference.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        TypeReference typeReference = (TypeReference) obj;
        // getClassifier runs on both sides, so comparing with an instance whose classifier is
        // unset fails instead of returning false.
        return this.flags == typeReference.flags && getClassifier().equals(typeReference.getClassifier()) && Objects2.areEqual(this.annotations, typeReference.annotations) && Objects2.areEqual(this.abbreviatedType, typeReference.abbreviatedType) && Objects2.areEqual(this.outerType, typeReference.outerType) && Objects2.areEqual(this.outerAbbreviation, typeReference.outerAbbreviation) && Objects2.areEqual(this.arguments, typeReference.arguments);
    }

    @Override
    public final int hashCode() {
        // With flags 2, classifier hash h and annotations hash a, the result is a + (h + 62) * 31.
        return this.annotations.hashCode() + ((getClassifier().hashCode() + (this.flags * 31)) * 31);
    }
}
