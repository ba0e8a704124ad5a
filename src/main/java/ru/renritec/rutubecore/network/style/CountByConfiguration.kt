/*
 * Declares an empty class with no members or behaviour.
 */
package ru.renritec.rutubecore.network.style

class CountByConfiguration
