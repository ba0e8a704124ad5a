/*
 * Holds the settings passed in at start-up: a map of content types per svcid, cid, lang, svcid,
 * url, three boolean switches and an optional map of custom fields. Every field is set once in the
 * constructor and compared field by field, so two instances built from equal arguments are equal
 * and hash alike. The maps are kept by reference, so changing them after construction changes what
 * equals, hashCode and toString return.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class BootParams {
    public final HashMap svcidContentTypes;
    public final String cid;
    public final String lang;
    public final boolean addBalancer;
    public final boolean addStars;
    public final boolean debug;
    public final String svcid;
    public final String url;
    /**
     * The only field compared and hashed with explicit null handling; hashCode adds 0 when it is
     * null.
     */
    public final Map customFields;

    public BootParams(HashMap map, String cid, String lang, boolean addBalancer, boolean addStars, boolean debug, String svcid, String url, Map customFields) {
        this.svcidContentTypes = map;
        this.cid = cid;
        this.lang = lang;
        this.addBalancer = addBalancer;
        this.addStars = addStars;
        this.debug = debug;
        this.svcid = svcid;
        this.url = url;
        this.customFields = customFields;
    }

    /**
     * Calls equals on this side's values, so svcidContentTypes, cid, lang, svcid and url must be
     * non-null here or a NullPointerException follows; it returns at the first mismatch.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BootParams)) {
            return false;
        }
        object = (BootParams)object;
        if (!this.svcidContentTypes.equals(((BootParams) object).svcidContentTypes)) {
            return false;
        }
        if (!this.cid.equals(((BootParams) object).cid)) {
            return false;
        }
        if (!this.lang.equals(((BootParams) object).lang)) {
            return false;
        }
        if (this.addBalancer != ((BootParams) object).addBalancer) {
            return false;
        }
        if (this.addStars != ((BootParams) object).addStars) {
            return false;
        }
        if (this.debug != ((BootParams) object).debug) {
            return false;
        }
        if (!this.svcid.equals(((BootParams) object).svcid)) {
            return false;
        }
        if (!this.url.equals(((BootParams) object).url)) {
            return false;
        }
        return Objects2.areEqual(this.customFields, ((BootParams) object).customFields);
    }

    public int hashCode() {
        int n = this.svcidContentTypes.hashCode();
        // Chains every field except customFields through the helpers, each taking 31 as the
        // multiplier and starting from svcidContentTypes' hash times 31; a field added to equals
        // must also be added here so equal objects keep hashing alike.
        int hash = CommonUtils2.addHash(CommonUtils2.addHash(HashUtils.addBooleanHash(HashUtils.addBooleanHash(HashUtils.addBooleanHash(CommonUtils2.addHash(CommonUtils2.addHash(n * 31, 31, this.cid), 31, this.lang), 31, this.addBalancer), 31, this.addStars), 31, this.debug), 31, this.svcid), 31, this.url);
        Map customFields = this.customFields;
        return hash + (customFields == null ? 0 : customFields.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("BootParams(svcidContentTypes=");
        builder.append(this.svcidContentTypes);
        builder.append(", cid=");
        builder.append(this.cid);
        builder.append(", lang=");
        // The helpers get the label strings in the order they appear in the output, so the text
        // reads BootParams(svcidContentTypes=..., cid=..., ..., customFields=...).
        StringBuilderUtils.appendStringAndBoolean(this.lang, ", addBalancer=", ", addStars=", builder, this.addBalancer);
        StringBuilderUtils.appendBooleans(builder, this.addStars, ", debug=", this.debug, ", svcid=");
        StringBuilders.appendStrings(builder, this.svcid, ", url=", this.url, ", customFields=");
        return builder.append(this.customFields).append(")").toString();
    }
}
