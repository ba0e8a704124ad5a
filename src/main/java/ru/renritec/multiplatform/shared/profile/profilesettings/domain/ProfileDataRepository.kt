/*
 * Declares an empty interface with no members for implementations to provide.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain

interface ProfileDataRepository
