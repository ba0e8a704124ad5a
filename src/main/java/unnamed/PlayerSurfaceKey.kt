package unnamed

/**
 * The constant key under which the TV player screen remembers its one surface view (written from
 * TvPlayerFragment).
 */
object PlayerSurfaceKey
