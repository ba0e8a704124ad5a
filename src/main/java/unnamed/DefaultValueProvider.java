/*
 * Supplies a default value on demand, chosen by a kind byte fixed at construction. The values
 * include preference stores, serializers, ad schedule states, the Crashlytics component, an HTTP
 * client, the process lifecycle, color schemes, a number format and a Koin-resolved resource
 * provider. Most cases build or fetch their value on each invoke() call. Cases 23 and 26 signal
 * errors instead of returning, case 12 returns null, and any kind outside 0 to 28 returns a new
 * FallbackValue.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;

import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.KotlinNothingValueException;

import ru.ralveto.sdk.PrefsFactory;
import ru.ralveto.sdk.datalayer.ConfigManager;
import ru.renritec.adsdk.common.onlineconfig.integration.ktxserialization.AdSdkConfigDto;
import ru.renritec.app.ui.view.CellWrapperView;
import ru.renritec.communicationpopup.base.data.models.ActionsResponse;
import ru.renritec.communicationpopup.base.data.models.CampaignResponse;
import ru.renritec.communicationpopup.base.data.models.CommunicationCountBody;
import ru.renritec.communicationpopup.base.data.models.CommunicationCountElementBody;
import ru.renritec.rutubeapi.network.request.feed.Button;
import ru.renritec.rutubeapi.network.request.feed.ButtonType;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class DefaultValueProvider implements NoArgAction {
    public final byte kind;

    public DefaultValueProvider(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrefsFactory.INSTANCE.getOrCreate("GidSdkPreferences");
            case 1:
                return ActionsResponse.serializer();
            case 2:
                // Builds two ad break groups, index 0 at position 0 and index 1 at Long.MIN_VALUE.
                // Both groups are then marked as having ad 0 and ad 1 skipped.
                long[] positions = {0L, Long.MIN_VALUE};
                AdBreakGroup[] groups = new AdBreakGroup[2];
                for (int index = 0; index < 2; index++) {
                    long position = positions[index];
                    groups[index] = new AdBreakGroup(position);
                }
                return new AdScheduleState(AdScheduleDefaults.LOCK, groups, 0L, -9223372036854775807L, 0).withSkippedAd(0).withSkippedAd(1);
            case 3:
                // Starts from the shared typeAFactory schedule and marks groups 0 and 1 skipped
                // with withAdGroupSkipped, unlike the per-ad calls in case 2.
                return ((AdScheduleState) AdScheduleDefaults.typeAFactory.getValue()).withAdGroupSkipped(0).withAdGroupSkipped(1);
            case 4:
                return AdSdkConfigDto.featureListSerializer();
            case 5:
                return AdSdkConfigDto.Feature.parameterListSerializer();
            case 6:
                // The Crashlytics component is taken from the default FirebaseApp's registry, and
                // a missing component becomes a NullPointerException with a message.
                com.google.firebase.crashlytics.FirebaseCrashlytics component = (com.google.firebase.crashlytics.FirebaseCrashlytics) com.google.firebase.FirebaseApp.getInstance().get(com.google.firebase.crashlytics.FirebaseCrashlytics.class);
                if (component == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                return component;
            case 7:
                return new AdPlaybackController();
            case 8:
                // Starts from a builder derived from the shared client. It uses 3000 for both the
                // connect and read timeouts and turns off both kinds of redirect following before
                // building a new client.
                NetworkClientBuilder builder = ((NetworkClient) NetworkClients.sharedClient.getValue()).newBuilder();
                builder.connectTimeout(3000L);
                builder.readTimeout(3000L);
                builder.followRedirects = false;
                builder.followSslRedirects = false;
                return new NetworkClient(builder);
            case 9:
                // Cases 9 and 11 return the same process-wide lifecycle.
                return ProcessLifecycleOwner.Companion.get().getLifecycle();
            case 10:
                // Runs ReadTokenStoreLambda(2, null) through AnimationSpecs2.awaitBlocking in an
                // empty coroutine context and casts the result to FlowValue.
                return (FlowValue) AnimationSpecs2.awaitBlocking(EmptyCoroutineContext.INSTANCE, new ReadTokenStoreLambda(2, null));
            case 11:
                return ProcessLifecycleOwner.Companion.get().getLifecycle();
            case 12:
                // Callers of kind 12 must accept a null result.
                return null;
            case 13:
                return Button.typeSerializer();
            case 14:
                return ButtonType.serializer();
            case 15:
                return CampaignResponse.serializer();
            case 16:
                int defaultValue = CellWrapperView.DEFAULT_VALUE;
                // A new interpolator is returned on each call, so callers never share one
                // instance.
                return new AccelerateDecelerateInterpolator();
            case 17:
                // Kinds 17 and 18 both give the shared NoResult instance.
                return NoResult.INSTANCE;
            case 18:
                return NoResult.INSTANCE;
            case 19:
                // The palette colors are read into locals in palette order, but the constructor
                // below takes surfaceDim right after surfaceBright and before the container
                // surfaces, so the argument order differs from the read order. The final argument
                // is null.
                long primary = LightPalette.PRIMARY;
                long onPrimary = LightPalette.ON_PRIMARY;
                long primaryContainer = LightPalette.PRIMARY_CONTAINER;
                long onPrimaryContainer = LightPalette.ON_PRIMARY_CONTAINER;
                long inversePrimary = LightPalette.INVERSE_PRIMARY;
                long secondary = LightPalette.SECONDARY;
                long onSecondary = LightPalette.ON_SECONDARY;
                long secondaryContainer = LightPalette.SECONDARY_CONTAINER;
                long onSecondaryContainer = LightPalette.ON_SECONDARY_CONTAINER;
                long tertiary = LightPalette.TERTIARY;
                long onTertiary = LightPalette.ON_TERTIARY;
                long tertiaryContainer = LightPalette.TERTIARY_CONTAINER;
                long onTertiaryContainer = LightPalette.ON_TERTIARY_CONTAINER;
                long background = LightPalette.BACKGROUND;
                long onBackground = LightPalette.ON_BACKGROUND;
                long surface = LightPalette.SURFACE;
                long onSurface = LightPalette.ON_SURFACE;
                long surfaceVariant = LightPalette.SURFACE_VARIANT;
                long onSurfaceVariant = LightPalette.ON_SURFACE_VARIANT;
                long inverseSurface = LightPalette.INVERSE_SURFACE;
                long inverseOnSurface = LightPalette.INVERSE_ON_SURFACE;
                long error = LightPalette.ERROR;
                long onError = LightPalette.ON_ERROR;
                long errorContainer = LightPalette.ERROR_CONTAINER;
                long onErrorContainer = LightPalette.ON_ERROR_CONTAINER;
                long outline = LightPalette.OUTLINE;
                long outlineVariant = LightPalette.OUTLINE_VARIANT;
                long scrim = LightPalette.SCRIM;
                long surfaceBright = LightPalette.SURFACE_BRIGHT;
                long surfaceContainer = LightPalette.SURFACE_CONTAINER;
                long surfaceContainerHigh = LightPalette.SURFACE_CONTAINER_HIGH;
                long surfaceContainerHighest = LightPalette.SURFACE_CONTAINER_HIGHEST;
                long surfaceContainerLow = LightPalette.SURFACE_CONTAINER_LOW;
                long surfaceContainerLowest = LightPalette.SURFACE_CONTAINER_LOWEST;
                long surfaceDim = LightPalette.SURFACE_DIM;
                long primaryFixed = LightPalette.PRIMARY_FIXED;
                long primaryFixedDim = LightPalette.PRIMARY_FIXED_DIM;
                long onPrimaryFixed = LightPalette.ON_PRIMARY_FIXED;
                long onPrimaryFixedVariant = LightPalette.ON_PRIMARY_FIXED_VARIANT;
                long secondaryFixed = LightPalette.SECONDARY_FIXED;
                long secondaryFixedDim = LightPalette.SECONDARY_FIXED_DIM;
                long onSecondaryFixed = LightPalette.ON_SECONDARY_FIXED;
                long onSecondaryFixedVariant = LightPalette.ON_SECONDARY_FIXED_VARIANT;
                long tertiaryFixed = LightPalette.TERTIARY_FIXED;
                long tertiaryFixedDim = LightPalette.TERTIARY_FIXED_DIM;
                long onTertiaryFixed = LightPalette.ON_TERTIARY_FIXED;
                long onTertiaryFixedVariant = LightPalette.ON_TERTIARY_FIXED_VARIANT;
                // the primary color is passed a second time as the tint color
                return new androidx.compose.material3.ColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant, null);
            case 20:
                return ThemeColorsFactory.fromDefaults(0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
            case 21:
                return CommunicationCountBody.elementsSerializer();
            case 22:
                return CommunicationCountElementBody.actionsSerializer();
            case 23:
                // Kind 23 always fails, with a message saying that no sidebar controller was
                // supplied.
                throw new IllegalStateException("Контроллер сайдбара не предоставлен");
            case 24:
                // Uses the US symbols so the decimal separator is always '.', whatever the default
                // locale; for example 3.14 formats as "3.1" and 12 as "12.0".
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                return decimalFormat;
            case 25:
                // If Koin has started, ResourceProvider is resolved from the root scope with no
                // qualifier and no parameters. Otherwise throwIllegalState is called, and the null
                // below is reached only if that call returns.
                KoinApplication app = GlobalContext.INSTANCE.getKoinApplicationOrNull();
                if (app != null) {
                    return (ResourceProvider) app.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
                }
                ErrorThrower.throwIllegalState("KoinApplication has not been started");
                return null;
            case 26:
                // Kind 26 reports an error; the KotlinNothingValueException is thrown only if that
                // call returns.
                ErrorThrower.throwIllegalState("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 27:
                return ConfigManager.getSharedPreferences();
            case 28:
                return Float.valueOf(1.0f);
            default:
                // Kinds above 28 or below 0 end here.
                return new FallbackValue();
        }
    }
}
