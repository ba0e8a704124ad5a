/*
 * A range cut at one comparable endpoint. It writes itself as the lower or upper part of a bound
 * description and compares its endpoint with other values.
 */
package unnamed;

public final class ClosedEndpoint extends Cut
{
    private static final long serialVersionUID = 0L;
    
    public ClosedEndpoint(final Comparable comparable) {
        super(comparable);
    }
    
    @Override
    public final void describeAsLowerBound(final StringBuilder sb) {
        sb.append('[');
        sb.append(this.endpoint);
    }
    
    @Override
    public final void describeAsUpperBound(final StringBuilder sb) {
        sb.append(this.endpoint);
        sb.append(')');
    }
    
    @Override
    public final boolean isLessThan(final Comparable comparable) {
        final Comparable endpoint = this.endpoint;
        final com.google.common.collect.Ordering order = com.google.common.collect.Ordering.natural();
        // True when the endpoint compares less than or equal to the value, so a value equal to the
        // endpoint counts.
        return endpoint.compareTo(comparable) <= 0;
    }
    
    @Override
    public final int hashCode() {
        // The hash depends only on the endpoint, so cuts with equal endpoints hash alike.
        return this.endpoint.hashCode();
    }
    
    @Override
    public final String toString() {
        // The text form puts the endpoint between a backslash and a forward slash.
        final StringBuilder sb = new StringBuilder("\\");
        sb.append(this.endpoint);
        sb.append("/");
        return sb.toString();
    }
}
