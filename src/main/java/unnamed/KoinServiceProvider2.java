package unnamed;

/**
 * Resolves one dependency from the root scope on demand. $arity is fixed at construction and picks
 * the type; the constructor's first argument is not kept.
 */
public final class KoinServiceProvider2 implements NoArgAction {
    public final byte $arity;

    public KoinServiceProvider2(rx6 koinComponent, byte b) {
        this.$arity = b;
    }

    /**
     * Every call resolves again from the global container and nothing is cached here. Whether the
     * same instance comes back is decided by the container, not by this class.
     */
    @Override
    public final Object invoke() {
        // A code's meaning is fixed only by its place in this switch. Reordering or inserting
        // cases silently changes what existing instances return, so add new types at the end. Each
        // branch reads the container again rather than sharing a lookup, so calls stay
        // independent.
        switch ($arity) {
            case 0:
                KoinApplication3 koinApplication3 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication3.rootScope).get(ClassNameResolver.reflection.classOf(MetricsSink.class), null, null);
            case 1:
                KoinApplication3 koinApplication32 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication32.rootScope).get(ClassNameResolver.reflection.classOf(ts.class), null, null);
            case 2:
                KoinApplication3 koinApplication33 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication33.rootScope).get(ClassNameResolver.reflection.classOf(SearchRepository.class), null, null);
            case 3:
                KoinApplication3 koinApplication34 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication34.rootScope).get(ClassNameResolver.reflection.classOf(SourceHolder4.class), null, null);
            case 4:
                KoinApplication3 koinApplication35 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication35.rootScope).get(ClassNameResolver.reflection.classOf(AuthStateHolder.class), null, null);
            case 5:
                KoinApplication3 koinApplication36 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication36.rootScope).get(ClassNameResolver.reflection.classOf(ScreenState3.class), null, null);
            case 6:
                KoinApplication3 koinApplication37 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication37.rootScope).get(ClassNameResolver.reflection.classOf(BannerStore.class), null, null);
            case 7:
                KoinApplication3 koinApplication38 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication38.rootScope).get(ClassNameResolver.reflection.classOf(NavigationRouter.class), null, null);
            case 8:
                KoinApplication3 koinApplication39 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication39.rootScope).get(ClassNameResolver.reflection.classOf(PlaybackEventsTracker.class), null, null);
            case 9:
                KoinApplication3 koinApplication310 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication310.rootScope).get(ClassNameResolver.reflection.classOf(PlaybackStatsReporter.class), null, null);
            case 10:
                KoinApplication3 koinApplication311 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication311.rootScope).get(ClassNameResolver.reflection.classOf(ResourcesProvider.class), null, null);
            case 11:
                KoinApplication3 koinApplication312 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication312.rootScope).get(ClassNameResolver.reflection.classOf(ConfigRepository.class), null, null);
            case 12:
                KoinApplication3 koinApplication313 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication313.rootScope).get(ClassNameResolver.reflection.classOf(DeviceInfoProvider.class), null, null);
            case 13:
                KoinApplication3 koinApplication314 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication314.rootScope).get(ClassNameResolver.reflection.classOf(UserPreferences.class), null, null);
            case 14:
                KoinApplication3 koinApplication315 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication315.rootScope).get(ClassNameResolver.reflection.classOf(NetworkStatusMonitor.class), null, null);
            case 15:
                KoinApplication3 koinApplication316 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication316.rootScope).get(ClassNameResolver.reflection.classOf(ScreenStateStore.class), null, null);
            case 16:
                KoinApplication3 koinApplication317 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication317.rootScope).get(ClassNameResolver.reflection.classOf(PlayerController3.class), null, null);
            case 17:
                KoinApplication3 koinApplication318 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication318.rootScope).get(ClassNameResolver.reflection.classOf(RenritecPlayerPlugin.class), null, null);
            case 18:
                KoinApplication3 koinApplication319 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication319.rootScope).get(ClassNameResolver.reflection.classOf(VideoProgressCache.class), null, null);
            case 19:
                KoinApplication3 koinApplication320 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication320.rootScope).get(ClassNameResolver.reflection.classOf(ScreenRouter.class), null, null);
            case 20:
                KoinApplication3 koinApplication321 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication321.rootScope).get(ClassNameResolver.reflection.classOf(RenritecPlaylistPlugin.class), null, null);
            case 21:
                KoinApplication3 koinApplication322 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication322.rootScope).get(ClassNameResolver.reflection.classOf(ComponentFactory3.class), null, null);
            case 22:
                KoinApplication3 koinApplication323 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication323.rootScope).get(ClassNameResolver.reflection.classOf(SessionStorage.class), null, null);
            // Any code not listed above resolves ThemeSettings. That includes values above 22 and
            // negative values from the signed byte, so a wrong code never fails; it just returns
            // the wrong type.
            default:
                KoinApplication3 koinApplication324 = CoreUtils.koin().scopeRegistry;
                return ((Scope3) koinApplication324.rootScope).get(ClassNameResolver.reflection.classOf(ThemeSettings.class), null, null);
        }
    }
}
