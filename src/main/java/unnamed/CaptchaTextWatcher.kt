package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * Follows the auth SDK captcha code field's text: after each change the confirm button's state is
 * updated from the code's length (CaptchaCodeFieldStyler.onCodeLengthChanged). Written from
 * GidCaptchaActivity, which adds it to the code field.
 */
class CaptchaTextWatcher(private val handler: CaptchaCodeFieldStyler) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        handler.onCodeLengthChanged(s?.length ?: 0)
    }
}
