/*
 * Doubly linked node that pairs a key with its value; the pop list manages its prev and next
 * links.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.lruCache

internal class LRUKeyNode<K, V>(
    val key: K,
    var value: V
) {
    var prev: LRUKeyNode<K, V>? = null
    var next: LRUKeyNode<K, V>? = null
}
