/*
 * Member check that passes a function only when its value-parameter count matches the rule's kind.
 */
package unnamed;

public final class ArgumentCountRule extends MemberCheck {

    public static final ArgumentCountRule NO_VALUE_PARAMETERS = new ArgumentCountRule((byte) 0, "must have no value parameters");

    public static final ArgumentCountRule SINGLE_VALUE_PARAMETER = new ArgumentCountRule((byte) 1, "must have a single value parameter");

    public final byte kind;

    public ArgumentCountRule(byte kind, String description) {
        super((byte) 1, description);
        this.kind = kind;
    }

    /**
     * Kind 0 needs zero value parameters, kind 1 exactly one, and any other kind exactly two. For
     * example, a two-parameter function fails both shared instances but passes a rule built with
     * kind 2.
     */
    @Override
    public final boolean check(FunctionLike function) {
        switch (this.kind) {
            case 0:
                return function.getValueParameters().isEmpty();
            case 1:
                if (function.getValueParameters().size() == 1) {
                    return true;
                }
                return false;
            default:
                if (function.getValueParameters().size() == 2) {
                    return true;
                }
                return false;
        }
    }
}
