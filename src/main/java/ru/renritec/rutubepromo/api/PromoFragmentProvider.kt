/*
 * Declares an empty interface with no members, so it serves only as a type.
 */
package ru.renritec.rutubepromo.api

interface PromoFragmentProvider
