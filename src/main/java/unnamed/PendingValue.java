/*
 * Mutable pair of public fields with no behavior; both are null until assigned.
 */
package unnamed;

public final class PendingValue
{

	public Object value;
	public d0g collector;
}
