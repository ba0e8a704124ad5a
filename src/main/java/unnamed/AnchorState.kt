package unnamed

import ru.ralveto.sdk.objects.GidUser

/**
 * The accounts an auth SDK account sheet lists (AccountBottomSheet.accountsState): the accounts a
 * fetch returned ([Success], listed with AnchorUserAdapter) or accounts handed in to choose from
 * ([Clear], listed with ClearUsersAdapter). Written from the account sheets.
 */
sealed class AnchorState {

    abstract val users: List<GidUser>

    data class Success(override val users: List<GidUser>) : AnchorState()

    data class Clear(override val users: List<GidUser>) : AnchorState()
}
