/*
 * A read-only view of an event's extras map, class id, source element and type.
 */
package unnamed;

import java.util.Map;

public interface EventMetadata {
    Map getExtras();

    kotlin.reflect.jvm.internal.impl.name.FqName getClassId();

    kotlin.reflect.jvm.internal.impl.descriptors.SourceElement getSource();

    SimpleType2 getType();
}
