/*
 * Three stages in declared order: BALANCER, TRACK_MANIFEST, then CHUNK.
 */
package unnamed;

public enum LoadStage {
  BALANCER,

  TRACK_MANIFEST,

  CHUNK
}
