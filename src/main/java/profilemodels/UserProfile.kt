package profilemodels

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel

/**
 * The signed-in user's profile as the profile settings view model reads it (written from its calls). [linkedAccount]'s id
 * is the one the signed-in user must have for the settings to show.
 */
class UserProfile(
    private val account: Account? = null,
    private val linkedAccount: LinkedAccount? = null,
    private val phone: String? = null,
    private val pushSettings: PushSettings? = null,
    private val gender: GenderModel? = null,
    private val birthday: String? = null,
    private val firstName: String? = null,
    private val lastName: String? = null,
    private val userId: Long? = null,
) {
    fun account() = account
    fun linkedAccount() = linkedAccount
    fun phone() = phone
    fun pushSettings() = pushSettings
    fun gender() = gender
    fun birthday() = birthday
    fun firstName() = firstName
    fun lastName() = lastName
    fun userId() = userId

    class Account(private val email: String?, private val phone: String?) {
        fun email() = email
        fun phone() = phone
    }

    class LinkedAccount(private val id: Long?) {
        fun id() = id
    }

    class PushSettings(private val token: String?) {
        fun token() = token
    }
}
