/*
 * An abstract subclass of GenericFontFamilies that adds no members of its own.
 */
package unnamed;

public abstract class GenericBase extends GenericFontFamilies
{
}
