// Stand-in for AppMetrica's user profile (io.appmetrica.analytics.profile), which Maven Central does not serve: a
// profile is the list of attribute updates it was built from.
package io.appmetrica.analytics.profile

class UserProfileUpdate internal constructor(val key: String, val value: Any?)

class UserProfile private constructor(val updates: List<UserProfileUpdate>) {

    class Builder internal constructor() {
        private val updates = mutableListOf<UserProfileUpdate>()

        fun apply(update: UserProfileUpdate): Builder = apply { updates.add(update) }

        fun build(): UserProfile = UserProfile(updates.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

object Attribute {

    class StringAttribute internal constructor(private val key: String) {
        fun withValue(value: String?): UserProfileUpdate = UserProfileUpdate(key, value)
    }

    class BooleanAttribute internal constructor(private val key: String) {
        fun withValue(value: Boolean): UserProfileUpdate = UserProfileUpdate(key, value)
    }

    @JvmStatic
    fun customString(key: String): StringAttribute = StringAttribute(key)

    @JvmStatic
    fun customBoolean(key: String): BooleanAttribute = BooleanAttribute(key)
}
