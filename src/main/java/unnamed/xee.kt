/*
 * Removes part of the owner's text and copies it to the clipboard object owner.h. When the guard
 * passes, the text from wia.p and wia.o is joined into a new value with a collapsed cursor and
 * handed to owner.c, followed by owner.r(wq5.None) and owner.a.e = true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class xee(private val owner: efe) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var cutText: fb0? = null
        // All three conditions must hold; otherwise cutText stays null and nothing changes.
        if (!ihe.c(owner.l().b) && owner.h() && owner.f !is ym9) {
            cutText = wia.n(owner.l())
            val textBefore = wia.p(owner.l(), owner.l().a.b.length)
            val textAfter = wia.o(owner.l(), owner.l().a.b.length)
            val builder = db0(textBefore)
            builder.b(textAfter)
            val newText = builder.g()
            val cursor = ihe.f(owner.l().b)
            // ac1.g(cursor, cursor) gives a range that starts and ends at the same position, so no
            // text stays selected.
            val newValue = efe.b(newText, ac1.g(cursor, cursor))
            owner.c.invoke(newValue)
            owner.r(wq5.None)
            owner.a.e = true
        }
        // Puts the removed selection into the clipboard
        if (cutText != null) {
            val clipboard = owner.h
            // With no clipboard object the text is still changed but nothing is copied.
            if (clipboard != null) {
                (clipboard as yy).a(et6.m0(cutText))
            }
        }
    }
}
