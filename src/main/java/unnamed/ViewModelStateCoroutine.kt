/*
 * Sets isNeedSubscription in a compare-and-set loop. It is true for a profile with isSubscribeGold
 * false, or for no profile with it null. A profile with null gives false.
 */
package unnamed

import ru.renritec.app.MainViewModel

class ViewModelStateCoroutine(private val model: MainViewModel) {
    suspend operator fun invoke(isSubscribeGold: Boolean?, profile: AuthToken?) {
        val searchState = model.searchState
        do {
            val value = searchState.value
            val needSubscription = (profile != null && isSubscribeGold == false) ||
                    (profile == null && isSubscribeGold == null)
        } while (!searchState.compareAndSet(value, value.copy(isNeedSubscription = needSubscription)))
    }
}
