/*
 * Waits for the next main-thread frame, then passes the card to v75.a.
 */
package unnamed

private suspend fun LastCardResetCoroutine(lastCard: v75){
    MainThreadFrames.awaitFrame()
    v75.a(lastCard)
}
