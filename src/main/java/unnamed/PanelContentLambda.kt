package unnamed

import androidx.compose.runtime.Composer

/**
 * The body of the TV submenu panel (the block its rememberComposableLambda holds), written from the
 * dialog's call: [header] and then [footer], both composable lambdas in their compiled
 * (composer, changed) form.
 */
@Suppress("UNUSED_PARAMETER")
fun PanelContentLambda(
    header: Function2<Any?, Any?, Any?>,
    footer: Function2<Any?, Any?, Any?>,
    kind: Byte,
): (Composer, Int) -> Unit = { composer, _ ->
    header.invoke(composer, 0)
    footer.invoke(composer, 0)
}
