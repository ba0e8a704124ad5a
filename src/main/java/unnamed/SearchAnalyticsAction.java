package unnamed;

import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import kotlin.Unit;
import java.util.Map;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

/**
 * The action byte picks one search-screen handler, using the view model's analytics source,
 * repositories and settings. Cases 0, 1, 3 and 4 send analytics events, and every other value
 * sends the voice-stop event. Each event carries the screen name "Поиск". Cases 0 and 3 also call
 * the search repository, while case 2 instead returns a new feed loader. Every case except 2
 * returns Unit.
 */
public final class SearchAnalyticsAction implements NoArgAction {
    public final byte action;
    public final SearchViewModel3 viewState;

    public SearchAnalyticsAction(final SearchViewModel3 viewState, final byte action) {
        this.action = action;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        final SearchViewModel3 viewState = this.viewState;
        switch (this.action) {
            case 0: {
                ((AnalyticsProvider) viewState.analyticsSource).sendEvent(TvAnalyticsEventsEnum.SEARCH_RECENT, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.CLICK_CLEAR_BUTTON), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск")));
                // The clear-history click is reported before the repository clears, so the event
                // is sent even if clearing fails.
                viewState.searchRepository.onClearHistoryClick();
                return unit;
            }
            case 1: {
                ((AnalyticsProvider) viewState.analyticsSource).sendEvent(TvAnalyticsEventsEnum.SEARCH, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.CLICK_VOICE_SEARCH), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск")));
                return unit;
            }
            case 2: {
                // Builds the recommendations loader (the view model's lazy calls it once): one
                // source, the recommendations url titled with the section label.
                RtFeedSource source = new RtFeedSource();
                source.setUrl(viewState.recommendationUrl);
                source.setInlineWidget(Boolean.FALSE);
                source.setName(viewState.emptyText);
                // The single source is wrapped in an immutable list, and the view model's
                // repository, cache and event bus are passed through unchanged.
                return new DefaultTabLoaderExt(java.util.Collections.singletonList(source), viewState.feedRepository, viewState.feedCache, viewState.eventBus, false, null);
            }
            case 3: {
                // Here the repository is notified before the screen-show event is sent, the
                // reverse of the order in case 0.
                viewState.searchRepository.onScreenShown();
                ((AnalyticsProvider) viewState.analyticsSource).sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.SHOW), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск")));
                return unit;
            }
            case 4: {
                ((AnalyticsProvider) viewState.analyticsSource).sendEvent(TvAnalyticsEventsEnum.SEARCH_RECENT, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.SHOW), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск")));
                return unit;
            }
            // Any byte other than 0 to 4 lands here, so every other value reports a voice-search
            // stop.
            default: {
                ((AnalyticsProvider) viewState.analyticsSource).sendEvent(TvAnalyticsEventsEnum.SEARCH, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.CLICK_VOICE_SEARCH_STOP), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск")));
                return unit;
            }
        }
    }
}
