/*
 * Declares an empty marker type that the factory creates and the manager returns.
 */
package ru.renritec.common.experiments.core

interface ExperimentsHolder
