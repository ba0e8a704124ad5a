/*
 * Collects the device tag flow to completion, discarding every emitted value.
 */
package unnamed

import com.misavel.prevention.mobile.kit.KfpService

class DeviceTagFetcher(
    private val deviceService: KfpService
) {
    suspend operator fun invoke() {
        deviceService.getDeviceTag().collect { }
    }
}
