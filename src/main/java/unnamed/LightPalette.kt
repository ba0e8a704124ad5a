/*
 * Builds Compose Material 3's default light colour scheme once and exposes each of its colour
 * roles as a static long for Java callers. Each field holds the raw 64-bit Color value,
 * reinterpreted from ULong to Long, so no bits are lost. For these sRGB colours the ARGB channels
 * sit in the upper 32 bits and the lower 32 are zero. All fields are computed, in declaration
 * order, when the object is first touched.
 */
package unnamed

import androidx.compose.material3.lightColorScheme

/**
 * Material 3 baseline light colours (the library's light colour tokens, read from its default light scheme) as the
 * packed colour values the decompiled Java reads.
 */
object LightPalette {
    /**
     * Properties initialise top to bottom, so scheme must stay above every field that reads it.
     * Called with no arguments, lightColorScheme returns the library's default light colours.
     */
    private val scheme = lightColorScheme()

    @JvmField val PRIMARY: Long = scheme.primary.value.toLong()
    @JvmField val ON_PRIMARY: Long = scheme.onPrimary.value.toLong()
    @JvmField val PRIMARY_CONTAINER: Long = scheme.primaryContainer.value.toLong()
    @JvmField val ON_PRIMARY_CONTAINER: Long = scheme.onPrimaryContainer.value.toLong()
    @JvmField val INVERSE_PRIMARY: Long = scheme.inversePrimary.value.toLong()
    @JvmField val SECONDARY: Long = scheme.secondary.value.toLong()
    @JvmField val ON_SECONDARY: Long = scheme.onSecondary.value.toLong()
    @JvmField val SECONDARY_CONTAINER: Long = scheme.secondaryContainer.value.toLong()
    @JvmField val ON_SECONDARY_CONTAINER: Long = scheme.onSecondaryContainer.value.toLong()
    @JvmField val TERTIARY: Long = scheme.tertiary.value.toLong()
    @JvmField val ON_TERTIARY: Long = scheme.onTertiary.value.toLong()
    @JvmField val TERTIARY_CONTAINER: Long = scheme.tertiaryContainer.value.toLong()
    @JvmField val ON_TERTIARY_CONTAINER: Long = scheme.onTertiaryContainer.value.toLong()
    /**
     * These are compared and stored only as raw longs, so two fields with the same colour hold
     * equal values.
     */
    @JvmField val BACKGROUND: Long = scheme.background.value.toLong()
    @JvmField val ON_BACKGROUND: Long = scheme.onBackground.value.toLong()
    @JvmField val SURFACE: Long = scheme.surface.value.toLong()
    @JvmField val ON_SURFACE: Long = scheme.onSurface.value.toLong()
    @JvmField val SURFACE_VARIANT: Long = scheme.surfaceVariant.value.toLong()
    @JvmField val ON_SURFACE_VARIANT: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val INVERSE_SURFACE: Long = scheme.inverseSurface.value.toLong()
    @JvmField val INVERSE_ON_SURFACE: Long = scheme.inverseOnSurface.value.toLong()
    @JvmField val ERROR: Long = scheme.error.value.toLong()
    @JvmField val ON_ERROR: Long = scheme.onError.value.toLong()
    @JvmField val ERROR_CONTAINER: Long = scheme.errorContainer.value.toLong()
    @JvmField val ON_ERROR_CONTAINER: Long = scheme.onErrorContainer.value.toLong()
    @JvmField val OUTLINE: Long = scheme.outline.value.toLong()
    @JvmField val OUTLINE_VARIANT: Long = scheme.outlineVariant.value.toLong()
    @JvmField val SCRIM: Long = scheme.scrim.value.toLong()
    /**
     * From here the surface roles are listed in name order, not tonal order. Each is read by name,
     * so reordering them changes nothing.
     */
    @JvmField val SURFACE_BRIGHT: Long = scheme.surfaceBright.value.toLong()
    @JvmField val SURFACE_CONTAINER: Long = scheme.surfaceContainer.value.toLong()
    @JvmField val SURFACE_CONTAINER_HIGH: Long = scheme.surfaceContainerHigh.value.toLong()
    @JvmField val SURFACE_CONTAINER_HIGHEST: Long = scheme.surfaceContainerHighest.value.toLong()
    @JvmField val SURFACE_CONTAINER_LOW: Long = scheme.surfaceContainerLow.value.toLong()
    @JvmField val SURFACE_CONTAINER_LOWEST: Long = scheme.surfaceContainerLowest.value.toLong()
    @JvmField val SURFACE_DIM: Long = scheme.surfaceDim.value.toLong()
    @JvmField val PRIMARY_FIXED: Long = scheme.primaryFixed.value.toLong()
    @JvmField val PRIMARY_FIXED_DIM: Long = scheme.primaryFixedDim.value.toLong()
    @JvmField val ON_PRIMARY_FIXED: Long = scheme.onPrimaryFixed.value.toLong()
    @JvmField val ON_PRIMARY_FIXED_VARIANT: Long = scheme.onPrimaryFixedVariant.value.toLong()
    @JvmField val SECONDARY_FIXED: Long = scheme.secondaryFixed.value.toLong()
    @JvmField val SECONDARY_FIXED_DIM: Long = scheme.secondaryFixedDim.value.toLong()
    @JvmField val ON_SECONDARY_FIXED: Long = scheme.onSecondaryFixed.value.toLong()
    @JvmField val ON_SECONDARY_FIXED_VARIANT: Long = scheme.onSecondaryFixedVariant.value.toLong()
    @JvmField val TERTIARY_FIXED: Long = scheme.tertiaryFixed.value.toLong()
    @JvmField val TERTIARY_FIXED_DIM: Long = scheme.tertiaryFixedDim.value.toLong()
    @JvmField val ON_TERTIARY_FIXED: Long = scheme.onTertiaryFixed.value.toLong()
    /**
     * A new role follows the same one-line pattern of reading from scheme. Because scheme is a
     * private val, the values cannot change after initialisation.
     */
    @JvmField val ON_TERTIARY_FIXED_VARIANT: Long = scheme.onTertiaryFixedVariant.value.toLong()
}
