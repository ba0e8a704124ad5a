/*
 * Annotation type with no elements, so applying it carries no values.
 */
package unnamed;

public @interface Marker3 {}
