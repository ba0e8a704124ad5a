/*
 * Shared instance of a SpecBase subclass; the public constructor still allows more instances.
 */
package unnamed;

public final class DefaultSpec
		extends SpecBase
{
	
	public DefaultSpec()
	{

	}

	public static final DefaultSpec INSTANCE = new DefaultSpec();
}
