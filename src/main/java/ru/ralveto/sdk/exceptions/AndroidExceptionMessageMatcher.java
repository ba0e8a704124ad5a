/*
 * Turns GidException error codes into user-facing text from Android string resources. A static map
 * links each known code to a resource id, and getMessage resolves that id through the stored
 * Context. Throttling messages are built by GidTimeHandler from the exception and a wait time in
 * seconds.
 */
package ru.ralveto.sdk.exceptions;

import android.content.Context;

import java.util.Map;

import unnamed.EventParam;
import unnamed.MapUtils2;

public final class AndroidExceptionMessageMatcher implements IExceptionMessageMatcher {

    // error code -> string resource id
    public static final Map messageResIds;

    /**
     * Used only by getMessage to turn resource ids into strings.
     */
    public final Context context;

    static {
        // Keys are the error code strings from GidException.Companion. INTERNAL_SERVER_ERROR and
        // INTERNAL_SERVER_ERR share one resource id, so both codes show the same text. Codes not
        // listed here get the fallback id in getMessage.
        messageResIds = MapUtils2.mapOf(
            new EventParam(GidException.Companion.getAPI_EXCEPTION(), 2131952326),
            new EventParam(GidException.Companion.getCAPTCHA_IS_NOT_CORRECT(), 2131952327),
            new EventParam(GidException.Companion.getCAPTCHA_RATE_LIMIT(), 2131952328),
            new EventParam(GidException.Companion.getCONFLICT(), 2131952329),
            new EventParam(GidException.Companion.getEMPTY_PHONE_FIELD(), 2131952331),
            new EventParam(GidException.Companion.getEXPIRED_OTP_CODE(), 2131952333),
            new EventParam(GidException.Companion.getFIELD_ERRORS(), 2131952335),
            new EventParam(GidException.Companion.getINTERNAL_SERVER_ERROR(), 2131952336),
            new EventParam(GidException.Companion.getINTERNAL_SERVER_ERR(), 2131952336),
            new EventParam(GidException.Companion.getINVALID_CLIENT(), 2131952337),
            new EventParam(GidException.Companion.getINVALID_GRANT(), 2131952338),
            new EventParam(GidException.Companion.getINVALID_OTP_CODE(), 2131952339),
            new EventParam(GidException.Companion.getINVALID_PHONE_FIELD(), 2131952340),
            new EventParam(GidException.Companion.getINVALID_REQUEST(), 2131952341),
            new EventParam(GidException.Companion.getINVALID_SCOPE(), 2131952342),
            new EventParam(GidException.Companion.getINVALID_STATE(), 2131952343),
            new EventParam(GidException.Companion.getNOT_AUTHENTICATED(), 2131952345),
            new EventParam(GidException.Companion.getNOT_FOUND(), 2131952346),
            new EventParam(GidException.Companion.getNOT_VALID_METHOD(), 2131952347),
            new EventParam(GidException.Companion.getVALIDATION_ERROR(), 2131952362),
            new EventParam(GidException.Companion.getOTP_ERROR(), 2131952348),
            new EventParam(GidException.Companion.getOTP_RATE_LIMIT(), 2131952349),
            new EventParam(GidException.Companion.getPERMISSION_DENIED(), 2131952350),
            new EventParam(GidException.Companion.getREQUEST_ERROR(), 2131952353),
            new EventParam(GidException.Companion.getREQUEST_CONFLICT(), 2131952352),
            new EventParam(GidException.Companion.getSCOPE_NOT_GRANTED(), 2131952354),
            new EventParam(GidException.Companion.getSESSION_NOT_FOUND(), 2131952355),
            new EventParam(GidException.Companion.getTEMPORARILY_UNAVAILABLE(), 2131952357),
            new EventParam(GidException.Companion.getUNSUPPORTED_GRANT_TYPE(), 2131952359),
            new EventParam(GidException.Companion.getUSED_OTP_CODE(), 2131952360),
            new EventParam(GidException.Companion.getUSER_EXISTS(), 2131952361),
            new EventParam(GidException.Companion.getQR_EXPIRED(), 2131952351)
        );
    }

    public AndroidExceptionMessageMatcher(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return this.context;
    }

    /**
     * Looks the code up in messageResIds. A code with no entry gets resource id 2131952334, so any
     * unmapped code still produces a string.
     */
    @Override
    public final String getMessage(String error) {
        int resId;
        Object localObject = messageResIds.get(error);
        if (localObject == null) {
            localObject = Integer.valueOf(2131952334);
        }

        // Number.intValue unwraps either the boxed map value or the fallback.
        resId = ((Number)localObject).intValue();
        // Context.getString throws Resources.NotFoundException if the id is not among the app's
        // resources.
        return this.getContext().getString(resId);
    }

    /**
     * Does not use the stored context. The text comes entirely from a new GidTimeHandler; for
     * example, the factory passes 45 here after parsing a 45-second cool-down.
     */
    @Override
    public final String getThrottledMessage(GidException exception, int retryAfterTime) {
        return new GidTimeHandler(exception, retryAfterTime).getTimeDescription();
    }

}
