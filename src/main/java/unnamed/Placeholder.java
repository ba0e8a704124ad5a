/*
 * Empty subclass of TypeUtils that adds no members.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

public final class Placeholder extends TypeUtils {
}
