package unnamed;

/**
 * The ad SDK's remote log sender as its holders type it (TLogSender implements it;
 * AdPlaybackController reads the sender back from its state flow through it). No member is called
 * through this type.
 */
public interface ErrorLogger2 {
}
