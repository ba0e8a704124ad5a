/*
 * Returns a value picked by the kind code fixed at construction, from serializer factories and
 * serializers to random UUID strings, pixel sizes, layout params, a single-thread executor, a TLS
 * socket factory, keyboard objects, Unit and null. Anything thrown while building a value, checked
 * exceptions included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import android.widget.LinearLayout;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import ru.renritec.app.ui.view.keyboard.tv3.types.Tv3DigitKbdType;
import ru.renritec.common.rateus.TriggerName;
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration;
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionResponse;
import ru.renritec.player.plugin.renritec.tv.programs.data.model.programs.NetworkTvProgramItem;

public final class ValueSupplier implements NoArgAction {
    /**
     * Codes 0 to 28 have their own cases; every other byte value, negatives included, reaches the
     * default map serializer.
     */
    public final byte kind;

    public ValueSupplier(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 0:
                    return StreamConfiguration.createDeviceParametersSerializerFactory();
                case 1:
                    return StreamConfiguration.createNestedSerializerFactory();
                case 2:
                    return StreamConfiguration.createCollectionSerializerFactory();
                case 3:
                    // Codes 3, 4 and 5 each yield a new random UUID string per call.
                    return UUID.randomUUID().toString();
                case 4:
                    return UUID.randomUUID().toString();
                case 5:
                    return UUID.randomUUID().toString();
                case 6:
                    return new LinkedHashMap<>();
                case 7:
                    // The pixel size is cast to int, dropping any fraction.
                    return (int) Dimensions.dpToPx(20.0F);
                case 8:
                    return (int) Dimensions.dpToPx(8.0F);
                case 9:
                    return new ArrayListSerializer(SubscriptionResponse.Companion.serializer());
                case 10:
                    return new h44(0.0F);
                case 11:
                // Several codes share results: 11, 12, 18 and 20 give Unit, 13 and 14 give null,
                // 15 and 16 give a PackedValue of 0, and 23 and 24 give wrap-content layout
                // params.
                case 12:
                    return unit;
                case 13:
                case 14:
                    return null;
                case 15:
                    return new PackedValue(0L);
                case 16:
                    return new PackedValue(0L);
                case 17:
                    // With no core threads and an unbounded queue, at most one worker runs queued
                    // tasks in order, and it ends after 10 idle seconds.
                    return new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                case 18:
                    return unit;
                case 19:
                    return EnumsKt.createSimpleEnumSerializer("ru.renritec.common.rateus.TriggerName", TriggerName.values());
                case 20:
                    return unit;
                case 21: {
                    // NoSuchAlgorithmException or KeyManagementException from here is rethrown
                    // unchanged; certificate checks go to CustomTrustManager.INSTANCE.
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new X509TrustManager[]{CustomTrustManager.INSTANCE}, new SecureRandom());
                    return sslContext.getSocketFactory();
                }
                case 22:
                    return new KeyboardKeysDelegate();
                case 23:
                    return new LinearLayout.LayoutParams(-2, -2);
                case 24:
                    return new LinearLayout.LayoutParams(-2, -2);
                case 25:
                    return new Tv3DigitKbdType();
                case 26:
                    return new KeyboardPatch();
                case 27:
                    return new KeyboardPatchGroup();
                case 28:
                    return new KeyboardPatchState();
                default:
                    return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(NetworkTvProgramItem.Companion.serializer()));
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws first, so this throw never runs; it only makes the catch block
            // end without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so no ClassCastException occurs and the original object is thrown.
        throw (T) thrown;
    }
}
