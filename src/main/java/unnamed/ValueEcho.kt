/*
 * Returns its ServiceResultStatus argument unchanged; the suspend invoke does no other work.
 */
package unnamed

class ValueEcho {
    suspend operator fun invoke(value: ServiceResultStatus): ServiceResultStatus = value
}
