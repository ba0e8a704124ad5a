/*
 * Holds a swipeable notification cell that switches between notification content and an inflated
 * authorization stub. setupViews wires the delete button, the mute button and the foreground tap.
 * The tap goes to the presenter, and the buttons go to NotificationsCellClickListener with a
 * numeric code. bindActions stores the read and remove callbacks and passes a position provider to
 * the presenter. During binding the presenter calls setAuthorized to choose the layout mode and
 * the item height.
 */
package ru.renritec.rutubecore.ui.adapter.feed.notifications

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.databinding.CellNotificationItemBinding

import swipe.SwipeableItem

/**
 * Code passed to NotificationsCellClickListener for the enter button in the stub, next to codes 0
 * and 1 used for delete and mute.
 */
private const val CLICK_RIGHT_ENTER_BUTTON = 2

class NotificationsCellHolder(
    view: View
) : BaseResourceHolder(view), NotificationsCellView, SwipeableItem {
    /**
     * Both callbacks are no-ops until bindActions replaces them.
     */
    var onItemRemovedCallback: (Int) -> Unit = {}
    var onItemReadCallback: (Int) -> Unit = {}

    val binding by v3.c_2 { _: NotificationsCellHolder -> CellNotificationItemBinding.bind(itemView) }

    override fun setupClickListener(view: View) {
        view.findViewById<View?>(R.id.foreground_container)?.setOnClickListener {
            // getHitRect fills the new Rect with the container's bounds in its parent's
            // coordinates, and the presenter gets that rect. Nothing happens when no presenter is
            // attached.
            presenter?.onClick(Rect().also(it::getHitRect))
        }
    }

    override fun setupViews() {
        binding.apply {
            deleteButton.setOnClickListener(NotificationsCellClickListener(this@NotificationsCellHolder, 0))
            muteButton.setOnClickListener(NotificationsCellClickListener(this@NotificationsCellHolder, 1))
        }
        setupClickListener(itemView)
    }

    fun bindActions(
        actions: () -> Int,
        onItemRead: (Int) -> Unit,
        onItemRemoved: (Int) -> Unit
    ) {
        // The position provider reaches the presenter only when the presenter is a
        // NotificationsCellPresenter. With any other presenter it is dropped.
        onItemRemovedCallback = onItemRemoved
        onItemReadCallback = onItemRead
        (presenter as? NotificationsCellPresenter)?.setPositionProvider(actions)
    }

    // true shows the authorization stub instead of the notification content
    fun setAuthorized(authorized: Boolean) {
        with(binding) {
            // Offsets are reset so that a swipe left over from the item this recycled holder
            // showed before does not carry into the new binding.
            foregroundContainer.translationX = 0f
            actionsContainer.translationX = 0f

            actionsContainer.visibility = if (!authorized) View.VISIBLE else View.GONE
            foregroundContainer.visibility = if (!authorized) View.VISIBLE else View.GONE

            val authStub = itemView.findViewById<ViewStub?>(R.id.authStub)

            if (authorized) {
                // ViewStub.inflate replaces the stub with its layout, and the noAuthStubRoot
                // lookup below makes that content visible.
                authStub?.inflate()
                authStub?.visibility = View.VISIBLE

                val noAuthRoot = itemView.findViewById<View?>(R.id.noAuthStubRoot)
                noAuthRoot?.visibility = View.VISIBLE

                // The stub fills the list's height, while the notification content wraps its own.
                // Both itemView and rootLayoutView are changed so the outer and inner layouts
                // agree.
                itemView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                rootLayoutView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                val noAuthEnterButton = itemView.findViewById<Button?>(R.id.enterButton)
                noAuthEnterButton?.setOnClickListener(
                    NotificationsCellClickListener(this@NotificationsCellHolder, CLICK_RIGHT_ENTER_BUTTON)
                )
            } else {
                authStub?.visibility = View.GONE

                val noAuthRoot = itemView.findViewById<View?>(R.id.noAuthStubRoot)
                noAuthRoot?.visibility = View.GONE

                itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rootLayoutView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Heights changed by editing layoutParams in place take effect only after a new layout
            // pass.
            itemView.requestLayout()
        }
    }

    override fun setImageHeight(height: Int) = Unit
}
