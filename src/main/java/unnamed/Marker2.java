/*
 * An annotation with no members. With no retention declared, Java keeps it in class files but not
 * for runtime reflection.
 */
package unnamed;

public @interface Marker2 {
}
