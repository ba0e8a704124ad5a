@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed.r8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/*
 * The Composer's members under the R8 names the decompiled Kotlin Compose bodies (ComposeUtils,
 * ComposeUtils3, CoreUtils) call; the type names are the typealiases nj2 / di5 in unnamed. Users
 * import these by name (`import unnamed.r8.*`), so the one-letter names reach no other file.
 */

/** startRestartGroup(key). */
fun Composer.a0(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup(). */
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()

/** startReplaceGroup(key). */
fun Composer.Y(key: Int) = startReplaceGroup(key)

/** end(isNode): endNode() for a node group, endReplaceGroup() otherwise. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** shouldExecute, whose two arguments R8 put the other way round. */
fun Composer.P(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** inserting. */
val Composer.S: Boolean
    get() = inserting

/** skipToGroupEnd(). */
fun Composer.S() = skipToGroupEnd()

/** startDefaults(). */
fun Composer.U() = startDefaults()

/** endDefaults(). */
fun Composer.q() = endDefaults()

/** defaultsInvalid. */
fun Composer.y(): Boolean = defaultsInvalid

/** rememberedValue(). */
fun Composer.M(): Any? = rememberedValue()

/** updateRememberedValue(value). */
fun Composer.j0(value: Any?) = updateRememberedValue(value)

/** changed(Any?). */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changedInstance(Any?). */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** changed(Float). */
fun Composer.c(value: Float): Boolean = changed(value)

/** changed(Int). */
fun Composer.d(value: Int): Boolean = changed(value)

/** changed(Long). */
fun Composer.e(value: Long): Boolean = changed(value)

/** changed(Boolean). */
fun Composer.g(value: Boolean): Boolean = changed(value)

/** startReusableNode(). */
fun Composer.c0() = startReusableNode()

/** createNode(factory). */
fun <T> Composer.k(factory: () -> T) = createNode(factory)

/** useNode(). */
fun Composer.m0() = useNode()

/** currentCompositionLocalMap. */
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

/** consume(local). */
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)

/** Modifier.then(other), R8's d. */
fun androidx.compose.ui.Modifier.d(other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = then(other)
