/*
 * Builds playback and player-aware components from injected collaborators. A LanguageRepository is
 * created lazily from featureApp on first use and is then shared by every LanguageSource and
 * LanguageChecker that createPlayback builds. createPlayerAware wires the screen state, fetcher
 * and sink into a new PlaybackSource on each call.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class ComponentFactory3 implements ComponentFactory {

    public final ScreenState3 factory;


    public final kotlinx.serialization.json.Json requestBuilder;


    public final ResponseFetcher fetcher;


    public final ResponseSink sink;

    public final Lazy lazyDependency;

    public ComponentFactory3(
            FontCache featureApp,
            ScreenState3 component,
            kotlinx.serialization.json.Json appWrapper,
            ResponseFetcher fetcher,
            ResponseSink scope) {
        this.factory = component;
        this.requestBuilder = appWrapper;
        this.fetcher = fetcher;
        this.sink = scope;
        UnitCallback ctr = new UnitCallback(featureApp, this, (byte) 20);
        // LazyThreadSafetyMode.NONE does no locking. The first getValue must not race across
        // threads, or the initializer may run more than once.
        this.lazyDependency = LazyKt.lazy(LazyThreadSafetyMode.NONE, ctr);
    }

    @Override
    public final PlaybackComponent createPlayback() {
        Lazy lazyDependency = this.lazyDependency;
        LanguageSource languageSource = new LanguageSource(
                (LanguageRepository) lazyDependency.getValue(), (byte) 0);
        LanguageSource AD_LANGUAGE = new LanguageSource(
                (LanguageRepository) lazyDependency.getValue(), (byte) 1);
        LanguageSource MAIN_LANGUAGE = new LanguageSource(
                (LanguageRepository) lazyDependency.getValue(), (byte) 2);
        LanguageChecker languageChecker = new LanguageChecker(
                (LanguageRepository) lazyDependency.getValue());
        // The source built with selector 1 is passed first and the one with selector 0 second, and
        // MediaSessionCallback receives them in that order.
        return new MediaSessionCallback(
                AD_LANGUAGE,
                languageSource,
                languageChecker,
                MAIN_LANGUAGE
        );
    }

    @Override public final PlayerAwareComponent createPlayerAware() {
        final TrackFunction cancellationChecker = new TrackFunction((byte) 2);
        return new PlaybackSource(
                this.factory,
                new ScreenStateSource(this.factory),
                cancellationChecker,
                this.fetcher,
                this.sink
        );
    }
}
