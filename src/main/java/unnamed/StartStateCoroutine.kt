/*
 * Accepts only VersionedData items whose code is at most the start state's code; with start code
 * 5, code 5 passes and code 6 fails.
 */
package unnamed

class StartStateCoroutine(private val startState: CodedItem) {
    operator fun invoke(item: CodedItem): Boolean {
        return  if( item is VersionedData && item.code<= startState.code){
                true
            } else {
                false
            }
    }
}
