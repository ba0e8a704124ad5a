// Stand-in for the view accessors that the Kotlin Android Extensions plugin (which Kotlin 2 no longer has)
// generated for the layout dialog_rate: each view of the layout looked up by its id under the view it is
// called on. Only the views the rate dialog reads.
package kotlinx.android.synthetic.main.dialog_rate.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import ru.renritec.app.R

val View.drApplyBtn: Button get() = findViewById(R.id.drApplyBtn)
val View.drApplyContainer: FrameLayout get() = findViewById(R.id.drApplyContainer)
val View.drApplyMarketBtn: Button get() = findViewById(R.id.drApplyMarketBtn)
val View.drCloseBtn: Button get() = findViewById(R.id.drCloseBtn)
val View.drDescription: TextView get() = findViewById(R.id.drDescription)
val View.drEditText: EditText get() = findViewById(R.id.drEditText)
val View.drEditTextContainer: FrameLayout get() = findViewById(R.id.drEditTextContainer)
val View.drImage: ImageView get() = findViewById(R.id.drImage)
val View.drRatingBar: RatingBar get() = findViewById(R.id.drRatingBar)
val View.drStars: FrameLayout get() = findViewById(R.id.drStars)
val View.drTitle: TextView get() = findViewById(R.id.drTitle)
