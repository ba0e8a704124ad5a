/*
 * Final subclass of AnimationSpecs2 that adds no members.
 */
package unnamed;

public final class PlaceholderSubclass extends AnimationSpecs2 {}
