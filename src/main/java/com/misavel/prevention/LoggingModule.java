package com.misavel.prevention;

import kotlin.Unit;
import unnamed.csc;
import unnamed.ek9;
import unnamed.j43;
import unnamed.jq6;
import unnamed.k4b;
import unnamed.l4b;
import unnamed.mbc;
import unnamed.n5d;
import unnamed.s71;
import unnamed.uv6;
import unnamed.wi8;
import unnamed.wpd;
import unnamed.yg2;

/**
 * Logging definitions, built once in the static initializer; getModule always returns that same
 * instance.
 */
public abstract class LoggingModule {

    public static final wi8 module;

    static {
        wi8 builder = new wi8();
        registerDefinitions(builder);
        module = builder;
    }

    public static final wi8 getModule() {
        return module;
    }

    public static final Unit registerDefinitions(wi8 builder) {
        wpd memoryQualifier = new wpd("memory");
        yg2 memoryFactory = new yg2((byte) 21);
        l4b reflection = k4b.a;
        jq6 memoryType = reflection.b(MessageLogger.class);
        wpd rootScope = csc.f;
        // All four definitions in this module use the same Singleton kind and root scope.
        uv6 kind = uv6.Singleton;
        s71 memoryDefinition = new s71(rootScope, memoryType, memoryQualifier, memoryFactory, kind);
        builder.a(new n5d(memoryDefinition));

        // loggers

        wpd logcatQualifier = new wpd("logcat");
        yg2 logcatFactory = new yg2((byte) 22);
        // Both logger definitions register Logger2; only the qualifiers "logcat" and "external"
        // tell them apart.
        jq6 logcatType = reflection.b(Logger2.class);
        s71 logcatDefinition = new s71(rootScope, logcatType, logcatQualifier, logcatFactory, kind);
        builder.a(new n5d(logcatDefinition));

        wpd externalQualifier = new wpd("external");
        yg2 externalFactory = new yg2((byte) 23);
        jq6 externalType = reflection.b(Logger2.class);
        s71 externalDefinition = new s71(rootScope, externalType, externalQualifier, externalFactory, kind);
        builder.a(new n5d(externalDefinition));

        yg2 serviceFactory = new yg2((byte) 24);
        jq6 serviceType = reflection.b(LogService.class);
        // LogService has no qualifier and is added through j43.C rather than builder.a.
        j43.C(new s71(rootScope, serviceType, null, serviceFactory, kind), builder);

        return Unit.INSTANCE;
    }

    public static final MessageLogger createMessageLogger(mbc scope, ek9 params) {
        return new MessageLogger((Clock) scope.d(k4b.a.b(Clock.class), null, null));
    }

    public static final Logger2 createLogcatLogger(mbc scope, ek9 params) {
        // Only the level from LoggerParams is used here; logFileName matters only for the external
        // logger.
        return LoggerFactory.createLogger(((LoggerParams) scope.d(k4b.a.b(LoggerParams.class), null, null)).getLevel());
    }

    public static final Logger2 createExternalLogger(mbc scope, ek9 params) {
        l4b reflection = k4b.a;
        // LoggerParams is resolved twice, once for the file name and once for the level.
        return FileLoggerFactory.create(((LoggerParams) scope.d(reflection.b(LoggerParams.class), null, null)).getLogFileName(),
                ((LoggerParams) scope.d(reflection.b(LoggerParams.class), null, null)).getLevel(),
                (AppContext) scope.d(reflection.b(AppContext.class), null, null),
                (Clock) scope.d(reflection.b(Clock.class), null, null),
                (ActionHandler) scope.d(reflection.b(ActionHandler.class), null, null));
    }

    public static final LogService createLogService(mbc scope, ek9 params) {
        l4b reflection = k4b.a;
        Decoder2 jsonProcessor = (Decoder2) scope.d(reflection.b(Decoder2.class), null, null);
        ControllerBase connectionController = (ControllerBase) scope.d(reflection.b(ControllerBase.class), null, null);
        ActionHandler parentScope1 = (ActionHandler) scope.d(reflection.b(ActionHandler.class), null, null);
        CommonEventState eventLogger = (CommonEventState) scope.d(reflection.b(CommonEventState.class), null, null);
        IdRegistry idGenerator = (IdRegistry) scope.d(reflection.b(IdRegistry.class), null, null);
        Clock infoProvider = (Clock) scope.d(reflection.b(Clock.class), null, null);
        EventQueue cacheConfig = (EventQueue) scope.d(reflection.b(EventQueue.class), null, null);
        DefaultScope defaultScope = (DefaultScope) scope.d(reflection.b(DefaultScope.class), null, null);
        // Argument order differs from resolution order: jsonProcessor is the sixth constructor
        // argument.
        return new LogService(connectionController, parentScope1, eventLogger, idGenerator, infoProvider, jsonProcessor, cacheConfig, defaultScope);
    }

}
