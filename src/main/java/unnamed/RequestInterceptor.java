/*
 * Request interceptor whose behaviour depends on the type byte. The state object is cast to a
 * different holder in each case. Type 0 retries connection failures after recording them. Type 1
 * adds default headers and query parameters. Type 2 reports request start and response to a
 * metrics listener. Type 3 moves requests marked PangolinSource onto a configured base URL. Any
 * other value stores two response headers per matching URL prefix. Every branch passes the request
 * on through chain.proceed at least once, and every branch except one exit of type 3 returns the
 * response it gets.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import java.io.EOFException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.internal.http2.StreamResetException;

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection;
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource;

public final class RequestInterceptor implements ValueMapper3 {
    /**
     * Set once in the constructor. Values above 3 all fall into the default branch.
     */
    public final byte type;
    public final NetworkPlugin state;

    public RequestInterceptor(NetworkPlugin networkPlugin, byte b) {
        this.type = b;
        this.state = networkPlugin;
    }

    @Override // unnamed.ValueMapper3
    public final Response convert(Node2 chain) {
        switch (this.type) {
            case 0:
                AttemptRunner attemptRunner = (AttemptRunner) this.state;
                NetworkRequest2 request2 = chain.request;
                request2.getClass();
                // The invocation tag gives access to the called method, so its AwaitConnection
                // annotation, if present, supplies the silence flag.
                InvocationTag invocationTag = (InvocationTag) request2.tag(InvocationTag.class);
                AwaitConnection awaitConnection;
                if (invocationTag != null) {
                    awaitConnection = invocationTag.method.getAnnotation(AwaitConnection.class);
                } else {
                    awaitConnection = null;
                }
                // The annotation takes precedence. Attribute settings are used only when the
                // method has no annotation.
                AwaitConfig awaitConfig = awaitConnection != null ? new AwaitConfig(awaitConnection.isSilence()) : null;
                // The same settings may also come from the request attributes
                RequestAttributes attributes = (RequestAttributes) request2.tag(RequestAttributes.class);
                AwaitConfig attributesConfig = null;
                if (attributes != null) {
                    Map map = attributes.values;
                    Object obj = map.get(CloseablesKt.awaitConnectionKey);
                    if (obj instanceof Boolean && (Boolean) obj) {
                        Object obj2 = map.get(CloseablesKt.silenceKey);
                        attributesConfig = new AwaitConfig(obj2 instanceof Boolean && (Boolean) obj2);
                    }
                }
                // With neither source configured, awaitConfig stays null and the request goes
                // through once with no retry.
                if (awaitConfig == null) {
                    awaitConfig = attributesConfig;
                }
                if (awaitConfig != null) {
                    // The counter persists across loop passes and is handed to the collector, so
                    // each retry sees how many attempts came before.
                    MutableInt mutableInt = new MutableInt();
                    while (true) {
                        try {
                            // The counter is raised before each attempt. A failure seen after it
                            // has passed 5 is rethrown.
                            mutableInt.element++;
                            return chain.proceed(request2);
                        } catch (Throwable e) {
                            // Only connection failures are retried, for at most five attempts
                            if (!(e instanceof IOException) || e instanceof EOFException
                                    || e.getCause() instanceof EOFException || e instanceof SocketTimeoutException
                                    || e.getCause() instanceof SocketTimeoutException
                                    || e instanceof StreamResetException || chain.call.canceled || mutableInt.element > 5) {
                                throw e;
                            }
                            // This cast holds because only IOException subtypes reach this point.
                            Exception exception = (Exception) e;
                            AnalyticsTransport analyticsTransport = attemptRunner.transport;
                            boolean z = awaitConfig.silence;
                            MutableState mutableState = (MutableState) analyticsTransport.attempts;
                            Object value;
                            // Reads the current attempt list and offers a new list containing this
                            // failure through m, repeating until m returns true, so that a
                            // concurrent change to the list is not lost.
                            do {
                                value = mutableState.getValue();
                            } while (!mutableState.m(value, CollectionUtils.d1(new FailedAttempt(request2, z, exception), (Collection) (List) value)));
                            boolean booleanValue;
                            try {
                                AttemptCollector attemptCollector = new AttemptCollector(attemptRunner, mutableInt, null);
                                // Blocks this thread until the collector produces a Boolean. True
                                // means try again, and false means give up.
                                booleanValue = (Boolean) AnimationSpecs2.runBlocking(EmptyCoroutineContext.INSTANCE, attemptCollector);
                            } finally {
                                // The recorded attempt is removed whether the collector returns
                                // normally or throws, so a failed request does not stay in the
                                // list.
                                attemptRunner.transport.removeAttempt(request2);
                            }
                            // A false result or a call cancelled during the wait ends the loop by
                            // rethrowing the original failure.
                            if (!booleanValue || chain.call.canceled) {
                                throw e;
                            }
                        }
                    }
                }
                // Reached only when no await configuration was found.
                return chain.proceed(request2);
            case 1:
                NetworkHolder networkHolder = (NetworkHolder) this.state;
                NetworkRequest2 request3 = chain.request;
                request3.getClass();
                RequestUrl requestUrl = request3.url;
                RequestAttributes attributes2 = (RequestAttributes) request3.tag(RequestAttributes.class);
                // Defaults are skipped only when an attribute whose key name is
                // DefaultParamsSkipAttributeKey holds Boolean.TRUE. A missing key, a false value
                // or a non-Boolean value leaves skipDefaults false.
                boolean skipDefaults = false;
                if (attributes2 != null) {
                    Iterator it = ((Iterable) attributes2.values.entrySet()).iterator();
                    Object next;
                    while (true) {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        // The key is matched by its name string, so any AttributeKey with that
                        // name counts.
                        if (((AttributeKey) ((Map.Entry) next).getKey()).name.equals("DefaultParamsSkipAttributeKey")) {
                            break;
                        }
                    }
                    Map.Entry entry = (Map.Entry) next;
                    Object entryValue = entry != null ? entry.getValue() : null;
                    skipDefaults = Objects2.areEqual(entryValue instanceof Boolean ? (Boolean) entryValue : null, Boolean.TRUE);
                }
                if (!skipDefaults) {
                    RequestBuilder2 a2 = request3.newBuilder();
                    // User-Agent is set before the static headers and the provider headers, in
                    // that order.
                    a2.header("User-Agent", networkHolder.getDefaults().userAgent);
                    for (Map.Entry entry2 : (Set<Map.Entry>) networkHolder.getDefaults().headers.entrySet()) {
                        a2.header((String) entry2.getKey(), (String) entry2.getValue());
                    }
                    for (Map.Entry entry3 : (Set<Map.Entry>) networkHolder.getDefaults().headerProviders.entrySet()) {
                        String key = (String) entry3.getKey();
                        // Providers are called for every request. A provider that returns null
                        // adds no header.
                        String str2 = (String) ((NoArgAction) entry3.getValue()).invoke();
                        if (str2 != null) {
                            a2.header(key, str2);
                        }
                    }
                    // The URL is rebuilt only when there is at least one static parameter or
                    // provider.
                    if (!networkHolder.getDefaults().queryParameters.isEmpty() || !networkHolder.getDefaults().queryParameterProviders.isEmpty()) {
                        UrlBuilder g = requestUrl.newBuilder();
                        for (Map.Entry entry4 : (Set<Map.Entry>) networkHolder.getDefaults().queryParameters.entrySet()) {
                            String str3 = (String) entry4.getKey();
                            String str4 = (String) entry4.getValue();
                            // A default never overrides a parameter the request already has. For
                            // example, with defaults lang=ru and page=1, a URL with ?lang=en keeps
                            // lang=en and gains page=1. The check looks at the original URL.
                            if (!requestUrl.queryParameterNames().contains(str3)) {
                                g.addQueryParameter(str3, str4);
                            }
                        }
                        for (Map.Entry entry5 : (Set<Map.Entry>) networkHolder.getDefaults().queryParameterProviders.entrySet()) {
                            String key2 = (String) entry5.getKey();
                            String str5 = (String) ((NoArgAction) entry5.getValue()).invoke();
                            if (str5 != null && !requestUrl.queryParameterNames().contains(key2)) {
                                g.addQueryParameter(key2, str5);
                            }
                        }
                        // The new URL is set on the builder, which already carries the headers,
                        // before the request is rebuilt.
                        a2.url = g.build();
                    }
                    // A new request object replaces request3, and this new request is what goes
                    // down the chain.
                    request3 = new NetworkRequest2(a2);
                }
                return chain.proceed(request3);
            case 2:
                MetricsListener metricsListener = (MetricsListener) this.state;
                NetworkRequest2 request4 = chain.request;
                String url = request4.url.urlString;
                String str6 = request4.method;
                // Called before proceed. If proceed throws, onResponseReceived is never called.
                metricsListener.onRequestStarted.invoke(url, str6);
                Response b = chain.proceed(request4);
                int i3 = b.d;
                // The value sent as the third argument is the response's m field minus its l
                // field.
                long j = b.m - b.l;
                // The same URL string given to onRequestStarted is passed again, so both calls can
                // be matched to one request.
                metricsListener.onResponseReceived.invoke(url, Integer.valueOf(i3), Long.valueOf(j));
                return b;
            case 3:
                NetworkHolder networkHolder2 = (NetworkHolder) this.state;
                NetworkRequest2 request5 = chain.request;
                request5.getClass();
                RequestUrl requestUrl2 = request5.url;
                InvocationTag invocationTag2 = (InvocationTag) request5.tag(InvocationTag.class);
                boolean pangolinSource = false;
                if (invocationTag2 != null) {
                    // Every annotation on the called method is checked. Finding any PangolinSource
                    // annotation sets the flag.
                    Annotation[] annotations = invocationTag2.method.getAnnotations();
                    if (annotations != null) {
                        for (Annotation annotation : annotations) {
                            if (annotation instanceof PangolinSource) {
                                pangolinSource = true;
                            }
                        }
                    }
                }
                // A request with no annotated method can still opt in by carrying a PangolinSource
                // tag.
                if (!pangolinSource && request5.tag(PangolinSource.class) != null) {
                    pangolinSource = true;
                }
                Response response3;
                // Unmarked requests pass through with their URL unchanged.
                if (!pangolinSource) {
                    response3 = chain.proceed(request5);
                } else {
                    // Moves the request onto the configured base URL, keeping its path and query
                    Iterable pathSegments = requestUrl2.pathSegments;
                    List list = requestUrl2.queryNamesAndValues;
                    ArrayList segments = new ArrayList<>();
                    for (Object segment : pathSegments) {
                        // Segments for which StringUtils.F0 returns true are dropped before
                        // joining.
                        if (!StringUtils.F0((String) segment)) {
                            segments.add(segment);
                        }
                    }
                    // The remaining segments are joined with "/".
                    String R0 = CollectionUtils.R0(segments, "/", null, null, null, 62);
                    // The path is appended with concat and no separator is added, so the base URL
                    // needs its own trailing slash. For example, a base ending in api/ plus the
                    // path v1/items gives api/v1/items.
                    String str7 = ((ConfigProvider) networkHolder2.config).baseUrl.concat(R0);
                    UrlBuilder urlBuilder = new UrlBuilder();
                    urlBuilder.parse(null, str7);
                    UrlBuilder g2 = urlBuilder.build().newBuilder();
                    int i;
                    if (list != null) {
                        // queryNamesAndValues holds name and value in turn, so the pair count is
                        // half the size. For example, [q, tv, page, 2] gives 2 pairs.
                        i = list.size() / 2;
                    } else {
                        i = 0;
                    }
                    int i5 = 0;
                    while (i5 < i) {
                        if (list == null) {
                            io.sentry.android.core.o.a();
                            return null;
                        }
                        int i6 = i5 * 2;
                        Object obj3 = list.get(i6);
                        obj3.getClass();
                        String str8 = (String) obj3;
                        if (list != null) {
                            // Each original query pair is copied onto the new URL in its original
                            // order.
                            g2.addQueryParameter(str8, (String) list.get(i6 + 1));
                            i5++;
                        } else {
                            io.sentry.android.core.o.a();
                            return null;
                        }
                    }
                    // Only the URL of the rebuilt request is replaced here.
                    RequestBuilder2 a3 = request5.newBuilder();
                    a3.url = g2.build();
                    response3 = chain.proceed(new NetworkRequest2(a3));
                }
                return response3;
            default:
                NetworkHolder networkHolder3 = (NetworkHolder) this.state;
                // Runs after the response arrives. The URL used is that of the request in the
                // response's a field.
                Response b2 = chain.proceed(chain.request);
                NetworkRequest2 request6 = b2.a;
                ResponseHeaders headers = b2.f;
                String str9 = request6.url.urlString;
                ApiHeadersStore store = (ApiHeadersStore) networkHolder3.config;
                HashMap hashMap = store.headersByPrefix;
                // Prefixes are tried in the order the list holds them, and the first one for which
                // StringUtils.q0 returns true wins.
                Iterator it2 = store.urlPrefixes.iterator();
                Object found;
                while (true) {
                    if (!it2.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it2.next();
                    // A URL matching no prefix leaves the stored headers untouched.
                    if (StringUtils.q0(str9, (String) found, false)) {
                        break;
                    }
                }
                String str10 = (String) found;
                if (str10 != null) {
                    Map map2 = (HashMap) hashMap.get(str10);
                    // The per-prefix map is created on first use.
                    Map hashMap2 = map2 == null ? new HashMap() : map2;
                    hashMap2.put("X-Api-Method", headers.get("X-Api-Method"));
                    hashMap2.put("X-Trace-Id", headers.get("X-Trace-Id"));
                    // Each matching response overwrites the previous X-Api-Method and X-Trace-Id
                    // values for that prefix.
                    hashMap.put(str10, hashMap2);
                }
                return b2;
        }
    }
}
