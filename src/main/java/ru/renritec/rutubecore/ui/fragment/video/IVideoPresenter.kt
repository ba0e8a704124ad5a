/*
 * Marker type for video presenters; it declares no members.
 */
package ru.renritec.rutubecore.ui.fragment.video

interface IVideoPresenter
