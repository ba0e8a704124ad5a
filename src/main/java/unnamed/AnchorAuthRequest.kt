/*
 * Prepares an anchor-app sign-in in steps chosen by the constructor used: one looks up a matching
 * anchor account and returns auth parameters, one turns those parameters into an intent for the
 * anchor app, and one builds a captcha intent. execute returns an AnchorApp or null for the lookup
 * and an Intent otherwise, by calling buildIntent. Each constructor sets only the fields its step
 * reads. Dependencies come lazily from GidServiceLocator, so they resolve on first use.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.GidCipher
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidStorage
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.objects.AnchorApp
import ru.ralveto.sdk.objects.AnchorInfo
import ru.ralveto.sdk.objects.AuthParameters

class AnchorAuthRequest : AbstractRequest<Any?> {

    // 0 finds the anchor app, 1 builds the anchor auth intent, 2 builds the captcha intent
    private val kind: Int

    /**
     * These lateinit fields are set only by the constructor whose kind uses them, and reading one
     * in another kind throws UninitializedPropertyAccessException. So buildIntent must not be
     * called on a kind 0 request, which would fall to the captcha branch.
     */
    private lateinit var anchor: AnchorApp
    private lateinit var fallbackPhone: String
    private lateinit var anchorPackage: String
    private lateinit var captchaId: String
    private lateinit var captchaImage: String
    private lateinit var cipher: Lazy<GidCipher>
    private lateinit var storage: Lazy<GidStorage>
    private lateinit var preferences: Lazy<SharedPreferences>
    private lateinit var anchorFinder: AnchorFinder

    constructor(anchorApp: AnchorApp) : super() {
        this.kind = 1
        this.anchor = anchorApp
        this.storage = GidServiceLocator.inject()
        this.cipher = GidServiceLocator.inject()
        this.preferences = GidServiceLocator.inject()
    }

    constructor(
        packageName: String,
        phone: String,
        captchaId: String,
        captchaImage: String,
    ) : super() {
        this.kind = 2
        this.anchorPackage = packageName
        this.fallbackPhone = phone
        this.captchaId = captchaId
        this.captchaImage = captchaImage
    }

    /**
     * This is the lookup request, and its first argument is kept in anchorPackage and handed to
     * findAnchors.
     */
    constructor(requestCode: String, fallbackPhone: String) : super() {
        this.kind = 0
        this.anchorPackage = requestCode
        this.fallbackPhone = fallbackPhone
        this.cipher = GidServiceLocator.inject()
        this.anchorFinder = AnchorFinder()
    }

    fun buildIntent(): Intent {
        return when (kind) {
            1 -> {
                val anchorInfo = anchor.info
                val anchorParams = anchor.parameters

                cipher.value.encrypt(anchorParams.state)

                // The state is saved under "state_anchor" before the intent is returned; apply
                // updates memory at once and writes to disk in the background.
                val editor = preferences.value.edit()
                editor.putString("state_anchor", anchorParams.state)
                editor.apply()

                // The action is the anchor package plus ".OPEN_ANCHOR_AUTH", and setPackage limits
                // delivery to that package.
                val authIntent =
                    Intent("${anchorInfo.packageName}.OPEN_ANCHOR_AUTH").apply {
                        setPackage(anchorInfo.packageName)
                        putExtra("EXTRAS.OPEN_AUTH.APP_ID", storage.value.appId())
                        putExtra("EXTRAS.OPEN_AUTH.DEVICE_ID", storage.value.deviceId())
                        putExtra("EXTRAS.OPEN_AUTH.CLIENT_ID", anchorParams.clientId)
                        putExtra("EXTRAS.OPEN_AUTH.REDIRECT_URI", anchorParams.redirectUri)
                        putExtra("EXTRAS.OPEN_AUTH.STATE", anchorParams.state)
                        putExtra("EXTRAS.OPEN_AUTH.SCOPE", anchorParams.scope)
                        putExtra("EXTRAS.OPEN_AUTH.NONCE", anchorParams.nonce)
                        putExtra("EXTRAS.OPEN_AUTH.USER_ID", anchorInfo.user.id)
                        putExtra("EXTRAS.OPEN_AUTH.USER_NAME", anchorInfo.user.name)
                        putExtra("EXTRAS.OPEN_AUTH.CHALLENGE", cipher.value.challenge(anchorParams.state))
                        putExtra("EXTRAS.OPEN_AUTH.METHOD", cipher.value.method())
                    }
                authIntent
            }

            else -> {
                // For package "a.b" the action is "a.b.OPEN_CAPTCHA". Unlike the auth intent, no
                // target package is set, and the user name is the phone passed through
                // GidUtils.clearPhone.
                Intent("$anchorPackage.OPEN_CAPTCHA").apply {
                    putExtra("EXTRAS.OPEN_AUTH.USER_NAME", GidUtils.clearPhone(fallbackPhone))
                    putExtra("EXTRAS.OPEN_AUTH.CAPTCHA_ID", captchaId)
                    putExtra("EXTRAS.OPEN_AUTH.CAPTCHA_IMAGE", captchaImage)
                }
            }
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            0 -> {
                val anchors = anchorFinder.findAnchors(anchorPackage)
                // The stored user name is matched by exact string equality with the uncleaned
                // fallbackPhone. The first match wins among duplicates, and an empty list yields
                // null.
                val anchorInfo: AnchorInfo? = anchors.firstOrNull { it.user.name == fallbackPhone }
                // The state is generated even when no anchor matches, and the nonce is a second
                // random string made below.
                val state = GidUtils.createRandomString()
                if (anchorInfo != null) {
                    cipher.value.encrypt(state)
                    val anchorParams = AuthParameters(
                        getConfig().clientId,
                        GidConfigProvider.getLoginRedirectUrl(),
                        state,
                        getConfig().scope,
                        GidUtils.createRandomString(),
                    )
                    AnchorApp(anchorInfo, anchorParams)
                } else {
                    null
                }
            }

            else -> buildIntent()
        }
    }
}
