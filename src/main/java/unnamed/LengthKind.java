/*
 * Three-valued enum with ordinals 0, 1 and 2 for Short, Long and Indefinite.
 */
package unnamed;

public enum LengthKind {
    Short,
    Long,
    Indefinite;

    LengthKind() {
    }
}
