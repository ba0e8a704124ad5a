package ru.renritec.rutubeplayer.ui.view

/**
 * The mobile player's next-video chooser, written from its knot caller only: IPlayerControlsListener
 * extends its nested [IPlayerSelectVideoListener]. No implementer of IPlayerControlsListener
 * (RenritecPlayerController) overrides a select-video callback and nothing calls one through it, so
 * the listener declares none. The view itself (SimplePlayerControlsView, in no list, calls
 * setProgressState(ProgressState.RUN/STOP), setTitle, setAuthor, setPoster) is in no file and is not
 * written here.
 */
class PlayerSelectVideoView private constructor() {

    interface IPlayerSelectVideoListener
}
