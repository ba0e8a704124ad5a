/*
 * Sets up the request builder given to invoke as a GET to the stored url. It sets a builder flag
 * from cacheEnabled, adds a CacheTag under a tag key when maxAge is set, and turns on redirects.
 * It returns Kotlin Unit, so it works as a builder lambda.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class GetRequestConfig implements OneArgFunction {
    public final String url;
    public final boolean cacheEnabled;
    public final int maxAge; // MIN_VALUE if not set

    public GetRequestConfig(int maxAge, boolean cacheEnabled, String url) {
        this.url = url;
        this.cacheEnabled = cacheEnabled;
        this.maxAge = maxAge;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestBuilder $this$requestFactory = (RequestBuilder) obj;
        $this$requestFactory.getClass();
        $this$requestFactory.method = RequestMethod.GET;
        $this$requestFactory.setUrl(this.url);
        CoreUtils.setSemanticFlag($this$requestFactory, this.cacheEnabled);
        // Integer.MIN_VALUE is the unset marker, so any other maxAge, including 0 or negatives,
        // adds the tag; only that test reads maxAge here.
        if (this.maxAge != Integer.MIN_VALUE) {
            TagKey key = AnimationSpecs2.tagKey;
            key.getClass();
            LinkedHashMap tags = $this$requestFactory.tags;
            Object tagObj = tags.get(key);
            // The list stored under the key is copied before the append, so the earlier list
            // object is left unchanged and the copy replaces it in tags.
            List result = (List) (tagObj == null ? null : tagObj);
            if (result != null) {
                result = new ArrayList((Collection) result);
            } else {
                result = new ArrayList();
            }
            Object key2 = CacheTag.KEY;
            ClassNameResolver.factory.resolve(Exception.class);
            result.add(new CacheTag((byte) 13));
            tags.put(key, result);
        }
        $this$requestFactory.followRedirects = Boolean.TRUE;
        return Unit.INSTANCE;
    }
}
