/*
 * Turns a throwable into a user-facing message from app resources. Auth exceptions are mapped per
 * subtype, and several subtypes prefer the exception's own message when it is non-null. Any
 * IOException gets the connectivity message, and every other throwable gets the default message.
 */
package unnamed;
import ru.renritec.core.ResourcesProvider;

import ru.renritec.app.R;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import ru.renritec.common.auth.shared.exception.RuPassException;

public final class RuPassErrorMessages implements ThrowableFormatter {
    public final ResourcesProvider resources;

    public RuPassErrorMessages(ResourcesProvider provider) {
        this.resources = provider;
    }

    @Override
    public final String format(Throwable th) {
        // Auth exceptions are checked before IOException; a null throwable matches neither test
        // and gets the default message.
        return th instanceof RuPassException ? formatRuPassException((RuPassException) th) : th instanceof IOException ? resources.getString(R.string.error_message_internet) : resources.getString(R.string.error_message_default);
    }

    /**
     * Subtypes are tested in turn and the first match wins. Invalid phone and unsupported phone
     * share one message, and server and captcha errors share one resource id.
     */
    private String formatRuPassException(RuPassException ruPassException) {
        if (ruPassException instanceof RuPassException.InvalidEmailException) {
            return resources.getString(R.string.error_message_email_invalid);
        }
        if (ruPassException instanceof RuPassException.InvalidPhoneException) {
            return resources.getString(R.string.error_message_phone_invalid);
        }
        if (ruPassException instanceof RuPassException.MisdirectException) {
            return resources.getString(R.string.error_message_misdirect);
        }
        if (ruPassException instanceof RuPassException.UserBlockedException) {
            // Blocked users see the exception's own message when present and the resource string
            // only as a fallback; the same pattern holds for phone-exists, too-many-codes, region
            // and bad-request errors.
            String message = ((RuPassException.UserBlockedException) ruPassException).getMessage();
            return message == null ? resources.getString(R.string.error_message_user_blocked) : message;
        } else if (ruPassException instanceof RuPassException.UserMustAgreeException) {
            return resources.getString(R.string.error_message_must_agree);
        } else {
            if (ruPassException instanceof RuPassException.UserEmailExistException) {
                return resources.getString(R.string.error_message_email_exist);
            }
            if (ruPassException instanceof RuPassException.UserPhoneExistException) {
                String message2 = ((RuPassException.UserPhoneExistException) ruPassException).getMessage();
                return message2 == null ? resources.getString(R.string.error_message_phone_exist) : message2;
            } else if (ruPassException instanceof RuPassException.UserNotFoundException) {
                return resources.getString(R.string.error_message_user_not_exist);
            } else {
                if (ruPassException instanceof RuPassException.PhoneNotSupportedException) {
                    return resources.getString(R.string.error_message_phone_invalid);
                }
                if (ruPassException instanceof RuPassException.ServerException) {
                    return resources.getString(2131953239);
                }
                if (ruPassException instanceof RuPassException.InvalidCaptchaException) {
                    return resources.getString(2131953239);
                }
                if (ruPassException instanceof RuPassException.TooManyCodeRequestedException) {
                    String message3 = ((RuPassException.TooManyCodeRequestedException) ruPassException).getMessage();
                    return message3 == null ? resources.getString(R.string.error_message_too_many_code_requested) : message3;
                } else if (ruPassException instanceof RuPassException.PhoneRegionNotSupportedException) {
                    String message4 = ((RuPassException.PhoneRegionNotSupportedException) ruPassException).getMessage();
                    return message4 == null ? resources.getString(R.string.error_message_phone_not_supported) : message4;
                } else if (ruPassException instanceof RuPassException.BadRequestException) {
                    RuPassException.BadRequestException badRequestException = (RuPassException.BadRequestException) ruPassException;
                    String message5 = badRequestException.getMessage();
                    // Without a message, the fallback resource depends on whether the failed
                    // request was a phone login.
                    return message5 == null ? resources.getString(badRequestException.isPhoneLogin() ? 2131953234 : 2131953231) : message5;
                } else {
                    // A subtype not listed here throws, so each new auth exception subtype needs
                    // its own branch.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
