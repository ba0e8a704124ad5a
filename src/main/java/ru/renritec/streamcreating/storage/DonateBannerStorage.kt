/*
 * Declares an interface with no members, so implementers take on no methods.
 */
package ru.renritec.streamcreating.storage

interface DonateBannerStorage
