/*
 * Supplies one service from a tabs fragment's Koin scope, chosen by the kind byte fixed at
 * construction. Every invoke does a new lookup in that fragment's scope, so what it returns
 * depends on how each type is defined in Koin.
 */
package unnamed;

import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class KoinServiceSupplier implements NoArgAction {
    public final byte kind;
    public final CoreTabsFragment fragment;

    public KoinServiceSupplier(CoreTabsFragment coreTabsFragment, byte kind) {
        this.kind = kind;
        this.fragment = coreTabsFragment;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        byte kind = this.kind;
        CoreTabsFragment coreTabsFragment = this.fragment;
        // Kinds 0 to 3 select AnalyticsDelegate, PageLoadTracker, TabsFeatureProvider and
        // ConfigStore2. Any other value selects TabsSettingsProvider.
        switch (kind) {
            case 0:
                // The two nulls mean the lookup uses no qualifier and no parameters.
                return AndroidKoinScopeExtKt.getKoinScope(coreTabsFragment).get(ClassNameResolver.instance.classOf(AnalyticsDelegate.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(coreTabsFragment).get(ClassNameResolver.instance.classOf(PageLoadTracker.class), null, null);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(coreTabsFragment).get(ClassNameResolver.instance.classOf(TabsFeatureProvider.class), null, null);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(coreTabsFragment).get(ClassNameResolver.instance.classOf(ConfigStore2.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(coreTabsFragment).get(ClassNameResolver.instance.classOf(TabsSettingsProvider.class), null, null);
        }
    }
}
