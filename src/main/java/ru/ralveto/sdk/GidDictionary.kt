/*
 * Holds the SDK's shared constants: preference file names and keys, intent extra names, intent
 * action suffixes, authorization method codes, theme and device labels, and the storage types
 * reported to content provider queries. Nearly every member is internal, so only apiVersion and
 * StorageType can be reached from outside the module. apiVersion is the one member worked out anew
 * on each read instead of being fixed at compile time.
 */
package ru.ralveto.sdk

/**
 * Silences the IDE inspection that suggests narrower visibility for public members such as
 * apiVersion.
 */
@Suppress("MemberVisibilityCanBePrivate")
object GidDictionary {
    internal const val X_SSO_TRACK_ID = "x-sso-track-id"
    /**
     * These strings match OAuth 2.0 wire values: the authorization_code grant type, the Bearer
     * token type, the value code, and S256, the PKCE method that sends a SHA-256 hash of the
     * verifier.
     */
    internal const val AUTHORIZATION_CODE = "authorization_code"
    internal const val TOKEN_TYPE = "Bearer"
    internal const val REQUEST_PARAM_CODE_VALUE = "code"
    internal const val REQUEST_PARAM_METHOD_VALUE = "S256"

    internal const val SDK_OTP = "sdk_otp"
    internal const val QR_CODE = "qr_code"
    internal const val TRACKING_RECEIVER = "tracking_receiver"

    internal const val HEADER_AUTHORIZATION = "Authorization"

    //Shared Preferences
    internal const val GID_SDK_PREFERENCES_NAME = "GidSdkPreferences"
    internal const val GID_STATE_PREFERENCES_NAME = "GidState"

    //Shared Preferences keys
    internal const val KEY_USER_INFO = "gid_user_info"

    /**
     * Every key in this group must stay a distinct string, because two constants with the same
     * value would read and write the same preference entry.
     */
    internal const val KEY_BASE_URL = "base_url"
    internal const val KEY_CLIENT_ID = "client_id"
    internal const val KEY_CLIENT_SECRET = "client_secret"
    internal const val KEY_SCOPE = "scope"
    internal const val KEY_ANCHOR_APPS = "anchor_apps"
    internal const val KEY_PRODUCT_NAME = "product_name"
    internal const val KEY_CID = "cid"
    internal const val KEY_KEYCLOAK_IDP_NAME = "keycloak_idp_name"
    internal const val KEY_ACCOUNT_URL = "account_url"
    internal const val KEY_SMS_RETRIEVER_ENABLED = "sms_retriever_enabled"
    internal const val KEY_LOGIN_REDIRECT_URI = "login_redirect_uri"
    internal const val KEY_LOGOUT_REDIRECT_URI = "logout_redirect_uri"
    internal const val KEY_KEYCLOAK_CLIENT_ID = "keycloak_client_id"
    internal const val KEY_BACKEND_BASE_URL = "backend_base_url"
    internal const val KEY_QR_CLIENT_ID = "qr_client_id"
    internal const val KEY_KEYCLOAK_REALM_NAME = "keycloak_realm_name"
    internal const val KEY_KEYCLOAK_URL = "keycloak_url"
    internal const val KEY_WRITE_KEY = "key_write_key"

    internal const val KEY_FORCE_LOGIN_ENABLED = "force_login_enabled"
    internal const val KEY_GID_CONFIG = "gid_config"
    internal const val KEY_GID_CLIENT_CONFIG = "gid_client_config"
    internal const val KEY_GID_PUBLIC_CLIENT_CONFIG = "gid_client_public_config"
    internal const val KEY_GID_INITIAL_CONFIG = "gid_initial_config"
    internal const val KEY_USE_BACKEND = "use_backend"
    internal const val KEY_USE_KEYCLOAK = "use_keycloak"
    internal const val KEY_USE_RECOMMENDED_BROWSER = "use_recommended_browser"
    internal const val KEY_ENVIRONMENT_TYPE = "environment_type_key"
    internal const val KEY_INITIAL_ENVIRONMENT_TYPE = "initial_environment_type_key"
    internal const val KEY_LAST_CLIENT_CONFIG_UPDATE = "last_config_update"
    internal const val KEY_LAST_PUBLIC_CLIENT_CONFIG_UPDATE = "last_public_config_update"
    internal const val KEY_WAIT_FOR_ANCHOR_AUTH = "wait_for_anchor_auth"
    internal const val KEY_API_VERSION = "api_version"
    internal const val KEY_DEVICE_TYPE = "device_type"
    internal const val KEY_CUSTOM_HEADERS = "custom_headers"
    internal const val KEY_ENABLE_GOYA = "enable_goya_key"
    internal const val KEY_APPMETRICA_DEVICE_ID = "appmetrica_device_id"
    internal const val KEY_DELTA = "saved_time_delta"

    internal const val KEY_GPB_FLOW_URI = "gpb_flow_uri"
    internal const val KEY_STATE_ANCHOR = "state_anchor"
    internal const val KEY_STATE = "state"
    internal const val KEY_SECRET = "secret"
    internal const val KEY_SESSION_ID = "session_id"

    internal const val KEY_CONFIG_EXPIRES_IN = "config_expires_in"
    internal const val KEY_ENABLE_KFP = "enable_kfp"
    /**
     * This is a marker value, not a preference key, even though it sits among the keys.
     */
    internal const val KFP_NOT_INITIALIZED_TAG = "not-initialized"
    internal const val KEY_ENABLE_TRACKING_RECEIVER = "enable_tracking_receiver"
    internal const val KEY_TRACKING_RECEIVER_URL = "tracking_receiver_url"

    /**
     * These four values end with an underscore, unlike the other keys, so text appended to one
     * stays separated from the prefix.
     */
    internal const val KEY_LITE_CAPTCHA_INFO_BY_PHONE = "lite_captcha_info_"
    internal const val KEY_LITE_OTP_INFO_BY_PHONE = "lite_otp_info_"
    internal const val KEY_LITE_OTP_STATE_BY_PHONE = "lite_otp_state_"
    internal const val KEY_LITE_OTP_TIMESTAMP_BY_PHONE = "lite_timestamp_"

    //package
    internal const val ACCOUNT_TYPE = "ru.ralveto.sdk.account"
    /**
     * GidContentProvider appends this to the host package name, which gives authorities such as
     * com.example.app.GID_PROVIDER.
     */
    internal const val AUTHORITY_SUFFIX = "GID_PROVIDER"

    //extras
    internal const val EXTRAS_OPEN_AUTH_CHALLENGE = "EXTRAS.OPEN_AUTH.CHALLENGE"
    internal const val EXTRAS_OPEN_AUTH_METHOD = "EXTRAS.OPEN_AUTH.METHOD"
    internal const val EXTRAS_OPEN_AUTH_CODE = "EXTRAS.OPEN_AUTH.CODE"
    internal const val EXTRAS_OPEN_AUTH_REDIRECT_URI = "EXTRAS.OPEN_AUTH.REDIRECT_URI"
    internal const val EXTRAS_OPEN_AUTH_USER_ID = "EXTRAS.OPEN_AUTH.USER_ID"
    internal const val EXTRAS_OPEN_AUTH_STATE = "EXTRAS.OPEN_AUTH.STATE"
    internal const val EXTRAS_OPEN_AUTH_PACKAGE_NAME = "EXTRAS.OPEN_AUTH.PACKAGE_NAME"
    internal const val EXTRAS_OPEN_AUTH_USER_NAME = "EXTRAS.OPEN_AUTH.USER_NAME"
    internal const val EXTRAS_OPEN_AUTH_NONCE = "EXTRAS.OPEN_AUTH.NONCE"
    internal const val EXTRAS_OPEN_AUTH_SIGN_IN_OTP_INFO = "EXTRAS.OPEN_AUTH.SIGN_IN_OTP_INFO"

    internal const val EXTRAS_OPEN_AUTH_APP_ID = "EXTRAS.OPEN_AUTH.APP_ID"
    internal const val EXTRAS_OPEN_AUTH_CLIENT_ID = "EXTRAS.OPEN_AUTH.CLIENT_ID"
    internal const val EXTRAS_OPEN_AUTH_ERROR = "EXTRAS.OPEN_AUTH.ERROR"
    internal const val EXTRAS_OPEN_AUTH_DEVICE_ID = "EXTRAS.OPEN_AUTH.DEVICE_ID"
    internal const val EXTRAS_OPEN_AUTH_SCOPE = "EXTRAS.OPEN_AUTH.SCOPE"

    internal const val EXTRAS_OPEN_AUTH_CAPTCHA_IMAGE = "EXTRAS.OPEN_AUTH.CAPTCHA_IMAGE"
    internal const val EXTRAS_OPEN_AUTH_CAPTCHA_ID = "EXTRAS.OPEN_AUTH.CAPTCHA_ID"

    internal const val EXTRAS_AUTHENTICATOR_ACCOUNT_TYPE = "EXTRAS.AUTHENTICATOR.ACCOUNT_TYPE"
    internal const val EXTRAS_AUTHENTICATOR_AUTH_TYPE = "EXTRAS.AUTHENTICATOR.AUTH_TYPE"
    internal const val EXTRAS_AUTHENTICATOR_CREATE_ACCOUNT = "EXTRAS.AUTHENTICATOR.CREATE_ACCOUNT"

    //intents
    internal const val INTENT_OPEN_LOGIN_SUFFIX = "OPEN_LOGIN"
    internal const val INTENT_OPEN_CAPTCHA_SUFFIX = "OPEN_CAPTCHA"
    internal const val INTENT_OPEN_ANCHOR_AUTH_SUFFIX = "OPEN_ANCHOR_AUTH"

    /**
     * GidContentProvider writes this into the version column of each account row it returns, so a
     * reader can compare it with the layout it expects.
     */
    internal const val CONTENT_PROVIDER_VERSION = 4

    /**
     * This is a string, not a number, so comparisons must use the text -1.
     */
    internal const val DEFAULT_EXTERNAL_ID = "-1"

    internal const val MOBILE = "MOBILE"
    internal const val MOBILELITE_SIGN_IN = "MOBILELITE_SIGN_IN"

    //Authorization methods
    internal const val BROWSER = 0
    internal const val WEBVIEW = 1
    internal const val CHROMETAB = 2
    internal const val ACTIVITY = 3
    internal const val AUTHTAB = 4

    internal const val THEME_LIGHT = "LIGHT"
    internal const val THEME_DARK = "DARK"
    internal const val THEME_DEFAULT = "DEFAULT"

    //OS
    internal const val OS = "android"
    internal const val VN = "5.8.1"
    internal const val VERSION_NAME = "2.1.5"
    internal const val TABLET = "TABLET"
    internal const val ANDROID_TV = "ANDROID-TV"
    internal const val BN = 10

    internal const val GOYA = "goya"
    internal const val GOYA_USER_AUTH_FAILED = "0"
    internal const val GOYA_USER_AUTH_SUCCEED = "1"

    /**
     * This property has no backing field. Each read calls GidSdk.getApiVersion(), so it follows
     * any change to the SDK's API version.
     */
    val apiVersion: String
        get() = GidSdk.getApiVersion().version

    /**
     * Each constant carries the string that GidContentProvider puts in the storage_type column;
     * for example, AM gives type_am. The empty companion gives a receiver for extension functions
     * called as StorageType.name().
     */
    enum class StorageType(val type: String) {
        AM("type_am"),
        DB("type_db"),
        SP("type_sp");

        companion object
    }

}
