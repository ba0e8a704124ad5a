/*
 * Lazily builds an error message naming two conflicting values and the target field; the string is
 * only assembled when invoke is called.
 */
package unnamed;

public final class ConflictingAssignmentMessage extends LambdaBase implements NoArgAction {
    final Object conflictingValue;
    final Object value;
    final NamedElement target;

    public ConflictingAssignmentMessage(Object conflictingValue, String value, TaggedHolder2 target) {
        super(0);
        this.conflictingValue = conflictingValue;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The field name is read from target at invoke time, not at construction.
        return "Attempting to assign conflicting values '" + this.conflictingValue + "' and '" + this.value + "' to field '" + this.target.getName() + "'";
    }
}
