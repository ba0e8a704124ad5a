/*
 * Marker interface with no members, implemented by the like-icon preloader.
 */
package ru.renritec.common.likes.main.preloader

interface LikesPreloader
