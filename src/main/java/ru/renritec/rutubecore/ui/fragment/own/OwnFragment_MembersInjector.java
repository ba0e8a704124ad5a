/*
 * Sets the five collaborators of an OwnFragment: a network executor, an authorization manager, an
 * analytics logger, a resources provider and a core feature provider. Each static method assigns
 * exactly one field on an existing fragment and keeps no state of its own, so they can run in any
 * order. None checks its argument, so a null passed in is stored as is.
 */
package ru.renritec.rutubecore.ui.fragment.own;

import dagger.MembersInjector;

import ru.renritec.core.ResourcesProvider;
import ru.renritec.featuretoggle.core.CoreFeatureProvider;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;

public final class OwnFragment_MembersInjector implements MembersInjector<OwnFragment> {
    /**
     * The fragment must already be built before any of these are called; they never create or
     * replace the OwnFragment itself.
     */
    public static void injectNetworkExecutor(OwnFragment ownFragment, RtNetworkExecutor networkExecutor) {
        ownFragment.networkExecutor = networkExecutor;
    }

    public static void injectAuthManager(OwnFragment ownFragment, AuthorizationManager authManager) {
        ownFragment.authManager = authManager;
    }

    public static void injectMainAppAnalyticsLogger(OwnFragment ownFragment, IMainAppAnalyticsLogger mainAppAnalyticsLogger) {
        ownFragment.mainAppAnalyticsLogger = mainAppAnalyticsLogger;
    }

    public static void injectResourcesProvider(OwnFragment ownFragment, ResourcesProvider resourcesProvider) {
        ownFragment.resourcesProvider = resourcesProvider;
    }

    public static void injectCoreFeatureProvider(OwnFragment ownFragment, CoreFeatureProvider coreFeatureProvider) {
        ownFragment.coreFeatureProvider = coreFeatureProvider;
    }
}
