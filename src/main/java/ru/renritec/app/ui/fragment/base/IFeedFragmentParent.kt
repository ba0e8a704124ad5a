/*
 * Contract for an object that exposes an IFeedFragmentParentPresenter.
 */
package ru.renritec.app.ui.fragment.base

interface IFeedFragmentParent {

    val presenter: IFeedFragmentParentPresenter
}
