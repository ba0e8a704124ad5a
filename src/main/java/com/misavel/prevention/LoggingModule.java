/*
 * Builds a Koin module of four root-scope singletons: a MessageLogger under the qualifier
 * "memory", two Logger2 bindings told apart only by the qualifiers "logcat" and "external", and a
 * LogService with no qualifier. Because both loggers share the Logger2 type, a lookup has to pass
 * the matching qualifier to get the one it wants. Both logger factories read their level from the
 * LoggerParams binding; the file-backed one also takes the file name and the AppContext, Clock and
 * ActionHandler that FileLogger2 needs to place its file and stamp its records.
 */
package com.misavel.prevention;

import kotlin.Unit;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.parameter.ParametersHolder;
import unnamed.ModuleHelpers;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import unnamed.yg2;

public abstract class LoggingModule {

    public static final Module module;

    static {
        Module builder = new Module();
        registerDefinitions(builder);
        module = builder;
    }

    public static final Module getModule() {
        return module;
    }

    public static final Unit registerDefinitions(Module builder) {
        // MessageLogger and the two Logger2 bindings each carry a name qualifier; LogService is
        // registered without one.
        StringQualifier memoryQualifier = new StringQualifier("memory");
        yg2 memoryFactory = new yg2((byte) 21);
        KClass memoryType = Reflection.getOrCreateKotlinClass(MessageLogger.class);
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        BeanDefinition memoryDefinition = new BeanDefinition(rootScope, memoryType, memoryQualifier, memoryFactory, kind, CollectionsKt.emptyList());
        // The three qualified definitions are indexed directly, while LogService goes through
        // ModuleHelpers.registerSingle.
        builder.indexPrimaryType(new SingleInstanceFactory(memoryDefinition));

        // loggers

        StringQualifier logcatQualifier = new StringQualifier("logcat");
        yg2 logcatFactory = new yg2((byte) 22);
        KClass logcatType = Reflection.getOrCreateKotlinClass(Logger2.class);
        BeanDefinition logcatDefinition = new BeanDefinition(rootScope, logcatType, logcatQualifier, logcatFactory, kind, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(logcatDefinition));

        // Same primary type as the logcat binding; only this qualifier keeps the two entries
        // apart.
        StringQualifier externalQualifier = new StringQualifier("external");
        yg2 externalFactory = new yg2((byte) 23);
        KClass externalType = Reflection.getOrCreateKotlinClass(Logger2.class);
        BeanDefinition externalDefinition = new BeanDefinition(rootScope, externalType, externalQualifier, externalFactory, kind, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(externalDefinition));

        yg2 serviceFactory = new yg2((byte) 24);
        KClass serviceType = Reflection.getOrCreateKotlinClass(LogService.class);
        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, serviceType, null, serviceFactory, kind, CollectionsKt.emptyList()), builder);

        return Unit.INSTANCE;
    }

    /**
     * Needs only a Clock from the scope.
     */
    public static final MessageLogger createMessageLogger(Scope scope, ParametersHolder params) {
        return new MessageLogger((Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null));
    }

    /**
     * Uses only the level from LoggerParams; the file name is not read here.
     */
    public static final Logger2 createLogcatLogger(Scope scope, ParametersHolder params) {
        return LoggerFactory.createLogger(((LoggerParams) scope.get(Reflection.getOrCreateKotlinClass(LoggerParams.class), null, null)).getLevel());
    }

    /**
     * LoggerParams is looked up twice, once for each field; FileLoggerFactory then builds a new
     * FileLogger2, which queues its own file setup.
     */
    public static final Logger2 createExternalLogger(Scope scope, ParametersHolder params) {
        return FileLoggerFactory.create(((LoggerParams) scope.get(Reflection.getOrCreateKotlinClass(LoggerParams.class), null, null)).getLogFileName(),
                ((LoggerParams) scope.get(Reflection.getOrCreateKotlinClass(LoggerParams.class), null, null)).getLevel(),
                (AppContext) scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null),
                (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null),
                (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null));
    }

    /**
     * Dependencies are fetched in one order but passed in the order of LogService's constructor,
     * with jsonProcessor sixth; keep that order in step if the constructor changes.
     */
    public static final LogService createLogService(Scope scope, ParametersHolder params) {
        Decoder2 jsonProcessor = (Decoder2) scope.get(Reflection.getOrCreateKotlinClass(Decoder2.class), null, null);
        ControllerBase connectionController = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler parentScope1 = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        CommonEventState eventLogger = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        IdRegistry idGenerator = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        Clock infoProvider = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        EventQueue cacheConfig = (EventQueue) scope.get(Reflection.getOrCreateKotlinClass(EventQueue.class), null, null);
        DefaultScope defaultScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        return new LogService(connectionController, parentScope1, eventLogger, idGenerator, infoProvider, jsonProcessor, cacheConfig, defaultScope);
    }

}
