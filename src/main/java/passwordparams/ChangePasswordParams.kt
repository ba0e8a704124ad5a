package passwordparams

/** What the profile settings hand the password change (written from the profile settings view model). */
class ChangePasswordParams(
    private val firstName: String?,
    private val lastName: String?,
    private val userId: Long?,
    private val phoneNumber: String?,
    private val hasPassword: Boolean?,
    private val email: String? = null,
) {
    fun firstName() = firstName
    fun lastName() = lastName
    fun userId() = userId
    fun phoneNumber() = phoneNumber
    fun hasPassword() = hasPassword
    fun email() = email
}
