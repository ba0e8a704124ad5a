package ru.renritec.tv.feature.payment.pay.card.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.i3_2
import androidx.fragment.app.i0_2

import compose.setComposeContent

class CardPayFragment : i0_2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(i3_2.b)
        setComposeContent {
            RtTheme {
                CardPayScreen()
            }
        }
    }
}
