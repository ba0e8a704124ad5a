/*
 * Declares a URL builder interface with no members.
 */
package ru.renritec.rutubeplayer.player.stats.newstats

interface GoyaUrlBuilder
