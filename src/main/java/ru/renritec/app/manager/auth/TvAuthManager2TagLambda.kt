/*
 * Returns TvAuthManager2's simple class name as a string on each call.
 */
package ru.renritec.app.manager.auth

private object TvAuthManager2TagLambda : () -> String {
    override fun invoke(): String {
        return TvAuthManager2::class.java.simpleName
    }
}
