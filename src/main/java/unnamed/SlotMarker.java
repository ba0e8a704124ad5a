/*
 * Marks a Kotlin function type without adding any members.
 */
package unnamed;


import kotlin.reflect.KFunction;
public interface SlotMarker extends KFunction {
}
