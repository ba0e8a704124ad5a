/*
 * Produces an object from a Scope and a ParametersHolder, with the byte kind fixed at construction
 * choosing which one. Kinds 0 to 3 wrap the stored parser in callable references to its start and
 * finish callbacks for parsing and for requests. Any other kind assembles a CacheSyncController
 * from scope lookups and new collaborators and returns it inside a Task2. Both arguments are
 * null-checked on every path before use.
 */
package unnamed;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public final class CallbackFactory implements TwoArgFunction {

    public final Parser parser;

    /**
     * Selects the branch of invoke; every value outside 0 to 3 takes the default branch.
     */
    public final byte kind;

    public CallbackFactory(Parser parser, byte kind) {
        this.kind = kind;
        this.parser = parser;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                // getClass() acts only as a null check here: a null scope or parameters holder
                // throws NullPointerException before anything is built.
                scope.getClass();
                parameters.getClass();
                Parser parser = this.parser;
                // The leading 2 matches the two parameters in the descriptor, a String and a long,
                // with a void return; the bound receiver is this.parser.
                return new Caller(2, parser, Parser.class, "invokeOnStartParsingCallback", "invokeOnStartParsingCallback(Ljava/lang/String;J)V", 0, (byte) 0);
            case 1:
                Scope scope2 = (Scope) obj;
                ParametersHolder parameters2 = (ParametersHolder) obj2;
                scope2.getClass();
                parameters2.getClass();
                Parser parser2 = this.parser;
                // Arity 3 matches the descriptor's String, long and Integer parameters.
                return new Reporter(3, parser2, Parser.class, "invokeOnFinishParsingCallback", "invokeOnFinishParsingCallback(Ljava/lang/String;JLjava/lang/Integer;)V", 0, (byte) 1);
            case 2:
                Scope scope3 = (Scope) obj;
                ParametersHolder parameters3 = (ParametersHolder) obj2;
                scope3.getClass();
                parameters3.getClass();
                Parser parser3 = this.parser;
                return new Caller(2, parser3, Parser.class, "invokeOnStartRequestCallback", "invokeOnStartRequestCallback(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 1);
            case 3:
                Scope scope4 = (Scope) obj;
                ParametersHolder parameters4 = (ParametersHolder) obj2;
                scope4.getClass();
                parameters4.getClass();
                Parser parser4 = this.parser;
                // Arity 3 here covers a String, an int and a long.
                return new Reporter(3, parser4, Parser.class, "invokeOnFinishRequestCallback", "invokeOnFinishRequestCallback(Ljava/lang/String;IJ)V", 0, (byte) 2);
            default:
                Scope scope5 = (Scope) obj;
                ParametersHolder parameters5 = (ParametersHolder) obj2;
                scope5.getClass();
                parameters5.getClass();
                // This one Flag instance is handed to the Router, Bridge, Adapter, Binder2 and the
                // controller, so all of them share the same execution-context provider.
                Flag executionContextProvider = new Flag((byte) 13);
                Provider3 flagProvider = new Provider3(scope5, (byte) 8);
                DispatcherProvider dispatcherProvider = new DispatcherProvider(flagProvider);
                Key key = KeyRegistry.DEFAULT;
                // Looked up by class key with no qualifier and no parameters, so the scope must
                // already be able to supply a FeedSettings.
                FeedSettings feedSettings = (FeedSettings) scope5.get(key.of(FeedSettings.class), null, null);
                AnalyticsTransport analyticsTransport = new AnalyticsTransport(dispatcherProvider, feedSettings);
                ContextHolder contextHolder = (ContextHolder) scope5.get(key.of(ContextHolder.class), null, null);
                Provider3 flagProvider2 = new Provider3(scope5, (byte) 9);
                DispatcherProvider dispatcherProvider2 = new DispatcherProvider(flagProvider2);
                MemoryInfoSource memoryInfoSource = (MemoryInfoSource) scope5.get(key.of(MemoryInfoSource.class), null, null);
                FeatureFlags featureFlags = (FeatureFlags) scope5.get(key.of(FeatureFlags.class), null, null);
                MetricsSource metricsSource = (MetricsSource) scope5.get(key.of(MetricsSource.class), null, null);
                // appInfoProvider is shared by Bridge and Binder2. It gets its own
                // DispatcherProvider over a kind-9 Provider3, separate from the kind-8 one behind
                // the analytics transport.
                AppInfoProvider appInfoProvider = new AppInfoProvider(contextHolder, dispatcherProvider2, memoryInfoSource, featureFlags, metricsSource);
                Holder2 holder = (Holder2) scope5.get(key.of(Holder2.class), null, null);
                // The same policy object feeds both the Router and the controller.
                Policy policy = holder.policy;
                JsonContext json = (JsonContext) scope5.get(key.of(JsonContext.class), null, null);
                Clock2 clock = (Clock2) scope5.get(key.of(Clock2.class), null, null);
                Router router = new Router(json, policy, clock, executionContextProvider);
                // One handler instance goes to both Bridge and Adapter, so they share its state.
                MetricsConfigCache handler = new MetricsConfigCache(router);
                Bridge bridge = new Bridge(handler, appInfoProvider, executionContextProvider);
                Adapter adapter = new Adapter(handler, executionContextProvider);
                Binder2 binder = new Binder2(executionContextProvider, analyticsTransport, appInfoProvider);
                Flag threadExecutor = new Flag((byte) 11);
                Parser parser5 = this.parser;
                // The controller receives this factory's own parser, alongside a separate kind-11
                // Flag passed as the thread executor.
                CacheSyncController controller = new CacheSyncController(binder, bridge, adapter, policy, parser5, executionContextProvider, threadExecutor);
                return new Task2(controller);
        }
    }
}
