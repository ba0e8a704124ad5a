/*
 * No-argument factory whose kind byte, fixed at construction, selects what invoke returns. Most
 * kinds return kotlinx.serialization serializers for response lists, string maps or an enum.
 * Others return Compose snapshot states, a new map holder, a dependency looked up in Koin, plain
 * Unit or null. Each invoke re-evaluates its case, so branches that call a constructor return a
 * fresh object every time. Kinds outside 0 to 28 fall to the default branch.
 */
package unnamed;

import kotlin.Unit;
import java.util.LinkedHashMap;
import java.util.Objects;

import ru.renritec.common.compositemetrics.internal.RenritecCompositeMetricBody;
import ru.renritec.common.compositemetrics.internal.RenritecSegmentBody;
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration;
import ru.renritec.main.feature.videouploader.repository.storages.SavedWorkersInfos;
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;
import ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesResponse;
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResponse;
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentItemResponse;
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentPageResponse;
import ru.renritec.mutliplatform.shared.search.history.datasource.remote.SearchHistoryResponse;
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchAutocompleteResponse;
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchSuggestionsResponse;
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.ShortsRecommendationsResponse;
import org.koin.core.scope.Scope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

public final class ProviderFactory3 implements NoArgAction {
    /**
     * Several kinds share a result: 1 and 4 give the same string-to-string map serializer, 12 and
     * 13 the same history-item list serializer, and 3 and 10 an int state starting at 0.
     */
    public final byte kind;

    public ProviderFactory3(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ru.renritec.analytics.core.ContentType.Companion.serializer();
            case 1:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 2:
                return new kotlinx.serialization.internal.ArrayListSerializer(RenritecSegmentBody.Companion.serializer());
            case 3:
                // Each call creates a separate mutable int state starting at 0, so callers don't
                // share a counter.
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 4:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 5:
                // Kinds 5, 23, 25, 26 and 28 all just return Unit.
                return unit;
            case 6:
                return new MapHolder(new LinkedHashMap<>());
            case 7:
                return new kotlinx.serialization.internal.ArrayListSerializer(ru.renritec.main.feature.videouploader.repository.storages.SavedWorkerInfo.Companion.serializer());
            case 8:
                // Kind 8 yields null, so callers must accept a null result.
                return null;
            case 9:
                kotlin.reflect.KClass reference = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ru.renritec.performanceanalytics.PerformanceAnalytics.class);
                // Resolves PerformanceAnalytics from the root scope of the global Koin context.
                // That context must already be started and must have a definition for it, or the
                // lookup throws.
                return (ru.renritec.performanceanalytics.PerformanceAnalytics) org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(reference, null, null);
            case 10:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 11:
                return new kotlinx.serialization.internal.ArrayListSerializer(SearchAutocompleteResponse.AutocompleteResult.Companion.serializer());
            case 12:
                return new kotlinx.serialization.internal.ArrayListSerializer(SearchHistoryResponse.HistoryItem.Companion.serializer());
            case 13:
                return new kotlinx.serialization.internal.ArrayListSerializer(SearchHistoryResponse.HistoryItem.Companion.serializer());
            case 14:
                return new kotlinx.serialization.internal.ArrayListSerializer(SearchSuggestionsResponse.SuggestItem.Companion.serializer());
            case 15:
                return new kotlinx.serialization.internal.ArrayListSerializer(SerialContentInfoResponse.SeasonResponse.Companion.serializer());
            case 16:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 17:
                return new kotlinx.serialization.internal.ArrayListSerializer(SerialContentItemResponse.Companion.serializer());
            case 18:
                // Depends on the globally stored context having been set; a null application
                // context fails here in requireNonNull with a NullPointerException.
                return new LicenseKeyReader(Objects.requireNonNull(vigo.sdk.VigoGlobals.context.getApplicationContext()));
            case 19:
                return new ShapeScheme();
            case 20:
                return ProvidedSingleton.INSTANCE;
            case 21:
                return new kotlinx.serialization.internal.ArrayListSerializer(ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model.VideoRecommendationResponse.Companion.serializer());
            case 22:
                // The structural equality policy means that writing a value equal to the current
                // one does not count as a change.
                return SnapshotStateKt.mutableStateOf(PromoElement.PROMO_CHECKBOX, SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return unit;
            case 24:
                return new kotlinx.serialization.internal.ArrayListSerializer(ru.renritec.multiplatform.shared.skipintroandtitles.ActivityResponse.Companion.serializer());
            case 25:
                return unit;
            case 26:
                return unit;
            case 27:
                // Throwing null raises a NullPointerException, so kind 27 never returns a value.
                throw null;
            case 28:
                return unit;
            default:
                // Serializer for the VideoCodec enum, built from its constants under its fully
                // qualified name; it is reached for kind 29 and above as well as for negative
                // kinds.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.VideoCodec", StreamConfiguration.VideoCodec.values());
        }
    }
}
