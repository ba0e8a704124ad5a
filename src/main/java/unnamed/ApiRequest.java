/*
 * Base class for API requests. The constructor reads the response class from the runtime class's
 * generic superclass and gives each instance a new unique id. Subclasses override hooks for the
 * HTTP method, the parameters, the body, the auth mode and logging. Headers collect in a list that
 * holds one entry per key. getRequiredHeaders adds a no-cache header while the cache mode is NONE
 * and returns a copy. Retry state is held in mutable fields that callers set between attempts.
 * Equality and hashing use only the unique id.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import ru.renritec.rutubeapi.network.executor.RetryType;

public abstract class ApiRequest {
    /**
     * Set once in the constructor from the first type argument of the generic superclass, and
     * returned unchanged by getResponseClass.
     */
    private final Class<NetworkResponse4> mRespClass;

    /**
     * Keeps insertion order. Callers only ever see a copy, through getRequiredHeaders.
     */
    private final ArrayList<EventParam> headers;
    private boolean collectHeaders;
    private String groupId;
    private final long uniqueId;
    private int tryCount;
    private boolean retryAfterRefresh;
    private boolean tryLaterAllowed;
    private RetryType retryType;
    private DisplayMode2 cacheMode;
    private Integer overrideTimeoutMillis;

    public ApiRequest(String sessionId) {
        groupId         = sessionId;
        Type genericSuperclass = getClass().getGenericSuperclass();
        genericSuperclass.getClass();
        // The cast needs the runtime class's generic superclass to be a ParameterizedType, and its
        // first argument must be a Class. Any other shape throws ClassCastException, and each
        // getClass() call throws NullPointerException on null.
        ParameterizedType parameterizedType = (ParameterizedType)genericSuperclass;
        Type fieldType = parameterizedType.getActualTypeArguments()[0];
        fieldType.getClass();
        mRespClass      = (Class)fieldType;
        // This id is the whole identity used by equals and hashCode, so two requests with
        // identical settings are still unequal.
        uniqueId        = ru.renritec.rutubeapi.network.request.base.RequestIdsKt.createUniqueId();
        retryType       = RetryType.None;
        // Starting at NONE means getRequiredHeaders adds Cache-Control: no-cache until a caller
        // sets another mode.
        cacheMode       = DisplayMode2.NONE;
        headers         = new ArrayList<EventParam>();
    }

    public final Class<NetworkResponse4> getResponseClass() {
        return mRespClass;
    }

    public boolean needLogResponseBody() {
        return true;
    }

    public ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode getAuthorizationMode() {
        return ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode.FORBIDDEN;
    }

    public long debugDelayMillis() {
        return 300L;
    }

    public boolean getCollectHeaders() {
        return collectHeaders;
    }

    public void setCollectHeaders(boolean collectHeaders) {
        this.collectHeaders = collectHeaders;
    }

    public HttpMethod requestMethod() {
        return HttpMethod.GET;
    }

    /**
     * By default nothing is added. Subclasses put their query parameters here, and
     * getRequestParamsString serialises them.
     */
    public void getParamsToMap(HashMap<String, String> params) {
        params.getClass();
    }

    public String getRequestParamsString() {
        HashMap<String, String> params = new HashMap<String, String>();
        getParamsToMap(params);
        ArrayList<String> resultList = new ArrayList<String>();
        // Iterates the HashMap in its own unspecified order. For {a=1, b=2} the result may be
        // "a=1&b=2" or "b=2&a=1", and an empty map gives "". Keys and values are concatenated as
        // they are.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            resultList.add(entry.getKey() + "=" + entry.getValue());
        }
        String result = TextUtils.join("&", resultList);
        result.getClass();
        return result;
    }

    public final void addHeader(String key, String value) {
        key.getClass();
        value.getClass();
        // Drop any earlier header with the same key before adding the new one.
        kotlin.collections.CollectionsKt.removeAll((java.util.List) this.headers, new StringActionFunction((byte) 0, key));
        this.headers.add(new EventParam(key, value));
    }

    public ArrayList<EventParam> getRequiredHeaders() {
        // Because addHeader replaces by key, repeated calls keep a single Cache-Control entry. The
        // entry is stored in the list, so it stays there on later calls.
        if (getCacheMode() == DisplayMode2.NONE) {
            addHeader("Cache-Control", "no-cache");
        }

        // A new list over the same EventParam objects, so callers can add or remove headers
        // without touching the stored list.
        return new ArrayList<EventParam>(this.headers);
    }

    public okhttp3.RequestBody getBody() {
        return null;
    }

    public final long getUniqueId() {
        return uniqueId;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final void setGroupId(String appSessionId1) {
        groupId = appSessionId1;
    }

    public final int getTryCount() {
        return tryCount;
    }

    public final void setTryCount(int tryCount1) {
        tryCount = tryCount1;
    }

    public final boolean getRetryAfterRefresh() {
        return retryAfterRefresh;
    }

    public final void setRetryAfterRefresh(boolean retryAfterRefresh1) {
        retryAfterRefresh = retryAfterRefresh1;
    }

    public boolean getTryLaterAllowed() {
        return tryLaterAllowed;
    }

    public void setCacheMode(DisplayMode2 controlHosts2) {
        controlHosts2.getClass();
        cacheMode = controlHosts2;
    }

    public DisplayMode2 getCacheMode() {
        return cacheMode;
    }

    public Integer getOverrideTimeoutMillis() {
        return overrideTimeoutMillis;
    }

    public void setOverrideTimeoutMillis(Integer overrideTimeoutMillis1) {
        overrideTimeoutMillis = overrideTimeoutMillis1;
    }

    public RetryType getRetryType() {
        return retryType;
    }

    public void setRetryType(RetryType retryType) {
        retryType.getClass();
        this.retryType = retryType;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only uniqueId.
        return Long.hashCode(this.uniqueId);
    }

    @Override
    public boolean equals(Object object) {
        return object != null &&
                object instanceof ApiRequest &&
                (this.uniqueId == ((ApiRequest)object).getUniqueId());
    }
}
