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

/**
 * Shared factory class. The final kind picks the single branch this instance returns on every
 * call.
 */
public final class ProviderFactory3 implements NoArgAction {
    public final byte kind;

    public ProviderFactory3(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kinds are fixed indices, so renumbering a case changes what every instance built with
        // that kind returns. Kinds outside 0 to 28 fall through to the video codec serializer.
        switch (kind) {
            case 0:
                return RenritecAnalyticsCardEntity.ContentRalratix.contentTypeSerializer();
            case 1:
                return RenritecCompositeMetricBody.paramsSerializer();
            case 2:
                return RenritecCompositeMetricBody.segmentsSerializer();
            case 3:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 4:
                return RenritecSegmentBody.childSerializers2();
            case 5:
                // Kinds 5, 23, 25, 26 and 28 return Unit rather than a value.
                return unit;
            case 6:
                // Each call builds a new empty holder, so results are not shared between calls.
                return new MapHolder(new LinkedHashMap<>());
            case 7:
                return SavedWorkersInfos.workersInfosSerializer();
            case 8:
                // Kind 8 returns null, so callers must accept a null result.
                return null;
            case 9:
                // The delegate is looked up in the Koin root scope on every call. This throws if
                // Koin has no definition for it.
                kotlin.reflect.KClass reference = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsDelegate.class);
                return (AnalyticsDelegate) org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(reference, null, null);
            case 10:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
            case 11:
                return SearchAutocompleteResponse.createResultsSerializer();
            case 12:
                return SearchHistoryResponse.latestSerializer();
            case 13:
                return SearchHistoryResponse.priorSerializer();
            case 14:
                return SearchSuggestionsResponse.resultsSerializer();
            case 15:
                return SerialContentInfoResponse.seasonsSerializer();
            case 16:
                return SerialContentItemResponse.stringListSerializer();
            case 17:
                return SerialContentPageResponse.contentSerializer();
            case 18:
                // Uses the application context. requireNonNull throws at once if that context is
                // null.
                return new LicenseKeyReader(Objects.requireNonNull(Telephony.context.getApplicationContext()));
            case 19:
                return new ShapeScheme();
            case 20:
                return ProvidedSingleton.INSTANCE;
            case 21:
                return ShortsRecommendationsResponse.childSerializer();
            case 22:
                return SnapshotStateKt.mutableStateOf(PromoElement.PROMO_CHECKBOX, SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return unit;
            case 24:
                return SkipIntroAndTitlesResponse.childSerializers7();
            case 25:
                return unit;
            case 26:
                return unit;
            case 27:
                throw null;
            case 28:
                return unit;
            default:
                return StreamConfiguration.videoCodecSerializer();
        }
    }
}
