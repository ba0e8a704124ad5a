/*
 * Each invoke walks from the view's Koin instance to the root scope of its registry. It asks that
 * scope for one definition by Kotlin class, with no qualifier and no parameters. Nothing is cached
 * here: every call repeats the lookup, and any reuse is left to Koin's definition or to whatever
 * holds this action.
 */
package unnamed;

import ru.renritec.app.ui.Router;

import kotlin.jvm.internal.Reflection;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.app.ui.view.ProjectInfoView;
import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTracker;
import ru.renritec.core.PopupNotificationManager;

/**
 * One lambda class serves twelve lookups from the view's Koin scope, chosen by kind. Each kind
 * resolves the type ProjectInfoView's getter casts its lazy to.
 */
public final class KoinServiceProvider implements NoArgAction {
    /**
     * Fixed at construction, so one instance always asks for the same class.
     */
    public final byte kind;
    public final ProjectInfoView view;

    /**
     * The view is kept only to reach its Koin instance on each call.
     */
    public KoinServiceProvider(ProjectInfoView view, byte b) {
        this.kind = b;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ProjectInfoView view = this.view;
        switch (kind) {
            case 0:
                // The cases differ only in the class passed; a class with no definition in the
                // root scope makes Koin's get throw rather than return null.
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ProjectInfoRepoRef.class), null, null);
            case 1:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PaidSubscriptionTrackerApi.class), null, null);
            case 2:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TaskScheduler.class), null, null);
            case 3:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FocusCache.class), null, null);
            case 4:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
            case 5:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
            case 6:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LabeledKey.class), null, null);
            case 7:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ru.renritec.app.manager.analytics.AnalyticsProvider.class), null, null);
            case 8:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthorizationManager.class), null, null);
            case 9:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ru.renritec.common.navigation.ScreenResultDispatcher.class), null, null);
            case 10:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ShowcaseEventTracker.class), null, null);
            // Any kind outside 0 to 10 resolves the popup notification manager.
            default:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PopupNotificationManager.class), null, null);
        }
    }
}
