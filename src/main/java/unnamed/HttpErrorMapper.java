/*
 * Turns a Retrofit HTTP 400 failure into a bad-request exception that carries the error body's
 * message when a body is given. Every other throwable, including other HTTP codes, is returned
 * unchanged.
 */
package unnamed;

import retrofit2.HttpException;

import ru.renritec.common.auth.shared.exception.RuPassException;

public final class HttpErrorMapper
implements ErrorMapper {
    @Override
    public final Throwable map(Throwable throwable, ErrorBodyResponse errorBodyResponse) {
        if (throwable instanceof HttpException) {
            int code = ((HttpException)throwable).code();
            String message = null;
            // The message stays null when there is no error body. The flag false and the OTP type
            // UNKNOWN are always passed as they are.
            if (code == 400) {
                if (errorBodyResponse != null) {
                    message = errorBodyResponse.getMessage();
                }
                return new RuPassException.BadRequestException(throwable, message, false, ru.renritec.common.auth.shared.exception.OtpErrorType.UNKNOWN);
            }
        }
        return throwable;
    }
}
