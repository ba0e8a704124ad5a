/*
 * Stateless singleton CacheError whose equals accepts any instance of the class, so the constant
 * hash code stays consistent with it; toString and getMessage return different texts.
 */
package unnamed;

public final class CompiledProfileMarker
		implements CacheError
{
	
	public static final CompiledProfileMarker INSTANCE = new CompiledProfileMarker();

	@Override
	public final boolean equals(final Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (!(object instanceof CompiledProfileMarker))
		{
			return false;
		}

		return true;
	}

	@Override
	public String getMessage()
	{
		return "Compiled with profile";
	}

	@Override
	public int hashCode()
	{
		return -1670477944;
	}

	@Override
	public String toString()
	{
		return "Compiled";
	}

}
