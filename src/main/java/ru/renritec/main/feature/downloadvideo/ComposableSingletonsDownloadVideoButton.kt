/*
 * Holds ten stored composable lambdas, each of which renders DownloadVideoButton with one fixed
 * DownloadButtonState and takes no input. The five states Active, Inactive, Downloading,
 * Downloaded and Awaiting are each covered by two lambdas with identical bodies. Because each
 * lambda is a val on a singleton, one instance per state is created once and reused on every read.
 */
package ru.renritec.main.feature.downloadvideo

import androidx.compose.runtime.Composable
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadButtonState

/**
 * Composable content showing the download button in each of its states.
 */
object ComposableSingletonsDownloadVideoButtonKt {

  /**
   * Active state; lambda2 produces the same output.
   */
  internal val lambda1: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Active)
  }

  internal val lambda2: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Active)
  }

  internal val lambda3: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Inactive)
  }

  internal val lambda4: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Inactive)
  }

  /**
   * Downloading state; lambda6 renders the same button.
   */
  internal val lambda5: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Downloading)
  }

  internal val lambda6: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Downloading)
  }

  internal val lambda7: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Downloaded)
  }

  internal val lambda8: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Downloaded)
  }

  /**
   * Awaiting state; paired with lambda10, which is the last of the ten.
   */
  internal val lambda9: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Awaiting)
  }

  internal val lambda10: @Composable () -> Unit = {
    DownloadVideoButton(DownloadButtonState.Awaiting)
  }
}
