/*
 * Decides whether the current media item is an adult video and hands that flag to an
 * AdultContentCheck job started on the locker's own coroutine scope. Playback is blocked or
 * released through lock and unlock. Each one swaps the shared lockedState flow, toggles the
 * loading indicator on playerHolder and sends the matching request to a lazily created
 * PlaybackLockController under one fixed locker id. The player is read through playerDelegate
 * using the property metadata in propertyReferences.
 */
package unnamed;

import java.io.File;

import ru.renritec.player.playoptionsprovider.PlayOptions;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class AgeRestrictionLocker implements PlayerListener {
    public final ScreenState3 playerHolder;
    public final CoroutineScope coroutineScope;
    public final ValueDelegate playerDelegate;
    /**
     * Starts as false; only lock and unlock write it, each through compare-and-set.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow lockedState;

    public final SynchronizedLazy playerLazy;
    public final CacheMarkerWriter options;
    public final AuthStateProvider scope;
    public final File cacheDir;
    /**
     * Metadata for the "player" property; applyAdultCheck passes it to playerDelegate.getValue to
     * get the player.
     */
    public static final KProperty[] propertyReferences = {new PropertyInfo(AgeRestrictionLocker.class, "player", "getPlayer()Lru/renritec/player/mediasession/MediaSessionPlayer;", 0)};

    public AgeRestrictionLocker(ScreenState3 playerHolder, CacheMarkerWriter options, AuthStateProvider scope, File cacheDir) {
        this.playerHolder = playerHolder;
        this.options = options;
        this.scope = scope;
        this.cacheDir = cacheDir;
        this.playerDelegate = new ValueDelegate((byte) 1);
        this.lockedState = StateHolders.wrapNullable(Boolean.FALSE);
        // The PlaybackLockController is built only on the first getValue call, from a
        // SwitchingProvider that holds this locker.
        this.playerLazy = new SynchronizedLazy(new SwitchingProvider(this, (byte) 4));
        DispatcherWrapper handler = new DispatcherWrapper(ContextKeyHolder.INSTANCE, (byte) 1);
        TaskDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
        // Every adult check launched by applyAdultCheck runs in this scope, which combines
        // DefaultStaticProvider.instance with the wrapped handler.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(DefaultStaticProvider.instance.plus(handler));
    }

    @Override
    public final void applyAdultCheck(int i, PlayableItem mediaItem) {
        boolean isAdult = false;
        // A null item means "use whatever the player is showing now", so the item is taken from
        // the player session's current item.
        if (mediaItem == null) {
            KProperty activityDelegate = propertyReferences[0];
            mediaItem = ((PlayerState) this.playerDelegate.getValue(this, activityDelegate)).session.getCurrentItem();
        }
        // isAdult stays false unless the item has Video play options that report adult. A null
        // item, missing options or non-video options all give false, and the check is still
        // launched with false.
        PlayOptions playOptions = mediaItem != null ? PlayOptionsUtils.getPlayOptions(mediaItem) : null;
        if (playOptions != null) {
            PlayOptions.Video video = null;
            if (playOptions instanceof PlayOptions.Video) {
                video = (PlayOptions.Video) playOptions;
            }
            if (video != null) {
                isAdult = video.isAdult();
            }
        }
        AdultContentCheck adultContentCheck = new AdultContentCheck(this, isAdult, null);
        CoroutineLauncher.launch(this.coroutineScope, null, null, adultContentCheck, 3);
    }

    public final void lock() {
        // The loop repeats only if another thread changes the flag between the read and the
        // compare-and-set. The side effects then run exactly once, even if the flag was already
        // true.
        while (true) {
            kotlinx.coroutines.flow.MutableStateFlow mutableState = this.lockedState;
            Object value = mutableState.getValue();
            ((Boolean) value).getClass();
            if (mutableState.compareAndSet(value, Boolean.TRUE)) {
                this.playerHolder.setLoading(true);
                ((PlaybackLockController) this.playerLazy.getValue()).sendLock("AGE_RESTRICTION_PLAYBACK_LOCKER_ID");
                return;
            }
        }
    }

    public final void unlock() {
        while (true) {
            kotlinx.coroutines.flow.MutableStateFlow mutableState = this.lockedState;
            Object value = mutableState.getValue();
            ((Boolean) value).getClass();
            // Same retry pattern as lock, writing false and then releasing the lock under the
            // shared id.
            if (mutableState.compareAndSet(value, Boolean.FALSE)) {
                this.playerHolder.setLoading(false);
                ((PlaybackLockController) this.playerLazy.getValue()).sendUnlock("AGE_RESTRICTION_PLAYBACK_LOCKER_ID", false);
                return;
            }
        }
    }
}
