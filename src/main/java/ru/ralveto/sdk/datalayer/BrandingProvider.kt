/*
 * Holds one process-wide, replaceable Branding value, starting from Branding's defaults.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.Branding

internal object BrandingProvider {
    var branding = Branding()
}
