/*
 * Adapter factory that decides per class whether serialization or deserialization should be
 * excluded, wrapping excluded types in an ExcludingAdapter and leaving other types to other
 * factories by returning null. create asks excludeClass once for each direction and passes both
 * answers on. A shared INSTANCE exists and clone gives shallow copies.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExcluder implements AdapterFactory, Cloneable {
    public static final ClassExcluder INSTANCE = new ClassExcluder();
    /**
     * Both lists start as the same empty list, so the strategy loop in excludeClass finds nothing
     * and exclusion comes only from the class-shape check.
     */
    public final List excludedClasses = Collections.EMPTY_LIST;
    public final List excludedFields = excludedClasses;

    @Override
    public final ValueAdapter create(ResourceParser resourceParser, TypeDescriptor typeDescriptor) {
        Class cls = typeDescriptor.rawType;
        boolean excludeForSerialization = excludeClass(cls, true);
        boolean excludeForDeserialization = excludeClass(cls, false);
        if (!excludeForSerialization && !excludeForDeserialization) {
            return null;
        }
        return new ExcludingAdapter(this, excludeForDeserialization, excludeForSerialization, resourceParser, typeDescriptor);
    }

    /**
     * The class-shape check runs only when serialize is false and the class is not an enum, so for
     * serialization the result rests solely on the strategy list.
     */
    public final boolean excludeClass(Class cls, boolean serialize) {
        if (!serialize && !Enum.class.isAssignableFrom(cls)) {
            ReflectionAccessor accessor = ReflectionSupport.INSTANCE;
            // Anonymous and non-static local classes are always excluded.
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        // serialize picks excludedClasses, otherwise excludedFields; with both empty the method
        // falls through to false.
        Iterator it = (serialize ? this.excludedClasses : this.excludedFields).iterator();
        if (it.hasNext()) {
            TypeChecks.castExclusionStrategy(it.next());
            throw null;
        }
        return false;
    }

    /**
     * The class implements Cloneable, so super.clone succeeds and the catch branch is not reached
     * in practice.
     */
    @Override
    public final Object clone() {
        try {
            return (ClassExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorUtils.throwAssertionError(e);
            return null;
        }
    }
}
