/*
 * Named matcher type for boolean settings; the shared BOOLEAN instance pairs the type name
 * "Boolean" with a default parser.
 */
package unnamed;

public final class BooleanSetting extends ReturnValueMatcher {
    public static final BooleanSetting BOOLEAN = new BooleanSetting("Boolean", ModifierLayoutFlags.DEFAULT);

    public BooleanSetting(String type, OneArgFunction parser) {
        super(type, parser);
    }
}
