/*
 * Shows a captcha image received through intent extras, takes the typed code, and sends it with
 * the user name to GidSdk.signIn, ending with RESULT_OK carrying the sign-in data or with
 * RESULT_CANCELED. A CaptchaViewModel holds the captcha id and a state flow; onCreate collects
 * that flow and passes each state to applyCaptchaState. Several handlers write a follow-up state
 * back into the flow, so one event can move the screen through two states, such as a raw error
 * turning into a shown message. The device type in the config picks the TV or phone layout, and on
 * TV the branding can add an on-screen digit keypad and a downloaded background.
 */
package ru.ralveto.sdk.lite.presentationlayer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.ralveto.sdk.applyTheme
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.businesslayer.FooterLinksOpenMode
import ru.ralveto.sdk.businesslayer.LinksLauncher
import ru.ralveto.sdk.businesslayer.LinksUriFactory
import ru.ralveto.sdk.datalayer.BrandingProvider
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.exceptions.GidException
import ru.ralveto.sdk.lite.FooterLinksDialogFragment
import ru.ralveto.sdk.lite.refreshCaptcha
import ru.ralveto.sdk.lite.signIn
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.Branding
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.objects.GidCustomColors
import ru.ralveto.sdk.objects.SignInOtpInfo
import ru.ralveto.sdk.presentationlayer.CustomTheme

import unnamed.CaptchaCodeFieldStyler as CaptchaEditTextHandler
import unnamed.CaptchaEditorActionListener
import unnamed.CaptchaErrorHandler
import unnamed.CaptchaFocusChangeListener
import unnamed.RequestError as CaptchaState
import unnamed.CaptchaSucceed
import unnamed.CaptchaTextWatcher
import unnamed.CaptchaViewModel
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import unnamed.ErrorMessageIsShown
import unnamed.InitialState
import unnamed.NoMessagesShown
import unnamed.RequestReturnedError
import unnamed.ThrottlingMessageIsShown
import unnamed.reduceTextSize

class GidCaptchaActivity : AppCompatActivity() {

    companion object {
        /**
         * Upper bound, in pixels because `TextView.textSize` reports pixels, on the refresh
         * button's text size; anything above it is shrunk once in onCreate.
         */
        private const val MAX_TEXT_SIZE = 60

        /**
         * Public length bounds for the entered code; this class uses only the maximum, to stop the
         * on-screen keypad at six digits.
         */
        const val MAX_ENTERED_TEXT_LENGTH = 6
        const val MIN_ENTERED_TEXT_LENGTH = 4
    }

    /**
     * Read from the provider on every access rather than cached, so each use sees the provider's
     * current branding.
     */
    private val branding: Branding
        get() = BrandingProvider.branding

    /**
     * Also re-read from the provider on each access; the device-type checks below all go through
     * it.
     */
    val config: GidConfig
        get() = GidConfigProvider.getConfig()

    private val customColors: GidCustomColors?
        get() = branding.customColors

    /**
     * Set only in applyBranding when the branding has custom colors; otherwise it stays null.
     */
    var customTheme: CustomTheme? = null

    /**
     * Tied to the activity's ViewModel store, so the captcha id and the state flow outlive
     * configuration changes while the views are rebuilt.
     */
    val captchaViewModel: CaptchaViewModel by viewModels()

    // region Lazy initialization
    private val captchaErrorHandler: CaptchaErrorHandler by lazy {
        // Lazy so that `this` is passed once the activity exists; the handler also owns the
        // throttling countdown job used further down.
        CaptchaErrorHandler(this)
    }

    /**
     * Lazily built around this activity; onCreate uses it to paint the code field and to build its
     * text, editor-action and focus listeners.
     */
    val captchaEditTextHandler: CaptchaEditTextHandler by lazy {
        CaptchaEditTextHandler(this)
    }

    private val imManager: InputMethodManager by lazy {
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Each view below is looked up on first access, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val captchaTvLayout: LinearLayoutCompat by lazy {
        findViewById(R.id.captchaTvLinearLayout)
    }

    val enterTheCodeLayout: TextInputLayout by lazy {
        findViewById(R.id.codeLayout)
    }

    val enterTheCodeForm: TextInputEditText by lazy {
        findViewById(R.id.editText)
    }

    val errorMessage: TextView by lazy {
        findViewById(R.id.error_message)
    }

    private val captchaImageView: ImageView by lazy {
        findViewById(R.id.captchaImage)
    }

    val confirmButton: Button by lazy {
        findViewById(R.id.confirmButton)
    }

    private val cancelButton: Button by lazy {
        findViewById(R.id.cancelButton)
    }

    val refreshButton: Button by lazy {
        findViewById(R.id.refreshButton)
    }

    val errorMessageThrottling: TextView by lazy {
        findViewById(R.id.error_message_throttling)
    }

    val keyboard: LinearLayout by lazy {
        findViewById(R.id.keyboard)
    }

    private val backgroundImage: ImageView by lazy {
        findViewById(R.id.background_image)
    }

    /**
     * Digit buttons in keypad order 1–9 then 0; each key appends its own label, so the list order
     * matters only for wiring.
     */
    val keys: List<MaterialButton> by lazy {
        listOf<MaterialButton>(
            findViewById(R.id.button_key_1),
            findViewById(R.id.button_key_2),
            findViewById(R.id.button_key_3),
            findViewById(R.id.button_key_4),
            findViewById(R.id.button_key_5),
            findViewById(R.id.button_key_6),
            findViewById(R.id.button_key_7),
            findViewById(R.id.button_key_8),
            findViewById(R.id.button_key_9),
            findViewById(R.id.button_key_0)
        )
    }

    val keyBackspace: AppCompatImageButton by lazy {
        findViewById(R.id.button_backspace)
    }

    private val footer: ConstraintLayout by lazy {
        findViewById(R.id.footer)
    }

    /**
     * Both launchers below get this same mode, so TV and phone footers open links the same way as
     * this code stands.
     */
    private val footerLinksOnTvOpenMode = FooterLinksOpenMode.BROWSER

    private val footerLinksLauncher = LinksLauncher(this, footerLinksOnTvOpenMode)

    private val footerLinksTvLauncher = LinksLauncher(this, footerLinksOnTvOpenMode)
    // endregion

    private val aboutLinkUri: Uri
        get() {
            // Each getter builds a fresh link and logs it at debug level every time a footer link
            // is tapped.
            val aboutLinkUri = LinksUriFactory.createAboutLink()
            GidLogger.d("Open $aboutLinkUri")
            return aboutLinkUri
        }

    private val agreementLinkUri: Uri
        get() {
            val agreementLinkUri = LinksUriFactory.createAgreementLink()
            GidLogger.d("Open $agreementLinkUri")
            return agreementLinkUri
        }

    private val faqLinkUri: Uri
        get() {
            val faqLinkUri = LinksUriFactory.createFaqLink()
            GidLogger.d("Open $faqLinkUri")
            return faqLinkUri
        }

    private val personalDataLinkUri: Uri
        get() {
            val personalDataLinkUri = LinksUriFactory.createPersonalDataLink()
            GidLogger.d("Open $personalDataLinkUri")
            return personalDataLinkUri
        }

    /**
     * Evaluated during construction, before onCreate, so the config and branding providers must
     * already be ready; the value is fixed for the activity's lifetime.
     */
    private val isNumeralKeyboardShown =
        config.deviceType.uppercase() == "ANDROID-TV" && branding.numKey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any of the lazy views above is touched, and the branding
        // steps below depend on it.
        if (config.deviceType.uppercase() == "ANDROID-TV") {
            setContentView(R.layout.activity_tv_captcha)
        } else {
            setContentView(R.layout.activity_captcha)
        }

        applyTheme(branding)
        applyBranding()

        // Collection runs for the activity's lifecycle scope; states written back by the handlers
        // re-enter applyCaptchaState through this same collector.
        lifecycleScope.launch {
            captchaViewModel.state.collect {
                applyCaptchaState(it)
            }
        }

        val userName = intent.getStringExtra("EXTRAS.OPEN_AUTH.USER_NAME")
        val captchaId = intent.getStringExtra("EXTRAS.OPEN_AUTH.CAPTCHA_ID")
        val captchaImage = intent.getStringExtra("EXTRAS.OPEN_AUTH.CAPTCHA_IMAGE")

        // The captcha id may be null here; then refresh does nothing and confirm ends with
        // RESULT_CANCELED.
        captchaViewModel.captchaId = captchaId
        setCaptchaImage(captchaImage)

        captchaEditTextHandler.apply {
            updateBoxColors()
            // Syncs the field's look with its current length, 0 on a fresh start.
            onCodeLengthChanged(enterTheCodeForm.text?.length ?: 0)

            activity.enterTheCodeForm.addTextChangedListener(CaptchaTextWatcher(this))
            activity.enterTheCodeForm.setOnEditorActionListener(CaptchaEditorActionListener(this))
            activity.enterTheCodeForm.setOnFocusChangeListener(CaptchaFocusChangeListener(this))
        }

        refreshButton.setOnClickListener {
            val captchaViewModel = captchaViewModel
            // Refresh runs only when an id is known; the SDK callback hands the new captcha or the
            // error to the view model.
            captchaViewModel.captchaId?.also {
                GidSdk.refreshCaptcha(it) { captchaInfo, error ->
                    captchaViewModel.onCaptchaRefreshed(captchaInfo, error)
                }
            }
        }

        confirmButton.setOnClickListener {
            onSendCaptchaCode(userName)
        }

        // Cancel records RESULT_CANCELED before finishing so the caller sees a definite result.
        cancelButton.setOnClickListener {
            fail()
            finish()
        }

        if (refreshButton.textSize > MAX_TEXT_SIZE) {
            refreshButton.reduceTextSize()
        }

        // On TV with the keypad, focus starts on key 3 so the remote's D-pad lands inside the
        // keypad.
        if (isNumeralKeyboardShown) {
            findViewById<MaterialButton>(R.id.button_key_3).requestFocus()
        }
    }

    /**
     * Dispatches each state to one screen update; InitialState resolves to NoMessagesShown(null),
     * and RequestReturnedError resolves to either ThrottlingMessageIsShown or ErrorMessageIsShown.
     */
    fun applyCaptchaState(newState: CaptchaState) {
        when (newState) {
            is InitialState -> {
                setScreenAsInitial()
            }

            is NoMessagesShown -> {
                setScreenWithNoMessagesShown(newState)
            }

            is RequestReturnedError -> {
                handleError(newState)
            }

            is ErrorMessageIsShown -> {
                setScreenErrorMessageIsShown(newState)
            }

            is ThrottlingMessageIsShown -> {
                setScreenThrottlingMessageIsShown(newState)
            }

            is CaptchaSucceed -> {
                success(newState)
            }
        }
    }

    /**
     * TV-only branding comes first (keypad, then background), then the footer, then custom colors
     * applied to the whole captcha root view.
     */
    private fun applyBranding() {
        val numKey = branding.numKey
        val gidBranding = branding.gidBranding

        if (config.deviceType.uppercase() == "ANDROID-TV") {
            if (numKey) {
                setNumeralKeyboard()
            }

            val backgroundEnabled = branding.backgroundEnabled
            val background = branding.background

            // The captcha layout is hidden while the background downloads and shown again in the
            // callback whether or not the download succeeded, followed by a keyboard request.
            if (backgroundEnabled && background.isNotEmpty()) {
                captchaTvLayout.visibility = View.GONE

                GidSdk.downloadImage(branding.background) { bitmap, downloadException ->
                    if (bitmap == null) {
                        GidLogger.e("Failed to download background image", downloadException ?: RuntimeException("Image download failed"))
                    } else {
                        backgroundImage.setImageBitmap(bitmap as Bitmap)
                    }

                    captchaTvLayout.visibility = View.VISIBLE
                    showKeyboard()
                }
            }
        }

        if (gidBranding) {
            setFooter()
        }

        // Applying additional color theme
        this.customColors?.also {
            val isDark = branding.theme.uppercase() == "DARK"
            val isTv = config.deviceType.uppercase() == "ANDROID-TV"
            val theme = CustomTheme(this, it, isTv, isDark)
            customTheme = theme
            theme.applyTheme(findViewById(R.id.captcha_fragment))
        }
    }

    /**
     * Does nothing while the on-screen keypad is in use, so the system keyboard never covers it.
     */
    fun showKeyboard() {
        if (isNumeralKeyboardShown) {
            return
        }

        imManager.showSoftInput(enterTheCodeForm, InputMethodManager.SHOW_IMPLICIT)
        enterTheCodeForm.requestFocus()
    }

    /**
     * Falls back to defaultColor on any parse failure: "#FF0000" yields opaque red, while
     * "red-ish" is logged and returns defaultColor.
     */
    fun parseColorSafe(color: String, defaultColor: Int): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            GidLogger.e("Failed to parse color $color", e)
            defaultColor
        }
    }

    /**
     * Only GidException with one of three codes counts as throttling; any other error, an
     * IOException for one, is shown as a plain error.
     */
    private fun errorIsThrottling(error: Throwable): Boolean {
        return error is GidException && (
                    error.errorsCode == GidException.CAPTCHA_RATE_LIMIT
                            || error.errorsCode == GidException.OTP_ERROR
                            || error.errorsCode == GidException.OTP_RATE_LIMIT
                )
    }

    /**
     * Replaces the raw error state with a display state; the write goes back through the
     * collector, which then draws the message.
     */
    private fun handleError(newState: RequestReturnedError) {
        val error = newState.error
        if (errorIsThrottling(error)) {
            captchaViewModel.state.value = ThrottlingMessageIsShown(error)
            return
        }

        captchaViewModel.state.value = ErrorMessageIsShown(newState.typeOfRequest, error)
    }

    /**
     * Also clears the typed code, so each new message starts with an empty field.
     */
    private fun hideErrorMessage() {
        enterTheCodeForm.text?.clear()
        errorMessage.visibility = View.GONE
    }

    /**
     * An error may carry a fresh captcha; it is applied only when both the id and the image are
     * non-empty.
     */
    private fun updateCaptchaWhenErrorReturned(error: Throwable) {
        if (error is GidException) {
            val captchaId = error.captchaId
            val captchaImage = error.captchaImage
            if (captchaId.isNotEmpty() && captchaImage.isNotEmpty()) {
                updateCaptchaValues(captchaId, captchaImage)
            }
        }
    }

    /**
     * Reads the code from the layout's edit text and the id from the view model, so a refreshed
     * captcha's id is the one sent.
     */
    private fun onSendCaptchaCode(userName: String?) {
        val enteredCode = enterTheCodeLayout.editText?.text.toString()
        val enteredCaptchaId = captchaViewModel.captchaId

        // Without a user name or captcha id only RESULT_CANCELED is set; the screen stays open.
        if (userName == null || enteredCaptchaId == null) {
            fail()
            return
        }

        val captchaViewModel = captchaViewModel
        GidSdk.signIn(
            userName,
            enteredCaptchaId,
            enteredCode
        ) { signInOtpInfo, error ->
            captchaViewModel.onSignInResult(userName, signInOtpInfo, error)
        }

        // Disabled right after dispatch so the same code is not sent again while the request is
        // pending.
        confirmButton.isEnabled = false
    }

    private fun success(state: CaptchaSucceed) {
        // Returns the sign-in data and the phone under the same user-name extra key the screen was
        // opened with.
        setResult(RESULT_OK, putSignInOtpInfoInIntent(state.info, state.phone))
        finish()
    }

    private fun fail() {
        setResult(RESULT_CANCELED)
    }

    private fun setCaptchaImage(captchaImage: String?) {
        // Decodes Base64 into bytes, then into a bitmap, and shows it with 10-pixel rounded
        // corners; the keyboard is requested after each new image.
        val imageBytes = Base64.decode(captchaImage, Base64.DEFAULT)
        val image: Bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, image)
        roundedDrawable.setCornerRadius(10.0f)
        captchaImageView.setImageDrawable(roundedDrawable)
        showKeyboard()
    }

    private fun setFooter() {
        footer.visibility = View.VISIBLE
        if (config.deviceType.uppercase() == "ANDROID-TV") {
            // Both branches differ only in which launcher instance they pass; the link wiring is
            // the same.
            setFooterLinks(footerLinksTvLauncher)
        } else {
            setFooterLinks(footerLinksLauncher)
        }

        // Lets D-pad focus move down from either button to the first footer link.
        cancelButton.nextFocusDownId = R.id.footerAboutLink
        confirmButton.nextFocusDownId = R.id.footerAboutLink
    }

    private fun setFooterLinks(launcher: LinksLauncher) {
        this.findViewById<TextView>(R.id.footerAboutLink)
            .setOnClickListener {
                // Each link passes its URI plus a lambda that opens the in-app dialog for the same
                // page; when that lambda runs is up to LinksLauncher.
                launcher.launch(aboutLinkUri) {
                    showFooterLinksDialog(FooterLinksDialogPage.ABOUT)
                }
            }

        this.findViewById<TextView>(R.id.footerFaqLink)
            .setOnClickListener {
                launcher.launch(faqLinkUri) {
                    showFooterLinksDialog(FooterLinksDialogPage.FAQ)
                }
            }

        this.findViewById<TextView>(R.id.footerPersonalDataLink)
            .setOnClickListener {
                launcher.launch(personalDataLinkUri) {
                    showFooterLinksDialog(FooterLinksDialogPage.PERSONAL_DATA)
                }
            }

        this.findViewById<TextView>(R.id.footerAgreementLink)
            .setOnClickListener {
                launcher.launch(agreementLinkUri) {
                    showFooterLinksDialog(FooterLinksDialogPage.AGREEMENT)
                }
            }
    }

    private fun showFooterLinksDialog(page: FooterLinksDialogPage) {
        // Shows the dialog through the support fragment manager under the tag "dialog".
        FooterLinksDialogFragment(page).show(this.supportFragmentManager, "dialog")
    }

    private fun putSignInOtpInfoInIntent(info: SignInOtpInfo, phone: String): Intent {
        return Intent().apply {
            putExtra("EXTRAS.OPEN_AUTH.SIGN_IN_OTP_INFO", info)
            putExtra("EXTRAS.OPEN_AUTH.USER_NAME", phone)
        }
    }

    private fun setNumeralKeyboard() {
        keyboard.visibility = View.VISIBLE
        // Moving focus down from the code field jumps to key 3, matching the initial focus set in
        // onCreate.
        enterTheCodeForm.nextFocusDownId = R.id.button_key_3

        setOnClickListenersOnKeyboardKeys()
    }

    private fun setOnClickListenersOnKeyboardKeys() {
        for (key in keys) {
            key.setOnClickListener {
                // Appends only while the code is shorter than six: "12345" plus key 7 gives
                // "123457", and further taps are ignored.
                if ((enterTheCodeForm.text?.length ?: 0) < MAX_ENTERED_TEXT_LENGTH) {
                    enterTheCodeForm.text = enterTheCodeForm.text?.append(key.text)
                }
            }
        }

        keyBackspace.setOnClickListener {
            enterTheCodeForm.text = enterTheCodeForm.text?.trim() as? Editable
        }
    }

    /**
     * Hides both messages and moves on to NoMessagesShown(null); with no captcha info the captcha
     * is left as it is.
     */
    private fun setScreenAsInitial() {
        errorMessage.visibility = View.GONE
        errorMessageThrottling.visibility = View.INVISIBLE
        captchaViewModel.state.value = NoMessagesShown(null)
    }

    /**
     * Order: apply any new captcha, clear the code and error, raise the keyboard, then reset the
     * field colors.
     */
    private fun setScreenWithNoMessagesShown(uiState: NoMessagesShown) {
        updateCaptcha(uiState.captchaInfo)

        hideErrorMessage()
        showKeyboard()

        captchaEditTextHandler.updateBoxColors()
    }

    private fun setScreenErrorMessageIsShown(uiState: ErrorMessageIsShown) {
        updateCaptchaWhenErrorReturned(uiState.error)

        val errorHandler = captchaErrorHandler
        val error = uiState.error
        val typeOfRequest = uiState.typeOfRequest
        val activity = errorHandler.activity

        // A wrong-code error clears the field and raises the keyboard for a new attempt.
        if (error is GidException && error.errorsCode == GidException.CAPTCHA_IS_NOT_CORRECT) {
            activity.enterTheCodeForm.text?.clear()
            activity.showKeyboard()
        }

        // Highlights the code field as erroneous
        if (typeOfRequest != null) {
            val enterTheCodeLayout = activity.captchaEditTextHandler.activity.enterTheCodeLayout
            enterTheCodeLayout.setBoxBackgroundColorResource(R.color.captcha_error_background)
            enterTheCodeLayout.boxStrokeColor = enterTheCodeLayout.resources.getColor(R.color.captcha_error_stroke)
        }

        // Message choice: a GidException's own description or the default text, an IOException the
        // network text, and anything else the default.
        val localizedDescription = when (error) {
            is GidException -> error.localizedDescription
                ?: errorHandler.context.getString(R.string.captcha_error_default)
            is IOException -> errorHandler.context.getString(R.string.captcha_error_network)
            else -> errorHandler.context.getString(R.string.captcha_error_default)
        }

        val errorMessage = activity.errorMessage
        errorMessage.visibility = View.VISIBLE
        errorMessage.text = localizedDescription
    }

    private fun setScreenThrottlingMessageIsShown(uiState: ThrottlingMessageIsShown) {
        updateCaptchaWhenErrorReturned(uiState.error)
        hideErrorMessage()

        val errorHandler = captchaErrorHandler
        val error = uiState.error
        // Only a GidException supplies a retry delay; any other error gets null, and no countdown
        // starts.
        val retryAfterSeconds: Long? = if (error is GidException) {
            error.retryAfterSeconds.toLong()
        } else {
            null
        }

        if (retryAfterSeconds != null) {
            val seconds = retryAfterSeconds.toInt()
            // Any running countdown is cancelled first, so only one timer writes the throttling
            // message.
            errorHandler.throttlingJob?.cancel()
            errorHandler.throttlingJob = null

            // Counts down the seconds left until a new attempt is allowed
            errorHandler.throttlingJob = flow {
                // For 3 seconds this emits 3, 2, 1 and 0 a second apart, and each value redraws
                // the message; the job ends with the activity's lifecycle scope.
                for (secondsLeft in seconds downTo 0) {
                    emit(secondsLeft)
                    delay(1000L)
                }
            }.onEach { secondsLeft ->
                errorHandler.showThrottlingMessage(error, secondsLeft)
            }.launchIn(errorHandler.activity.lifecycle.coroutineScope)
        }
    }

    private fun updateCaptcha(captchaInfo: CaptchaInfo?) {
        val captchaId = captchaInfo?.captchaId
        val captchaImage = captchaInfo?.captchaImageBase64
        // Null or empty id or image leaves the current captcha in place, as with the
        // NoMessagesShown(null) state from setScreenAsInitial.
        if (captchaId.isNullOrEmpty() || captchaImage.isNullOrEmpty()) {
            return
        }

        updateCaptchaValues(captchaId, captchaImage)
    }

    private fun updateCaptchaValues(captchaId: String, captchaImage: String) {
        // The id is stored before the image is drawn, so the next refresh or sign-in uses the id
        // that matches the shown image.
        captchaViewModel.captchaId = captchaId
        setCaptchaImage(captchaImage)
    }

    /**
     * Pages the footer dialog can open, one for each footer link.
     */
    enum class FooterLinksDialogPage {
        ABOUT,
        FAQ,
        PERSONAL_DATA,
        AGREEMENT
    }
}
