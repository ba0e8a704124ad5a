/*
 * A no-argument supplier whose byte tag, fixed at construction, selects one of 24 types to fetch
 * from Koin's root scope on each call. Tags 0 through 22 each have their own case, and any other
 * byte value, negatives included, falls to the default branch for ThemeSettings. Each call looks
 * up the global Koin application again, so Koin must be started by then. Whether the same instance
 * comes back each time depends on how the type is defined in Koin.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import org.koin.core.registry.ScopeRegistry;

public final class KoinServiceProvider2 implements NoArgAction {
    public final byte $arity;

    /**
     * The koinComponent argument is not kept; only the tag affects invoke.
     */
    public KoinServiceProvider2(rx6 koinComponent, byte b) {
        this.$arity = b;
    }

    @Override
    public final Object invoke() {
        // The tag is not range-checked: a tag with no case of its own, such as 23 or -1, resolves
        // ThemeSettings instead of failing.
        switch ($arity) {
            case 0:
                // GlobalContext.get throws IllegalStateException when no Koin application has been
                // started; the lookup is repeated on every call rather than cached.
                ScopeRegistry koinApplication3 = GlobalContext.INSTANCE.get().getScopeRegistry();
                // A null qualifier and null parameters request the type's default, unnamed
                // definition; Koin throws if the root scope has none. The result is returned as
                // Object, and callers must cast it to the type their tag selects.
                return koinApplication3.getRootScope().get(Reflection.getOrCreateKotlinClass(MetricsSink.class), null, null);
            case 1:
                ScopeRegistry koinApplication32 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication32.getRootScope().get(Reflection.getOrCreateKotlinClass(ts.class), null, null);
            case 2:
                ScopeRegistry koinApplication33 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication33.getRootScope().get(Reflection.getOrCreateKotlinClass(SearchRepository.class), null, null);
            case 3:
                ScopeRegistry koinApplication34 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication34.getRootScope().get(Reflection.getOrCreateKotlinClass(SourceHolder4.class), null, null);
            case 4:
                ScopeRegistry koinApplication35 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication35.getRootScope().get(Reflection.getOrCreateKotlinClass(AuthStateHolder.class), null, null);
            case 5:
                ScopeRegistry koinApplication36 = GlobalContext.INSTANCE.get().getScopeRegistry();
                // ScreenState3 (tag 5) and ScreenStateStore (tag 15) are looked up as separate
                // classes, so the two tags return different definitions unless Koin binds one
                // object to both.
                return koinApplication36.getRootScope().get(Reflection.getOrCreateKotlinClass(ScreenState3.class), null, null);
            case 6:
                ScopeRegistry koinApplication37 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication37.getRootScope().get(Reflection.getOrCreateKotlinClass(BannerStore.class), null, null);
            case 7:
                ScopeRegistry koinApplication38 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication38.getRootScope().get(Reflection.getOrCreateKotlinClass(NavigationRouter.class), null, null);
            case 8:
                ScopeRegistry koinApplication39 = GlobalContext.INSTANCE.get().getScopeRegistry();
                // Tags 8 and 9 fetch two different types; a caller built with the wrong tag gets
                // the other object, and the mistake surfaces only at its cast, not at compile
                // time.
                return koinApplication39.getRootScope().get(Reflection.getOrCreateKotlinClass(PlaybackEventsTracker.class), null, null);
            case 9:
                ScopeRegistry koinApplication310 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication310.getRootScope().get(Reflection.getOrCreateKotlinClass(PlaybackStatsReporter.class), null, null);
            case 10:
                ScopeRegistry koinApplication311 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication311.getRootScope().get(Reflection.getOrCreateKotlinClass(ResourcesProvider.class), null, null);
            case 11:
                ScopeRegistry koinApplication312 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication312.getRootScope().get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
            case 12:
                ScopeRegistry koinApplication313 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication313.getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, null);
            case 13:
                ScopeRegistry koinApplication314 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication314.getRootScope().get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null);
            case 14:
                ScopeRegistry koinApplication315 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication315.getRootScope().get(Reflection.getOrCreateKotlinClass(NetworkStatusMonitor.class), null, null);
            case 15:
                ScopeRegistry koinApplication316 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication316.getRootScope().get(Reflection.getOrCreateKotlinClass(ScreenStateStore.class), null, null);
            case 16:
                ScopeRegistry koinApplication317 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication317.getRootScope().get(Reflection.getOrCreateKotlinClass(PlayerController3.class), null, null);
            case 17:
                ScopeRegistry koinApplication318 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication318.getRootScope().get(Reflection.getOrCreateKotlinClass(RenritecPlayerPlugin.class), null, null);
            case 18:
                ScopeRegistry koinApplication319 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication319.getRootScope().get(Reflection.getOrCreateKotlinClass(VideoProgressCache.class), null, null);
            case 19:
                ScopeRegistry koinApplication320 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication320.getRootScope().get(Reflection.getOrCreateKotlinClass(ScreenRouter.class), null, null);
            case 20:
                ScopeRegistry koinApplication321 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication321.getRootScope().get(Reflection.getOrCreateKotlinClass(RenritecPlaylistPlugin.class), null, null);
            case 21:
                ScopeRegistry koinApplication322 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication322.getRootScope().get(Reflection.getOrCreateKotlinClass(ComponentFactory3.class), null, null);
            case 22:
                ScopeRegistry koinApplication323 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication323.getRootScope().get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null);
            default:
                ScopeRegistry koinApplication324 = GlobalContext.INSTANCE.get().getScopeRegistry();
                return koinApplication324.getRootScope().get(Reflection.getOrCreateKotlinClass(ThemeSettings.class), null, null);
        }
    }
}
