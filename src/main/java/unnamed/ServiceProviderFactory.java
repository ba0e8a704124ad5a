/*
 * Zero-argument supplier whose type byte, fixed at construction, selects one of many unrelated
 * values. These include kotlinx serializers (single and list-of), newly built helper objects,
 * one-element lists of a fixed implementation, the http.agent system property, the default time
 * zone's whole-hour offset, two fixed int arrays, a token-store read and a LicenseKeyReader for
 * the application context. Any type outside 0 to 28, negative bytes included, takes the
 * LicenseKeyReader branch.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.TimeZone;

import ru.renritec.common.compositemetrics.internal.RenritecCompositeMetricsConfig;
import ru.renritec.showcase.data.model.RtTabImage;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import kotlin.sequences.SequencesKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ServiceProviderFactory implements NoArgAction {
    public final byte type;

    public ServiceProviderFactory(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Cases 3, 4 and 6 build identical list-of-String serializers, and cases 9 and 10 both
        // return null.
        switch (this.type) {
            case 0:
                return RtResourceResult.defaultSerializer();

            case 1:
                return RtResourceResult.typeSerializer();

            case 2:
                return RtTabImage.RtTabImageType.Companion.serializer();

            case 3:
                return new ArrayListSerializer(StringSerializer.INSTANCE);

            case 4:
                return new ArrayListSerializer(StringSerializer.INSTANCE);

            case 5:
                return new ArrayListSerializer(RenritecCompositeMetricsConfig.RenritecAllowedMetricConfig.Companion.serializer());

            case 6:
                return new ArrayListSerializer(StringSerializer.INSTANCE);

            case 7:
                return new DeviceInfo();

            case 8:
                return new FallbackProvider();

            case 9:
                return null;

            case 10:
                return null;

            case 11: {
                Iterator iterator;
                try {
                    // Any Throwable while building the one-element array, including one from the
                    // ServiceImplA constructor, is rethrown as ServiceConfigurationError with the
                    // same message and cause.
                    iterator = Arrays.asList(new ServiceImplA[]{new ServiceImplA()}).iterator();
                } catch (Throwable th) {
                    String message = th.getMessage();
                    throw new ServiceConfigurationError(message, th);
                }
                // The iterator is drained through a Sequence into a list, here of exactly one
                // element, before ListWrappers.wrap receives it.
                return ListWrappers.wrap(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }

            case 12: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new ServiceImplB[]{new ServiceImplB()}).iterator();
                } catch (Throwable th) {
                    String message = th.getMessage();
                    throw new ServiceConfigurationError(message, th);
                }
                return ListWrappers.wrap(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }

            case 13:
                return new ShapeScheme2();

            case 14:
                return new Spacing();

            case 15:
                return new ThemeTokens();

            case 16:
                return DelayHelper2.singletonOf(new ValueHolder());

            case 17:
                return new ByteWrapper((byte) 10);

            case 18: {
                Object property;
                try {
                    // A Throwable from the property lookup, such as a SecurityException, is
                    // captured as FailureResult and then turned into null. The caller therefore
                    // gets either the property string or null, including when the property is
                    // unset.
                    property = System.getProperty("http.agent");
                } catch (Throwable th) {
                    property = new FailureResult(th);
                }
                return (String) (!(property instanceof FailureResult) ? property : null);
            }

            case 19:
                // The raw offset excludes daylight saving, and integer division truncates toward
                // zero. +03:00 gives 10800000 / 3600000 = 3, while -03:30 gives -12600000 /
                // 3600000 = -3.
                return TimeZone.getDefault().getRawOffset() / 3600000;

            case 20:
                return TextStyleDefaults.DEFAULT;

            case 21:
                return DefaultProvider.create();

            case 22:
                return nhe.b;

            case 23:
                return TvUiUtils.obtainDefault();

            case 24: {
                ReadTokenStoreLambda readTokenStore = new ReadTokenStoreLambda(2, null);
                // The ReadTokenStoreLambda result is obtained through
                // AnimationSpecs2.runBlockingOn with EmptyCoroutineContext and cast to FlowValue;
                // a result of another type throws ClassCastException.
                return (FlowValue) AnimationSpecs2.runBlockingOn(EmptyCoroutineContext.INSTANCE, readTokenStore);
            }

            case 25:
                return RenritecUtils.isOreoOrLater();

            case 26: {
                ClientSettings settings = ClientProvider.instance();
                return new RequestFactory(settings).create();
            }

            case 27:
                // Cases 27 and 28 each return a new ten-element array on every call, so changes a
                // caller makes do not reach later calls.
                return new int[]{2131231724, 2131231728, 2131231730, 2131231732, 2131231734, 2131231736, 2131231738, 2131231740, 2131231742, 2131231725};

            case 28:
                return new int[]{2131231727, 2131231729, 2131231731, 2131231733, 2131231735, 2131231737, 2131231739, 2131231741, 2131231743, 2131231726};

            default:
                Context context = Telephony.b;
                Context applicationContext = context.getApplicationContext();
                // requireNonNull throws NullPointerException if getApplicationContext returns
                // null, before any LicenseKeyReader is built.
                return new LicenseKeyReader(Objects.requireNonNull(applicationContext));
        }
    }
}
