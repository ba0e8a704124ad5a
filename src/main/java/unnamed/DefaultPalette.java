/*
 * Offers one shared CompatHelpers object through INSTANCE.
 */
package unnamed;

public final class DefaultPalette extends CompatHelpers
{

    public static final DefaultPalette INSTANCE = new DefaultPalette();
}
