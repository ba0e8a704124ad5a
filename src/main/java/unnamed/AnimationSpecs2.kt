package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Compose's Updater.set for the decompiled Java composables: the library compiles that member under a name
 * Java can't call (set-impl), so the Java callers reach it here, under the names and argument orders they use.
 * Each sets the value on the node being composed through the setter when the node is new or the value changed.
 */
object AnimationSpecs2 {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, setter: Function2<T, V, Unit>) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T, V> set(composer: Composer, setter: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T, V> setNodeValue(composer: Composer, setter: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T, V> updateNode(composer: Composer, setter: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T, V> applySetter(composer: Composer, setter: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T, V> update(composer: Composer, setter: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T> setCompositeHash(composer: Composer, hash: Int, setter: Function2<T, Int, Unit>) = Updater<T>(composer).set(hash, setter)

    @JvmStatic
    fun <T> setInt(composer: Composer, value: Int, setter: Function2<T, Int, Unit>) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T> updateInt(composer: Composer, value: Int, setter: Function2<T, Int, Unit>) = Updater<T>(composer).set(value, setter)
}
