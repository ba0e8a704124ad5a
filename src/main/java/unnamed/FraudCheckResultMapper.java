/*
 * Function object that hands a result, together with the stored channel and handler, to one of
 * J6's static methods chosen by kind.
 */
package unnamed;

import com.misavel.prevention.J6;
import com.misavel.prevention.mobile.kit.results.KfpResult;
import com.misavel.prevention.mobile.kit.results.VoipCallResult;

public final class FraudCheckResultMapper implements OneArgFunction {

    public final byte kind;
    public final ResultChannel channel;
    public final J6 fraudHandler;

    public FraudCheckResultMapper(ResultChannel channel, J6 fraudHandler, byte b) {
        this.kind = b;
        this.channel = channel;
        this.fraudHandler = fraudHandler;
    }

    @Override
    public final Object invoke(Object result) {
        byte kind = this.kind;
        J6 fraudHandler = this.fraudHandler;
        ResultChannel channel = this.channel;
        // Kind 2 expects a VoipCallResult and every other kind a KfpResult, so a mismatched result
        // fails its cast with ClassCastException. Any kind other than 0, 1 or 2 takes the default
        // branch.
        switch (kind) {
            case 0:
                return J6.a(channel, fraudHandler, (KfpResult) result);
            case 1:
                return J6.b(channel, fraudHandler, (KfpResult) result);
            case 2:
                return J6.a(channel, fraudHandler, (VoipCallResult) result);
            default:
                return J6.c(channel, fraudHandler, (KfpResult) result);
        }
    }
}
