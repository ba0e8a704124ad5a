/*
 * Collects the parts of an HTTP request: URL, method, redirect flag, host, scheme, headers, form
 * fields and tags. The method starts as GET. Headers and form fields are multi-valued maps from a
 * name to a list of values, and they keep the order in which names were first added. Tags keep a
 * single value per key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class RequestBuilder {
    public String url;
    public Boolean followRedirects;
    public String host;
    public String scheme;
    public HttpMethod method;
    public final LinkedHashMap headers;
    public final LinkedHashMap formFields;
    public final LinkedHashMap tags;

    public RequestBuilder() {
        this.method = HttpMethod.GET;
        this.url = "";
        this.headers = new LinkedHashMap();
        this.formFields = new LinkedHashMap();
        this.tags = new LinkedHashMap();
    }

    public final void addHeader(String name, String value) {
        // get/put the value list and add value
        LinkedHashMap lh = this.headers;
        // Adding the same header name twice appends to its list instead of replacing it; for
        // example, adding "Accept" with "a" and then with "b" gives ["a", "b"].
        Object existing = lh.get(name);
        if (existing == null) {
            existing = new ArrayList();
            lh.put(name, existing);
        }
        ((Collection) existing).add(value);
    }

    /**
     * The value comes before the field name in this signature, the reverse of addHeader.
     */
    public final void addFormField(Object value, String field) {
        // A null value is ignored and creates no entry; any other value is stored as its
        // toString().
        if (value != null) {
            LinkedHashMap lh = this.formFields;
            Object existing = lh.get(field);
            if (existing == null) {
                existing = new ArrayList();
                lh.put(field, existing);
            }
            ((Collection) existing).add(value.toString());
        }
    }

    public final void putTag(Object key, Object value) {
        // A repeated key replaces the earlier value.
        this.tags.put(key, value);
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
