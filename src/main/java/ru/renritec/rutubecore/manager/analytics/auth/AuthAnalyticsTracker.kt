package ru.renritec.rutubecore.manager.analytics.auth

/**
 * The auth analytics tracker the root presenter takes and whose authorization types the user info
 * collector reports (written from those callers).
 */
interface AuthAnalyticsTracker {

    enum class AuthorizationType {
        SignIn,
        SignUp,
    }
}
