package unnamed

import java.io.Serializable

/**
 * Where a video was opened from, as [ShowVideoArgs] carries it (written from that class, its only
 * caller, which stores it, compares it and prints it; it reads no member of it).
 */
interface VideoSourceFrom : Serializable
