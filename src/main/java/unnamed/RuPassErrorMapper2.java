/*
 * Turns Retrofit HTTP failures in the RuPass login flow into typed RuPassException subclasses,
 * taking the message from the error body when one is given. Codes 400, 403 and 421 get their own
 * exceptions, and codes inside ServerErrorCodes.range become ServerException. Every other
 * throwable, including an HTTP error with any other code, is returned unchanged.
 */
package unnamed;

import retrofit2.HttpException;

import ru.renritec.common.auth.shared.exception.RuPassException;

public final class RuPassErrorMapper2 implements ErrorMapper {

    public RuPassErrorMapper2(LoginData loginData) {
        this.authRepository = loginData;
    }

    public final LoginData authRepository;

    @Override
    public final Throwable map(Throwable e, ErrorBodyResponse errorBody) {
        if (e instanceof HttpException) {
            int errorCode = ((HttpException) e).code();
            if (errorCode == 400) {
                String str = null;
                if (errorBody != null) {
                    str = errorBody.getMessage();
                }

                // The flag tells the bad-request exception whether the login attempt used phone
                // data rather than another LoginData kind.
                return new RuPassException.BadRequestException(e, str, this.authRepository instanceof PhoneLoginData);
            }
            if (errorCode == 403) {
                String str2 = null;
                if (errorBody != null) {
                    str2 = errorBody.getMessage();
                }
                return new RuPassException.UserBlockedException(str2, null, e);
            }
            if (errorCode == 421) {
                String str3 = null;
                if (errorBody != null) {
                    str3 = errorBody.getMessage();
                }
                return new RuPassException.PhoneRegionNotSupportedException(str3, e);
            }
            StatusRange serverRange = ServerErrorCodes.range;
            // The range check includes both ends. The specific codes are tested first, so they
            // take priority even if the range covers them.
            if (errorCode <= serverRange.last && serverRange.first <= errorCode) {
                return new RuPassException.ServerException(e);
            }
        }
        return e;
    }
}
