package ru.renritec.performanceanalytics

/**
 * Each key's name is built by concatenating prefixes down the hierarchy, so a subclass never sets
 * the full string itself.
 */
public sealed class PerformanceTraceKey(public val name: String) {

    /**
     * Keys with the same screenName are equal; for example, "Home" gives the name
     * "CustomTrace_Home".
     */
    public data class ScreenRendering(public val screenName: String) : PerformanceTraceKey(name = "CustomTrace_$screenName")

    /**
     * Ключи измерений для видео запущенного с основной карточки
     * т.е. простого клика по карточке с основной витрины для тв
     */
    public sealed class MainVideoLaunch(action: String) : PerformanceTraceKey(name = "MainVideoLaunch_$action") {

        /**
         * Трейс измеряет отрезок от момента click-а
         * по карточке с основной витрины до момента play event-а sdk
         */
        public data object ClickToPlaybackStart : MainVideoLaunch(action = "ClickToPlaybackStart")

        /**
         * Трейс измеряет отрезок от момента click-а
         * по карточке с основной витрины до момента firstFrameRendered event-а sdk
         */
        public data object ClickToFirstFrame : MainVideoLaunch(action = "ClickToFirstFrame")
    }

    public sealed class Showcase(action: String) : PerformanceTraceKey(name = "Showcase_$action") {

        /**
         * Ключи измерений загрузки основной витрины
         */
        public object ShowcaseLoading {
            /**
             * These extend PerformanceTraceKey directly, so their names carry no "Showcase_"
             * prefix.
             */
            public data object MainShowcaseLoadingMobile : PerformanceTraceKey(name = "MainShowcaseLoadingMobile")
            public data object MainShowcaseLoadingTv : PerformanceTraceKey(name = "MainShowcaseLoadingTv")
            /** The TV main showcase's load alone, as the TV home tab starts it. */
            public data object OnlyLoadMainShowcaseTv : PerformanceTraceKey(name = "OnlyLoadMainShowcaseTv")
        }

        /**
         * Without the prefix this is "OwnToWatchLaterEmptyStub", while the key below is
         * "Showcase_OwnToWatchLater".
         */
        public data object OwnToWatchLaterEmptyStub : PerformanceTraceKey(name = "OwnToWatchLaterEmptyStub")
        public data object OwnToWatchLater : Showcase(action = "OwnToWatchLater")

        /**
         * The prefixes stack, giving "Showcase_SourceLoader_LoadSource".
         */
        public sealed class SourceLoader(action: String) : Showcase(action = "SourceLoader_$action") {
            /**
             * Every instance has the same name, but as a plain class two instances compare
             * unequal.
             */
            public class ResourceLoading() : SourceLoader(action = "LoadSource")
        }

        public sealed class Subscribes(action: String) : Showcase(action = "Subscribes_$action") {
            public data object ChannelInfoLoading : Subscribes(action = "ChannelInfoLoading")
        }

        public sealed class TabLoader(action: String) : Showcase(action = "TabLoader_$action") {
            /**
             * The name is always "Showcase_TabLoader_LoadTab", and equality is by instance.
             */
            public class PageLoading() : TabLoader(action = "LoadTab")
        }
    }

    /**
     * The names differ from MainVideoLaunch only by prefix, for example
     * "TvVideoLaunch_ClickToFirstFrame".
     */
    public sealed class TvVideoLaunch(action: String) : PerformanceTraceKey(name = "TvVideoLaunch_$action") {

        /**
         * Трейс измеряет отрезок от момента `play` команды из ShowCase или других мест до момента
         * фактического запуска видео
         *
         * Возможно следующие выборки трейса окажутся при неуспешном запуске видео,
         * но будет содержать настоящее время он начала попытки воспроизведения
         *
         */
        public data object ClickToPlaybackStart : TvVideoLaunch(action = "ClickToPlaybackStart")

        /**
         * Трейс измеряет отрезок от момента `play` команды из ShowCase или других мест до момента
         * ее рендеринга на экране при условии видимого фрейма на экране
         *
         * Возможно следующие выборки трейса окажутся при неуспешном запуске видео,
         * но будет содержать настоящее время он начала попытки воспроизведения
         */
        public data object ClickToFirstFrame : TvVideoLaunch(action = "ClickToFirstFrame")
    }

    /**
     * The prefix is "FeedPerformance_", so Start yields "FeedPerformance_StartShorts".
     */
    public sealed class Shorts(action: String) : PerformanceTraceKey(name = "FeedPerformance_$action") {
        public data object Start : Shorts(action = "StartShorts")
    }

    public sealed class QrGenerationTV(screen: String) : PerformanceTraceKey(name = "QrGeneration_$screen") {
        public data object QrScreen : QrGenerationTV(screen = "QrScreen")
        public data object TermsScreen : QrGenerationTV(screen = "TermsScreen")
        public data object QrPayScreen : QrGenerationTV(screen = "QrPayScreen")
        public data object SafeModeQrScreen : QrGenerationTV(screen = "SafeModeQrScreen")
        public data object RenritecSubscriptionStub : QrGenerationTV(screen = "RenritecSubscriptionStub")
    }

    public data object ImageRequestNetworkPercent : PerformanceTraceKey(name = "ImageRequestNetworkPercent")

    public data object TvSearchResultMapping : PerformanceTraceKey(name = "TvSearchResultMapping")

    /** The channel screen's traces, which the mobile tabs fragment stops once its view is created and once its tabs show. */
    public data object ChannelViewCreatedTrace : PerformanceTraceKey(name = "ChannelViewCreated")
    public data object ChannelTabsShownTrace : PerformanceTraceKey(name = "ChannelTabsShown")
}
