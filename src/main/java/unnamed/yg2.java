/*
 * Koin definition lambda that builds one dependency per call: the byte fixed at construction
 * chooses which logging or data module factory gets the scope and parameters.
 */
package unnamed;

import com.misavel.prevention.DataModule;
import com.misavel.prevention.LoggingModule;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * R8's merged definition lambdas of the SDK's logging and data modules: kind picks the builder (the byte each
 * registration passes).
 */
public final class yg2 implements Function2<Scope, ParametersHolder, Object> {
    public final byte kind;

    public yg2(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder params) {
        // Cases 21 to 24 go to the logging module and 25 to 26 to the data module; the built type
        // differs by case, hence the Object result.
        switch (kind) {
            case 21:
                return LoggingModule.createMessageLogger(scope, params);
            case 22:
                return LoggingModule.createLogcatLogger(scope, params);
            case 23:
                return LoggingModule.createExternalLogger(scope, params);
            case 24:
                return LoggingModule.createLogService(scope, params);
            case 25:
                return DataModule.createSendDataTask(scope, params);
            case 26:
                return DataModule.createRestrictionHandler(scope, params);
            // Any other byte fails only when invoke runs, because the constructor accepts any
            // value.
            default:
                throw new IllegalStateException("No definition " + kind);
        }
    }
}
