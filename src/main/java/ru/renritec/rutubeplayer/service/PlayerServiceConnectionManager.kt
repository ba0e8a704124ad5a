/*
 * Holds only a lazily computed logging tag for this class.
 */
package ru.renritec.rutubeplayer.service

class PlayerServiceConnectionManager {

    private val TAG: String by lazy { PlayerServiceConnectionManager::class.java.simpleName }
}
