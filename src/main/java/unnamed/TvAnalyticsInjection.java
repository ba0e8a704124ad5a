/*
 * Builds a dependency ConfigMap once, at class load, by applying a DependencyModules instance to
 * it. getTvPlayerAnalytics resolves AnalyticsScope from the given scope under a fixed scope name,
 * passing null as the second argument.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class TvAnalyticsInjection {
    public static final ConfigMap analyticsModule;

    static {
        DependencyModules modules = new DependencyModules((byte) 16);
        ConfigMap config = new ConfigMap();
        modules.invoke(config);
        analyticsModule = config;
    }

    public static final AnalyticsScope getTvPlayerAnalytics(Scope3 scope) {
        return (AnalyticsScope) scope.resolve(
                Reflection.getOrCreateKotlinClass(AnalyticsScope.class),
                null,
                new ScopeName("tv_player_analytics_scope")
        );
    }
}
