/*
 * Holds the notifications-disabled cell and routes its close and enable buttons to a replaceable
 * callback.
 */
package ru.renritec.rutubecore.ui.adapter.feed.pushdisabled

import android.view.View

import binding.BindingDelegate

import callbacks.NotificationCallback

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.databinding.LayoutNotificationDisabledBinding

class PushDisabledCellHolder(view: View) : BaseResourceHolder(view) {

    private val binding: LayoutNotificationDisabledBinding by BindingDelegate {
        LayoutNotificationDisabledBinding.bind(itemView)
    }

    /**
     * Defaults to a no-op, so clicks before a real callback is assigned do nothing.
     */
    var callback: NotificationCallback = object : NotificationCallback {
        override fun onCloseNotificationClick() {
        }

        override fun onEnableNotificationsClick() {
        }
    }

    override fun setImageHeight(dp: Int) {
    }

    override fun setupViews() {
        // The lambdas read callback at click time, so a callback assigned after setupViews still
        // takes effect.
        binding.btnPushClose.setOnClickListener {
            callback.onCloseNotificationClick()
        }
        binding.btnPushEnabled.setOnClickListener {
            callback.onEnableNotificationsClick()
        }
    }
}
