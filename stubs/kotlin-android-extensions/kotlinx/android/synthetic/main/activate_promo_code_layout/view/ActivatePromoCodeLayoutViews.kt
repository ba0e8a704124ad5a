// Stand-in for the view accessors that the Kotlin Android Extensions plugin (which Kotlin 2 no longer has)
// generated for the layout activate_promo_code_layout: each view of the layout looked up by its id under the
// view it is called on. Only the view the promo code info dialog reads.
package kotlinx.android.synthetic.main.activate_promo_code_layout.view

import android.view.View
import android.widget.TextView
import ru.renritec.app.R

val View.promoDescription: TextView get() = findViewById(R.id.promoDescription)
