/*
 * Email failure whose error category is assigned after construction and stays null until then.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.email

import unnamed.EmailErrorType

class EmailResponseException : Exception() {
    var errorType: EmailErrorType? = null
}
