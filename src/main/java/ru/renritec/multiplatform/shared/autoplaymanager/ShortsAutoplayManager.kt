package ru.renritec.multiplatform.shared.autoplaymanager

/**
 * Declares no members; instances come from the ShortsAutoplayManager factory function.
 */
public interface ShortsAutoplayManager{

}
