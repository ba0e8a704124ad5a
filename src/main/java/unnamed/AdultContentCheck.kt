/*
 * Decides whether the age-restriction locker is locked or unlocked for a video, after making sure
 * a cache marker file exists in the locker's cache directory. Non-adult videos always unlock.
 * Adult videos are decided from the authorization state, the user's birth date and a stored flag
 * showing the restriction was accepted.
 */
package unnamed

import java.io.File
import java.util.Calendar
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

class AdultContentCheck(
    private val locker: AgeRestrictionLocker,
    private val isVideoAdult: Boolean,
) {
    suspend fun run() {
        val cacheDir = locker.cacheDir
        val optionsKeyStore = locker.options

        val isCacheMarkerExists = File(cacheDir, "cache_marker.txt").exists()

        // The marker is written only when the file is missing, so repeated runs do not rewrite it.
        if (!isCacheMarkerExists) {
            optionsKeyStore.writeCacheMarker(cacheDir)
        }

        val isAuthorized = AuthChecks.isAuthorized(locker.scope)
        val authToken = (locker.scope as AuthorizationManager).userFlow.value
        val userBirthDate = authToken?.birthDate
        val isAgeRestrictionAccepted = DnsProbe.readValue(optionsKeyStore.store, CacheMarkerWriter.restrictionAcceptedKey, false)

        val canShowAdultVideo = if (userBirthDate != null) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // The birth date must be three dash-separated integers (year, month, day); the
                // month is lowered by one because Calendar months start at zero, and any parse or
                // index failure gives false.
                val dateArr = userBirthDate.split("-")
                val listOfBirthDate = dateArr.map { it.toInt() }
                val birthDate = Calendar.getInstance().also {
                    it.set(listOfBirthDate[0], listOfBirthDate[1] - 1, listOfBirthDate[2])
                }
                val eighteenYearsAgo = Calendar.getInstance().also {
                    it.add(Calendar.YEAR, -18)
                }
                // True when the birth date is on or before the same moment eighteen years ago, so
                // a user who turns 18 today is allowed.
                !birthDate.after(eighteenYearsAgo)
            } catch (e: Exception) {
                // ignore
                false
            }
        } else {
            false
        }

        if (!isVideoAdult) {
            locker.unlock()
        } else {
            // Branches are tested in order; the else branch covers authorized users with no birth
            // date who accepted the restriction.
            when {
                !isAuthorized && !isAgeRestrictionAccepted -> {
                    locker.lock()
                }

                !isAuthorized && isAgeRestrictionAccepted -> {
                    locker.unlock()
                }

                isAuthorized && userBirthDate == null && !isAgeRestrictionAccepted -> {
                    locker.lock()
                }

                isAuthorized && userBirthDate != null && canShowAdultVideo -> {
                    locker.unlock()
                }

                isAuthorized && userBirthDate != null && !canShowAdultVideo -> {
                }

                else -> {
                    locker.unlock()
                }
            }
        }
    }
}
