/*
 * Describes a domain by three strings, with value equality and hashing over all three. The label
 * passed to the superclass is fixed, so every instance carries the same prefix that toString
 * prints.
 */
package unnamed;

public final class DomainDescriptor extends NamedValue2 {
    public final String domain;
    public final String description;
    public final String detail;

    public DomainDescriptor(String domain, String description, String detail) {
        // The superclass always gets the same label, so it never distinguishes one descriptor from
        // another; equality rests only on the three strings below.
        super("----");
        this.domain = domain;
        this.description = description;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DomainDescriptor other = (DomainDescriptor) o;
        // All three fields must be non-null, because equals and hashCode dereference each of them.
        return this.description.equals(other.description) && this.domain.equals(other.domain) && this.detail.equals(other.detail);
    }

    @Override
    public final int hashCode() {
        // Starts from seed 527, folds in domain and then description with multiplier 31 through
        // the helper, and then adds detail's own hash.
        int result = CommonUtils2.hashWithString(CommonUtils2.hashWithString(527, 31, this.domain), 31, this.description);
        return result + this.detail.hashCode();
    }

    @Override
    public final String toString() {
        // detail is left out of the text, so two unequal descriptors can print the same string.
        StringBuilder sb = new StringBuilder(this.value);
        sb.append(": domain=").append(this.domain);
        sb.append(", description=").append(this.description);
        return sb.toString();
    }
}
