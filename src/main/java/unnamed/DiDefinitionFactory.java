/*
 * One Koin definition function whose kind byte selects which ServiceDefinitionsKt builder runs.
 * invoke passes the resolving scope and the definition parameters through unchanged and returns
 * the builder's object. Koin calls invoke each time it needs the definition, so the kind fixed at
 * construction decides what every call builds.
 */
package unnamed;

import com.misavel.prevention.ServiceDefinitionsKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The definition lambdas of {@link ServiceDefinitionsKt}'s module, merged into one class: kind picks the builder
 * (the byte each registration passes).
 */
public final class DiDefinitionFactory implements Function2<Scope, ParametersHolder, Object> {
    /**
     * Fixed at construction; values 0 to 16 map to a builder, and any other value makes every
     * invoke throw.
     */
    public final byte kind;

    public DiDefinitionFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder params) {
        // Switching on a byte widens it to int, so a negative kind lands in default; each case
        // returns the builder's result without casting or caching.
        switch (kind) {
            case 0:
                return ServiceDefinitionsKt.buildTouchIdUnsupportedHandler(scope, params);
            case 1:
                return ServiceDefinitionsKt.buildInitFlow(scope, params);
            case 2:
                return ServiceDefinitionsKt.buildBaseSession(scope, params);
            case 3:
                return ServiceDefinitionsKt.buildDefaultScope(scope, params);
            case 4:
                return ServiceDefinitionsKt.buildScanProcessor(scope, params);
            case 5:
                return ServiceDefinitionsKt.buildControllerBase(scope, params);
            case 6:
                return ServiceDefinitionsKt.buildTimedBase(scope, params);
            case 7:
                return ServiceDefinitionsKt.buildDeviceDataSender(scope, params);
            case 8:
                return ServiceDefinitionsKt.buildSessionManager(scope, params);
            case 9:
                return ServiceDefinitionsKt.buildFraudPacketSender(scope, params);
            case 10:
                return ServiceDefinitionsKt.buildRootDetectionController(scope, params);
            case 11:
                return ServiceDefinitionsKt.buildInstalledApplicationListProcessor(scope, params);
            case 12:
                return ServiceDefinitionsKt.buildLoadStateBase(scope, params);
            case 13:
                return ServiceDefinitionsKt.buildErrorStateBase(scope, params);
            case 14:
                return ServiceDefinitionsKt.buildInstalledAppHashesStore(scope, params);
            case 15:
                return ServiceDefinitionsKt.buildInstalledAppHashesController(scope, params);
            case 16:
                return ServiceDefinitionsKt.buildBaseInitFlow(scope, params);
            // An unmapped kind fails only when Koin resolves the definition, not when the factory
            // is built.
            default:
                throw new IllegalStateException("No definition " + kind);
        }
    }
}
