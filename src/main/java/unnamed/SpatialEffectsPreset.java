/*
 * Six constants in two groups of three, Default, Fast and Slow, one group for Spatial and one for
 * Effects.
 */
package unnamed;

public enum SpatialEffectsPreset {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects;

    SpatialEffectsPreset() {
    }
}
