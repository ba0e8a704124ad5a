package unnamed

import android.view.View

/**
 * Recolours the auth SDK captcha code field's box when the field gains or loses focus
 * (CaptchaCodeFieldStyler.updateBoxColors picks the edit or resting colours from the focus).
 * Written from GidCaptchaActivity, which sets it on the code field.
 */
class CaptchaFocusChangeListener(private val handler: CaptchaCodeFieldStyler) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        handler.updateBoxColors()
    }
}
