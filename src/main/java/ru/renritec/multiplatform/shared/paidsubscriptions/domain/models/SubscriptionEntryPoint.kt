/*
 * Models each place a subscription purchase can start from as a subtype whose only shared state is
 * the resolve mode, derived from EntryPointArgs when the subtype is created. Every subtype has a
 * definition that builds it from args: VideoAdvert is its own definition, while the rest keep it
 * in a companion object, so the type name itself can be passed wherever an EntryPointDefinition is
 * expected. Each definition also carries a fixed shouldOpenWebViewDirectly flag and a readable
 * toString name.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

/**
 * Точка входа на покупку подписки.
 * @param subscriptionResolveMode Как искать подписку. Производный.
 */
sealed class SubscriptionEntryPoint(
    internal val subscriptionResolveMode: SubscriptionResolveMode,
) {
    /**
     * Дефолт.
     */
    object VideoAdvert : SubscriptionEntryPoint(
        SubscriptionResolveMode.Auto,
    ), EntryPointDefinition {

        /**
         * VideoAdvert is fixed to Auto mode no matter what args are supplied.
         */
        override val shouldOpenWebViewDirectly: Boolean = false
        override fun toString(): String = "VideoAdvert"

        /**
         * Args are ignored and the singleton comes back, so any url or product code given for this
         * entry point is dropped.
         */
        override fun invoke(args: EntryPointArgs): SubscriptionEntryPoint = this
    }

    class VideoSubscriptionStub(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        /**
         * Every invoke call builds a fresh instance, and since these are plain classes without an
         * equals override, two instances built from the same args are not equal.
         */
        companion object : EntryPointDefinition {
            override val shouldOpenWebViewDirectly: Boolean = false
            override fun invoke(args: EntryPointArgs): SubscriptionEntryPoint {
                // The resolve mode is computed once here through fromArgs and never changes for
                // this instance.
                return VideoSubscriptionStub(args)
            }

            /**
             * Without this override the companion would print its generated class name plus a hash
             * instead of the entry point name.
             */
            override fun toString(): String = "VideoSubscriptionStub"
        }
    }

    class MyDownloads(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        /**
         * Remotely configurable definitions also expose queryParameterValue; in this file only
         * MyDownloads and VideoDownloadButton do.
         */
        companion object : RemotelyConfigurableEntryPointDefinition {
            override val queryParameterValue: String = "offline_mode_button_android"
            override val shouldOpenWebViewDirectly: Boolean = false
            override fun invoke(
                args: EntryPointArgs,
            ): SubscriptionEntryPoint {
                return MyDownloads(args)
            }

            override fun toString(): String = "MyDownloads"
        }
    }

    class VideoDownloadButton(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        companion object : RemotelyConfigurableEntryPointDefinition {
            override val queryParameterValue: String = "download_button_android"
            /**
             * Unlike MyDownloads, the download button definition sets this flag to true.
             */
            override val shouldOpenWebViewDirectly: Boolean = true
            override fun invoke(
                args: EntryPointArgs,
            ): SubscriptionEntryPoint {
                return VideoDownloadButton(args)
            }

            override fun toString(): String = "VideoDownloadButton"
        }
    }

    class PopupDeeplinkPremiumPurchase(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        companion object : EntryPointDefinition {
            override val shouldOpenWebViewDirectly: Boolean = false
            override fun invoke(
                args: EntryPointArgs,
            ): SubscriptionEntryPoint {
                return PopupDeeplinkPremiumPurchase(args)
            }

            override fun toString(): String = "PopupDeeplinkPremiumPurchase"
        }
    }

    class PopupDeeplinkPremiumPaymentFlow(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        companion object : EntryPointDefinition {
            /**
             * The two deeplink popups share the same args handling and differ only in this flag
             * and their name.
             */
            override val shouldOpenWebViewDirectly: Boolean = true
            override fun invoke(
                args: EntryPointArgs,
            ): SubscriptionEntryPoint {
                return PopupDeeplinkPremiumPaymentFlow(args)
            }

            override fun toString(): String = "PopupDeeplinkPremiumPaymentFlow"
        }
    }

    class PlaylistSubscriptionButton(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        companion object : EntryPointDefinition {
            override val shouldOpenWebViewDirectly: Boolean = true
            override fun invoke(
                args: EntryPointArgs,
            ): SubscriptionEntryPoint {
                return PlaylistSubscriptionButton(args)
            }

            override fun toString(): String = "PlaylistSubscriptionButton"
        }
    }

    class BackgroundPlaybackPopup(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        companion object : EntryPointDefinition {
            override val shouldOpenWebViewDirectly: Boolean = true
            override fun invoke(
                args: EntryPointArgs,
            ): SubscriptionEntryPoint {
                return BackgroundPlaybackPopup(args)
            }

            override fun toString(): String = "BackgroundPlaybackPopup"
        }
    }

    class SkipIntroAndTitlesPopup(
        args: EntryPointArgs,
    ) : SubscriptionEntryPoint(
        SubscriptionResolveMode.fromArgs(args),
    ) {
        companion object : EntryPointDefinition {
            override val shouldOpenWebViewDirectly: Boolean = true
            override fun invoke(
                args: EntryPointArgs,
            ): SubscriptionEntryPoint {
                return SkipIntroAndTitlesPopup(args)
            }

            override fun toString(): String = "SkipIntroAndTitlesPopup"
        }
    }
}
