/*
 * A deferred lookup bound to one MainActivity: invoke fetches a dependency chosen by the kind byte
 * fixed at construction. Kinds 0 to 24 each ask the activity's Koin scope for one type, with no
 * qualifier and no parameters. Any other kind resolves MainViewModel instead, using the activity's
 * ViewModelStore and default creation extras together with that scope. The lookup runs on each
 * invoke, not at construction, so the activity's Koin scope must be usable by then.
 */
package unnamed;

import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Reflection;
import ru.renritec.app.ui.Router;

import androidx.activity.ComponentActivity;

import ru.renritec.app.MainActivity;
import ru.renritec.app.MainViewModel;

public final class ViewModelLambda implements NoArgAction {
    public final byte kind;
    public final MainActivity activity;

    /**
     * kind picks a branch of invoke, so one class serves every dependency; values outside 0 to 24
     * all reach the MainViewModel branch.
     */
    public ViewModelLambda(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte k = this.kind;
        // Typed as ComponentActivity, which supplies getViewModelStore and
        // getDefaultViewModelCreationExtras for the default branch.
        ComponentActivity a = this.activity;
        
        switch (k) {
            case 0:
                // A null qualifier and null parameters select the plain definition of the type.
                // Koin's get throws if the scope has no such definition, and whether each call
                // builds a new instance depends on how that definition was declared.
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(MainComponent.class), null, null);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(PlayerController3.class), null, null);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(AppShellService.class), null, null);
            case 4:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(ScreenState3.class), null, null);
            case 5:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(FeedCache.class), null, null);
            case 6:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(TokenHolder.class), null, null);
            case 7:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(EventSink3.class), null, null);
            case 8:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(HostService.class), null, null);
            case 9:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(AnalyticsSource.class), null, null);
            case 10:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(RootDependency.class), null, null);
            case 11:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(MediaMetadata2.class), null, null);
            case 12:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(FeedConfig.class), null, null);
            case 13:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(MetricsSink.class), null, null);
            case 14:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(ListenerRegistry.class), null, null);
            case 15:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(ActivityService.class), null, null);
            case 16:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(MarkerInterface.class), null, null);
            case 17:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(SourceUrlHolder.class), null, null);
            case 18:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(ScreenDependency.class), null, null);
            case 19:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(TaskScheduler.class), null, null);
            case 20:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(LabeledKey.class), null, null);
            case 21:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
            case 22:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null);
            case 23:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(TokenChecker.class), null, null);
            case 24:
                return AndroidKoinScopeExtKt.getKoinScope(a).get(Reflection.getOrCreateKotlinClass(ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager.class), null, null);
            // Reached for any kind not matched above, including negative bytes, so constructing
            // with 25 or any other such value yields MainViewModel.
            default:
                // Unlike the other branches, this one also draws on the activity's own
                // ViewModelStore and default creation extras, not only its Koin scope.
                ViewModelStore store = a.getViewModelStore();
                CreationExtras extras = a.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(a);
                // The requested class is MainViewModel, and the store, extras and scope are passed
                // to resolveViewModel in that order.
                return ResultFactory.resolveViewModel(Reflection.getOrCreateKotlinClass(MainViewModel.class), store, extras, scope, null);
        }
    }
}
