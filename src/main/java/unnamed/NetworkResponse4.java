/*
 * A serializable holder of one API call's outcome: the request, headers, status code, exception,
 * null-response flag, detail and raw response. Setters fill the fields, and the predicates derive
 * status from them. A non-null code means the server answered, and 401 means unauthorized. A
 * RequestCancelledException means the call was cancelled. Success needs a code in 200..204 with no
 * exception.
 */
package unnamed;
import kotlin.ranges.IntRange;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException;

public abstract class NetworkResponse4 implements Serializable
{
    /**
     * Transient, so the request is left out when the object is serialized and is null after
     * deserialization.
     */
    private transient ApiRequest request;

    private Map<String, List<String>> headers;

    private Integer code;

    private Exception exception;

    private Boolean responseIsNull;

    private Object detail;

    private EventParam responseRaw;

    public final Map<String, List<String>> getHeaders() {
        return headers;
    }

    public final void setHeaders(final Map<String, ? extends List<String>> headers) {
        // An unchecked cast that only relaxes the wildcard type. The map reference is stored as
        // given.
        this.headers = (Map<String, List<String>>)(Map)headers;
    }

    public final ApiRequest getRequest() {
        return request;
    }

    public final void setRequest(final ApiRequest request) {
        this.request = request;
    }

    public final Integer getCode() {
        return code;
    }

    public final void setCode(final Integer code) {
        this.code = code;
    }

    public final Exception getException() {
        return exception;
    }

    public final void setException(final Exception exception) {
        this.exception = exception;
    }

    public final Boolean getResponseIsNull() {
        return responseIsNull;
    }

    public final void setResponseIsNull(final Boolean responseIsNull) {
        this.responseIsNull = responseIsNull;
    }

    public final boolean serverResponded() {
        return this.code != null;
    }

    public final boolean unauthorized() {
        final Integer code = this.code;
        // A null code, meaning no server response, counts as not unauthorized.
        return code != null && code == 401;
    }

    public final boolean wasCancelled() {
        return this.exception instanceof RequestCancelledException;
    }

    public Object getDetail() {
        return this.detail;
    }

    public final EventParam getResponseRaw() {
        return this.responseRaw;
    }

    public final void setResponseRaw(final EventParam responseRaw) {
        this.responseRaw = responseRaw;
    }

    public boolean isSuccess() {
        // success codes are 200..204 inclusive
        final IntRange range = new IntRange(200, 204);
        final Integer code = this.code;
        // For example, code 204 with no exception is a success. Codes 205 or 404, or 200 with an
        // exception set, are not.
        return code != null && range.contains(code) && this.exception == null;
    }

    public boolean isFailure() {
        // Also true when no code was recorded at all, for example when a call failed before any
        // response.
        return !this.isSuccess();
    }
}
