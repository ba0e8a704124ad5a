/*
 * Builds or looks up one object per call, chosen by the kind byte: kinds 0 to 28 each select their
 * own branch, and any other value falls to the default. The branches range from returning shared
 * singletons and serializer descriptors to building HTTP clients, API objects and repositories.
 * These are wired to shared dependencies held lazily in LoggerProvider2. Two branches only throw,
 * so a factory built with either of those kinds fails on every call. This class keeps no cache,
 * and every branch that constructs an object builds a new one on each invoke.
 */
package unnamed;

import android.os.Trace;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlinx.serialization.descriptors.SerialDescriptor;

import ru.renritec.communicationpopup.base.data.models.PictureResponse;
import ru.renritec.multiplatform.core.networkclient.sslerrorlogging.SslErrorLoggingInterceptor;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate;
import ru.renritec.tv.feature.sidebar.api.response.NavigationResponse;
import ru.renritec.tv.feature.sidebar.api.response.NavigationResult;

/**
 * Factory whose produced value is selected by {@link #kind}.
 */
public final class ProviderFactory4 implements NoArgAction {

    public final byte kind;

    /**
     * The serializer argument is not kept; this constructor only fixes kind at 24, the Unit
     * descriptor branch.
     */
    public ProviderFactory4(UnitValueSerializer serializer) {
        kind = 24;
    }

    public ProviderFactory4(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 and 17 return fixed singleton instances.
            case 0: {
                LocalColorScheme colorScheme = FlowTransforms.defaultInstance;
                return FallbackValue.INSTANCE;
            }
            case 1:
                return null;
            case 2:
                return ResourceUtils.fromFactory(new ActionDispatcher((byte) 16));
            case 3: {
                // Reuses the shared client and JSON codec from their lazy holders rather than
                // building new ones.
                NetworkHttpClient value = (NetworkHttpClient) LoggerProvider2.httpClient.getValue();
                ApiBuilder builder = new ApiBuilder((byte) 7);
                builder.callFactory = value;
                builder.baseUrl("https://localhost/");
                JsonCodec value1 = (JsonCodec) LoggerProvider2.json.getValue();
                RegexMatcher defaultType = MediaTypeDefaults.DEFAULT;
                // Responses are decoded with the shared JSON codec for the application/json media
                // type.
                builder.addConverterFactory(ConverterFactories.create(value1, okhttp3.MediaType.get("application/json")));
                return builder.build();
            }
            case 4: {
                // The context and the trust manager come as one pair, so the socket factory and
                // its trust manager stay matched.
                ValuePair sslPair = SslContextFactory.create();
                SSLContext sslContext = (SSLContext) sslPair.first();
                X509TrustManager trustManager = (X509TrustManager) sslPair.second();
                HttpClientBuilder builder = new HttpClientBuilder();
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                builder.sslSocketFactory(socketFactory, trustManager);
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
                loggingInterceptor.level = LogLevel.NONE;
                loggingInterceptor.level = LogLevel.BASIC;
                // The interceptors are added in this order: logging at the level set above, then
                // the common interceptor, then a header interceptor given the lazy request context
                // itself rather than its value.
                builder.interceptors.add(loggingInterceptor);
                CommonInterceptor commonInterceptor = CommonInterceptor.INSTANCE;
                builder.interceptors.add(commonInterceptor);
                LazyValue lazy = LoggerProvider2.requestContext;
                HeaderInterceptor headerInterceptor = new HeaderInterceptor(lazy);
                builder.interceptors.add(headerInterceptor);
                return new NetworkHttpClient(builder);
            }
            case 5: {
                // Passes the lazy holders themselves, not their values.
                TLogClient tLogClient = new TLogClient(LoggerProvider2.httpClient, IoTaskDispatcher.INSTANCE);
                return new TLogSender(tLogClient, LoggerProvider2.requestContext, DefaultValues.DEFAULT);
            }
            case 6:
                return new ErrorReporterInstance();
            case 7:
                return new EventCache(TypedHandler.defaultMatcher());
            case 8: {
                RestApiFactory value = (RestApiFactory) LoggerProvider2.apiFactory.getValue();
                ApiBuilder builder = new ApiBuilder(value);
                builder.baseUrl("https://ac.example");
                // The API interface is created from a builder seeded with the shared factory and a
                // fixed base URL.
                Object c = builder.build().create(AdSdkConfigApi.class);
                AdSdkConfigApi adSdkConfigApi = (AdSdkConfigApi) c;
                TextOptions textOptions = new TextOptions(LoggerProvider2.errorReporter());
                LazyValue source = LoggerProvider2.adConfigSource;
                TaskDispatcher dispatcher = DefaultValues.DEFAULT;
                // The repository receives the API, the error-reporting options, the lazy config
                // source and the IO dispatcher.
                return new AdConfigRepository(adSdkConfigApi, textOptions, source, IoTaskDispatcher.INSTANCE);
            }
            case 9: {
                MapHolder holder = new MapHolder();
                // The holder starts with ConfigKeys.INSTANCE as its entries.
                holder.entries = ConfigKeys.INSTANCE;
                return holder;
            }
            case 10:
                return PrimitiveElementSerializer.descriptor;
            case 11:
                return NullElementSerializer.INSTANCE.getDescriptor();
            case 12:
                return LiteralElementSerializer.descriptor;
            case 13:
                return ObjectElementSerializer.descriptor;
            case 14:
                return ArrayElementSerializer.INSTANCE.getDescriptor();
            case 15:
                return AsyncImageModelEquality.INSTANCE;
            case 16:
                // Kinds 16 and 18 never return; each call throws with the message given.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17: {
                LocalColorScheme colorScheme2 = LocalHolder.local;
                return LockObject.INSTANCE;
            }
            case 18:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 19:
                // Kinds 19 to 23 read their values through static accessors of other classes.
                return NavigationResponse.access$getCastJsonElements$cp();
            case 20:
                return NavigationResult.access$getCastJsonElements$cp();
            case 21:
                return DefaultMarker.INSTANCE;
            case 22:
                return NetworkGMTDate.access$getDaySerializer$cp();
            case 23:
                return NetworkGMTDate.access$getSerializerDate$cp();
            case 24: {
                // The kind is fixed to OBJECT, so i stays 0 and the descriptor is built through
                // ClassDescriptorBuilder with an empty descriptor array; the failure branches
                // cover a blank name or the CLASS kind.
                DescriptorKind h = DescriptorKind.OBJECT;
                int i = 0;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                BuiltSerialDescriptor descriptor = null;
                if (!StringUtils.isBlank("kotlin.Unit")) {
                    if (h == DescriptorKind.CLASS) {
                        i = 1;
                    }
                    if (i == 0) {
                        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("kotlin.Unit");
                        builder.annotations = EmptyItemList.INSTANCE;
                        descriptor = new BuiltSerialDescriptor("kotlin.Unit", h, builder.elementNames.size(), ArrayUtils.toList(descriptors), builder);
                    } else {
                        Checks.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                } else {
                    Checks.fail("Blank serial names are prohibited");
                }
                return descriptor;
            }
            case 25:
                return new ListDispatcher();
            case 26:
                return Boolean.FALSE;
            case 27:
                // The trace section opened here is closed in finally, so it ends even if building
                // the client throws.
                CharsetUtil.beginSection("OkHttpClientCreation_ProfilerTrace");
                try {
                    ValuePair sslPair = SslContextFactory.create();
                    SSLContext sslContext = (SSLContext) sslPair.first();
                    X509TrustManager trustManager = (X509TrustManager) sslPair.second();
                    HttpClientBuilder builder = new HttpClientBuilder();
                    SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                    builder.sslSocketFactory(socketFactory, trustManager);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // All three timeouts use the value 20000; the write timeout is checked by
                    // checkDuration and stored directly in writeTimeoutMillis.
                    builder.connectTimeout(20000L);
                    builder.readTimeout(20000L);
                    builder.writeTimeoutMillis = TimeoutChecks.checkDuration(20000L);
                    // The connection pool receives 5, 30000 and the millisecond unit declared
                    // above.
                    builder.connectionPool = new EventHolder(5, 30000L, timeUnit);
                    // Unlike kind 4, this client adds only the SSL error logging interceptor.
                    builder.interceptors.add(new SslErrorLoggingInterceptor());
                    return new NetworkHttpClient(builder);
                } finally {
                    Trace.endSection();
                }
            case 28: {
                // Wraps a default client as a call-factory network client, without the SSL setup
                // of kinds 4 and 27.
                NetworkHttpClient httpClient = new NetworkHttpClient();
                return new CallFactoryNetworkClient(httpClient);
            }
            default:
                // Any kind outside 0 to 28 returns the child serializers of the picture response
                // class.
                return PictureResponse.access$get$childSerializers$cp();
        }
    }

}
