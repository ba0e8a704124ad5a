/*
 * Matcher labelled "Unit" that checks values with ModifierLayoutFlags.UNIT_CHECK.
 */
package unnamed;

public final class UnitKind extends ReturnValueMatcher {
    public static final UnitKind UNIT = new UnitKind("Unit", ModifierLayoutFlags.UNIT_CHECK);

    public UnitKind(String value, OneArgFunction matcher) {
        super(value, matcher);
    }
}
