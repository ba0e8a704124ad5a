/*
 * Turns a visitor response into a user update. The current user is kept only when the phone state
 * is OK. For a MIGRATED response, the entry list for its id is fetched through the manager's
 * mutex, and the uid of its PHONE entry becomes the new user's phone uid. The old and new users go
 * to UserUpdateLambda in an EventParam.
 */
package unnamed

import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

internal class MigratedVisitorCoroutine(
    private val manager: RuPassAuthorizationManager
) : SuspendFunction1<VisitorResponse, UserUpdateLambda> {

    override suspend fun invoke(
        response: VisitorResponse
    ): UserUpdateLambda {
        val currentUser = manager.user?.takeIf {
            response.phoneStateType == VisitorResponse.PhoneStateType.OK
        }
        val migrated = response.takeIf {
            it.phoneStateType == VisitorResponse.PhoneStateType.MIGRATED
        }
        // phoneUid stays null unless the state is MIGRATED, the id is non-null and some entry's
        // net is PHONE.
        val phoneUid = migrated?.id?.let { id ->
            val socialResponse = manager.mutex.fetchOnce(MigrationFetchLambda(manager, id, 1))
            val list = runIn(DefaultValues.defaultOptions, ResponseBodyReaderLambda(socialResponse, null))
            list
                ?.firstOrNull { it.net?.name == PlatformType.PHONE }
                ?.uid
        }
        val newUser = AuthorizedUser(
            response.id,
            response.email,
            response.name,
            phoneUid,
            response.maskedPhoneNumber,
            response.avatarUrl,
            response.birthdate
        )
        return UserUpdateLambda(EventParam(currentUser, newUser), 2)
    }
}
