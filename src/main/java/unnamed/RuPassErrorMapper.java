/*
 * Maps a retrofit HttpException to a RuPassException subtype by status code, taking the message
 * and detail from the parsed error body when one is present. Non-HTTP errors, and codes with no
 * mapping, are returned as the same instance.
 */
package unnamed;

import retrofit2.HttpException;

import ru.renritec.common.auth.shared.exception.OtpErrorType;
import ru.renritec.common.auth.shared.exception.OtpExceptionMapper;
import ru.renritec.common.auth.shared.exception.RuPassException;

public final class RuPassErrorMapper implements ErrorMapper {
    public final ContactInfo authMethod;

    public RuPassErrorMapper(ContactInfo authMethod) {
        this.authMethod = authMethod;
    }

    @Override
    public final Throwable map(Throwable e, ErrorBodyResponse body) {
        Throwable error = e;
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // A 400 is split two ways. The user-not-found check runs first; otherwise the result
            // is a BadRequestException.
            if (code == 400) {
                if (ErrorCodes.isUserNotFound(body)) {
                    return new RuPassException.UserNotFoundException(e);
                } else {
                    String message = body != null ? body.getMessage() : null;
                    ContactInfo authMethod = this.authMethod;
                    // The BadRequestException records whether the configured contact is a
                    // PhoneContact.
                    boolean isPhoneContact = authMethod instanceof PhoneContact;
                    String detail = null;
                    if (body != null) {
                        detail = body.getDetail();
                    }
                    OtpErrorType.mapper.getClass();
                    // detail is null when there is no body, and it is passed to the mapper as is.
                    OtpErrorType errorType = OtpExceptionMapper.fromMessage(detail);
                    return new RuPassException.BadRequestException(e, message, isPhoneContact, errorType);
                }
            } else if (code == 403) {
                String message = body != null ? body.getMessage() : null;
                return new RuPassException.UserBlockedException(message, null, e);
            } else if (code == 421) {
                String message = body != null ? body.getMessage() : null;
                return new RuPassException.PhoneRegionNotSupportedException(message, e);
            } else if (code == 429) {
                String message = body != null ? body.getMessage() : null;
                return new RuPassException.TooManyCodeRequestedException(message, e);
            } else {
                int min = ErrorCodes.range.min;
                // Other codes become ServerException only within ErrorCodes.range, with both
                // bounds inclusive.
                if (code <= ErrorCodes.range.max && min <= code) {
                    return new RuPassException.ServerException(error);
                }
            }
        }
        // Reached for non-HTTP errors and for HTTP codes that fall outside every case above.
        return error;
    }
}
