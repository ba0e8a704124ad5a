package ru.renritec.common.experiments.core

/**
 * Declares no members, so this type alone exposes no operations.
 */
interface ExperimentsManager {
}
