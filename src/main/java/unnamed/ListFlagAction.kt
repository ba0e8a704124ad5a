/*
 * When flag is true, reads the owner's target; otherwise does nothing.
 */
package unnamed

class ListFlagAction(private val owner: RtrcOwner) {
    suspend fun invoke(list: List<*>, flag: Boolean) {
        if (flag) {
            val target = owner.target
        }
    }
}
