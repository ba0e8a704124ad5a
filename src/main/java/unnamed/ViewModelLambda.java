package unnamed;

import ru.renritec.app.ui.Router;

import androidx.activity.ComponentActivity;

import ru.renritec.app.MainActivity;
import ru.renritec.app.MainViewModel;

/**
 * Provider bound to one MainActivity; kind selects which dependency invoke resolves.
 */
public final class ViewModelLambda implements NoArgAction {
    public final byte kind;
    public final MainActivity activity;

    /**
     * Callers pass kind by number, so existing values must keep their meaning when a case is
     * added.
     */
    public ViewModelLambda(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 24 each resolve one type from the activity's dependency scope, with no
        // qualifier and no parameters. A fresh lookup runs on every call.
        byte k = this.kind;
        ComponentActivity a = this.activity;
        
        switch (k) {
            case 0:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(ResourceProvider.class), null, null);
            case 1:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(MainComponent.class), null, null);
            case 2:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(PlayerController3.class), null, null);
            case 3:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(AppShellService.class), null, null);
            case 4:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(ScreenState3.class), null, null);
            case 5:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(FeedCache.class), null, null);
            case 6:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(TokenHolder.class), null, null);
            case 7:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(EventSink3.class), null, null);
            case 8:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(HostService.class), null, null);
            case 9:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(AnalyticsSource.class), null, null);
            case 10:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(RootDependency.class), null, null);
            case 11:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(MediaMetadata2.class), null, null);
            case 12:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(FeedConfig.class), null, null);
            case 13:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(MetricsSink.class), null, null);
            case 14:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(ListenerRegistry.class), null, null);
            case 15:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(ActivityService.class), null, null);
            case 16:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(MarkerInterface.class), null, null);
            case 17:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(SourceUrlHolder.class), null, null);
            case 18:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(ScreenDependency.class), null, null);
            case 19:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(TaskScheduler.class), null, null);
            case 20:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(LabeledKey.class), null, null);
            case 21:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(Router.class), null, null);
            case 22:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(Navigator.class), null, null);
            case 23:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(TokenChecker.class), null, null);
            case 24:
                return CoroutineScopeFactory.scopeOf(a).get(ClassNameResolver.factory.classOf(ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager.class), null, null);
            // Every other kind, negative bytes included, resolves MainViewModel through the
            // activity's ViewModelStore and default creation extras. These are read at call time,
            // and ComponentActivity throws IllegalStateException if the activity is not yet
            // attached to its Application.
            default:
                ViewModelStore store = a.getViewModelStore();
                CreationExtras extras = a.getDefaultViewModelCreationExtras();
                DependencyScope scope = CoroutineScopeFactory.scopeOf(a);
                return ResultFactory.resolveViewModel(ClassNameResolver.factory.classOf(MainViewModel.class), store, extras, scope, null);
        }
    }
}
