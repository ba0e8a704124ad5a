/*
 * Declares ShortsPageSwitcher as a public interface with no members of its own.
 */
package ru.renritec.rutubeplayer.shorts

interface ShortsPageSwitcher
