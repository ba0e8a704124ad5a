/*
 * The default getReference returns the reference field when the implementing object is a
 * NetworkMetrics, and null for any other implementation.
 */
package unnamed;

public interface ReferenceProvider  {
    default Action2 getReference() {
        NetworkMetrics initialized = (NetworkMetrics) (!(this instanceof NetworkMetrics)
                        ? null
                        : this);
        if (initialized != null) {
            return initialized.reference;
        }
        return null;
    }

}
