/*
 * Builds two shared style objects once, at class initialization: typography from two text styles
 * made from the same switch tokens, and shapes from the default shapes.
 */
package unnamed;

public abstract class ServiceLocator {
    public static final TypographyStyles primary;
    public static final ShapeStyles secondary;

    static {
        SwitchTokenValues tokens = TokenDefaults.tokens;
        primary = new TypographyStyles(ComposeUtils.createTextStyle(tokens), ComposeUtils.createTextStyle(tokens));
        secondary = new ShapeStyles(Shapes.defaults);
    }
}
