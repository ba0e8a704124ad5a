/*
 * Three constants that tell apart functions, properties and fields declared in Java classes.
 */
package unnamed;

public enum MemberKind2 {
    FUNCTION,
    PROPERTY,
    FIELD_IN_JAVA_CLASS;

    MemberKind2() {
    }
}
