/*
 * Three nullability states a type can carry: not null, nullable and flexible.
 */
package unnamed;

public enum Nullability {
    NOT_NULL,
    NULLABLE,
    FLEXIBLE;

    Nullability() {
    }
}
