/*
 * A two-argument function whose work depends on a kind byte that is set by the constructor used.
 * Kind 0 renders a composable block from captured state holders and an activity. Kind 1 builds an
 * API client from a config, a service holder, settings, an extras map and an analytics wrapper.
 * The five captured objects sit in plain Object fields and are cast back inside invoke by kind, so
 * each field must hold what that branch expects. For kind 0 the caller passes a composer and an
 * Integer of change flags, and for kind 1 a scope and parameters.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import java.util.Map;

import ru.renritec.app.MainActivity;

public final class DispatchingLambda2 implements TwoArgFunction {
    /**
     * Set to 0 or 1 by the constructors; invoke's switch sends every value other than 0 to the
     * client-building branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 1 constructor; it captures everything the default branch of invoke needs to build an
     * ApiClient.
     */
    public DispatchingLambda2(ClientConfig first, ServiceHolder second, FeedSettings third, Map fourth,
            AnalyticsContextWrapper fifth) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    ComposeStateHolder stateHolder = (ComposeStateHolder) first;
                    ValueHolder firstState = (ValueHolder) second;
                    ValueHolder secondState = (ValueHolder) third;
                    MainActivity activity = (MainActivity) fifth;
                    ValueHolder thirdState = (ValueHolder) fourth;
                    UiComposer composer = (UiComposer) o;
                    int intValue = (Integer) o1;
                    ReflectedCallable[] properties = MainActivity.delegatedProperties;
                    boolean changed = (intValue & 3) != 2;
                    int i = 1 & intValue;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldExecute(i, changed)) {
                        UiModifier padded = IntrinsicCalc.withPadding(androidx.compose.foundation.layout.b.c,
                                stateHolder.padding);
                        // Compose matches remembered slots by the order in which they are read, so
                        // the remember blocks below must keep their order and must not be skipped
                        // conditionally.
                        Object action = composerImpl.rememberedValue();
                        EmptyMarker empty = Composer.Companion.getEmpty();
                        // This action captures nothing, so it is created only once, when its slot
                        // is still empty.
                        if (action == empty) {
                            action = new ActionDispatcher((byte) 29);
                            composerImpl.updateRememberedValue(action);
                        }
                        UiModifier withAction = ModifierExtensions.withBlock(padded, (OneArgFunction) action);
                        boolean stateChanged = composerImpl.changed(stateHolder);
                        Object stateAction = composerImpl.rememberedValue();
                        // The state action is rebuilt whenever stateHolder differs from the last
                        // composition, so it never refers to an old holder.
                        if (stateChanged || stateAction == empty) {
                            stateAction = new DispatchingFunction2(stateHolder, (byte) 21);
                            composerImpl.updateRememberedValue(stateAction);
                        }
                        UiModifier modifier = PairBase.decorate(
                                ResourceUtils.withAction(withAction, (OneArgFunction) stateAction));
                        // The dispatch action for the activity is rebuilt whenever the activity
                        // instance changes.
                        boolean activityChanged = composerImpl.changed(activity);
                        Object activityAction = composerImpl.rememberedValue();
                        if (activityChanged || activityAction == empty) {
                            activityAction = new DispatchingFunction2(activity, (byte) 22);
                            composerImpl.updateRememberedValue(activityAction);
                        }
                        OneArgFunction onAction = (OneArgFunction) activityAction;
                        // changed(activity) is asked again because each changed call uses its own
                        // slot; the close action is then rebuilt on the same condition as the
                        // dispatch action.
                        boolean activityChangedAgain = composerImpl.changed(activity);
                        Object closeAction = composerImpl.rememberedValue();
                        if (activityChangedAgain || closeAction == empty) {
                            closeAction = new ActivityAction(activity, (byte) 0);
                            composerImpl.updateRememberedValue(closeAction);
                        }
                        // The trailing 0 is the change-flags argument for the rendered block.
                        PairBase.render(modifier, firstState, secondState, onAction, (NoArgFunction) closeAction,
                                thirdState, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ClientConfig config = (ClientConfig) first;
                    ServiceHolder serviceHolder = (ServiceHolder) second;
                    FeedSettings settings = (FeedSettings) third;
                    Map map = (Map) fourth;
                    AnalyticsContextWrapper contextWrapper = (AnalyticsContextWrapper) fifth;
                    Scope3 scope = (Scope3) o;
                    Parameters parameters = (Parameters) o1;
                    // The factory and the scoped action below are both built on the incoming
                    // scope.
                    Factory3 factory = new Factory3(scope);
                    ServiceProvider provider = (ServiceProvider) serviceHolder.provider;
                    // The analytics wrapper's source is turned to text and becomes the builder's
                    // context name.
                    String contextName = IntrinsicCalc.toText(contextWrapper.source);
                    ScopedAction scopeAction = new ScopedAction(scope, (byte) 15);
                    DefaultHandler handler = new DefaultHandler((byte) 10);
                    ClientBuilder builder = new ClientBuilder();
                    builder.scopeAction = scopeAction;
                    builder.contextName = contextName;
                    builder.factory = factory;
                    builder.config = config;
                    builder.provider = provider;
                    builder.settings = settings;
                    builder.extras = map;
                    // Both LazyValue wrappers take lambdas over the builder itself, so they are
                    // attached last, after every field those lambdas could read has been set.
                    BuilderLambda firstLambda = new BuilderLambda(builder, (byte) 0);
                    builder.firstLazy = new LazyValue(firstLambda);
                    BuilderLambda secondLambda = new BuilderLambda(builder, (byte) 1);
                    builder.secondLazy = new LazyValue(secondLambda);
                    // The same scopeAction goes into the builder and also straight into the
                    // client, together with a new handler of kind 10.
                    return new ApiClient(builder, scopeAction, handler);
                }
        }
    }

    /**
     * Kind 0 constructor. The parameters run with fifth before fourth: fifth holds the activity
     * and fourth the third state holder.
     */
    public DispatchingLambda2(ComposeStateHolder first, MutableValueHolder second, MutableValueHolder third,
            MainActivity fifth, MutableValueHolder fourth) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }
}
