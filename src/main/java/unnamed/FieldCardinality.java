/*
 * Field cardinalities, each marked by whether it holds a list of values.
 */
package unnamed;

public enum FieldCardinality {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    private final boolean isList;

    FieldCardinality(boolean isList) {
        this.isList = isList;
    }

}
