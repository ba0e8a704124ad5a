package cellstyles

import ru.renritec.app.network.style.CellStyleImpl

/**
 * A component that holds the app's cell styles by view type (written from the TV feed adapter's
 * call): the adapter makes a cell of the style its view type names.
 */
interface CellStylesComponent {
    val cellStyles: Map<Int, CellStyleImpl>
}
