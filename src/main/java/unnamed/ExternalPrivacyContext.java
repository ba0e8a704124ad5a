/*
 * Holds a single ExternalPRequestContext for the datatransport abstract type, with equality,
 * hashing and text all built from that one field.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ExternalPRequestContext;

public final class ExternalPrivacyContext extends com.google.android.datatransport.cct.internal.ExternalPrivacyContext {
    public final ExternalPRequestContext prequest;

    public ExternalPrivacyContext(ExternalPRequestContext externalPRequestContext) {
        this.prequest = externalPRequestContext;
    }

    @Override
    public ExternalPRequestContext getPrequest() {
        return this.prequest;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof com.google.android.datatransport.cct.internal.ExternalPrivacyContext)) {
            return false;
        }
        ExternalPrivacyContext externalPrivacyContext = (ExternalPrivacyContext) ((com.google.android.datatransport.cct.internal.ExternalPrivacyContext) o);
        ExternalPRequestContext prequest = this.prequest;
        // Compares the field in a null-safe way, so two null prequests count as equal.
        if (prequest != null) {
            return prequest.equals(externalPrivacyContext.prequest);
        }
        return externalPrivacyContext.prequest == null;
    }

    public int hashCode() {
        ExternalPRequestContext prequest = this.prequest;
        // Uses the value-class hash pattern of 1000003 XOR the field's hash, with null
        // contributing 0. A null prequest therefore hashes to 1000003.
        return 1000003 ^ (prequest == null ? 0 : prequest.hashCode());
    }

    public String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }
}
