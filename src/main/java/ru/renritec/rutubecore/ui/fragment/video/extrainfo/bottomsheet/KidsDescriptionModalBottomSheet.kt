/*
 * Bottom sheet in the kids theme that shows a video description taken from the Param in its
 * arguments. When the Param has no videoDescriptionResponse, it inflates the short layout and
 * shows only the plain description. Otherwise it inflates the full layout and fills in the title,
 * the text and the publication date. onCreateView and onViewCreated test the same field, so the
 * ids looked up later belong to the layout that was inflated. onStart opens the sheet fully
 * expanded, and the close icon dismisses it.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.description.DescriptionView
import ru.renritec.rutubecore.ui.fragment.description.Param
import ru.renritec.rutubecore.utils.TimeFormatParams
import ru.renritec.rutubecore.utils.formatTimeStampToParts
import ru.renritec.app.utils.getDateTime

class KidsDescriptionModalBottomSheet : BottomSheetDialogFragment(), DescriptionView {

    /**
     * Found by id in onViewCreated; a field stays null when the inflated layout lacks that id, and
     * every write uses ?. so it then does nothing.
     */
    private var nestedContainer: NestedScrollView? = null
    private var closeDescription: ImageView? = null
    private var fullDescriptionTitle: TextView? = null
    private var fullDescriptionText: TextView? = null
    private var fullDescriptionDate: TextView? = null

    companion object {

        /**
         * Stores params as a Serializable under the PAYLOAD key that getParams reads back; build
         * the sheet through here so that key is present.
         */
        fun createWithParams(params: Param): KidsDescriptionModalBottomSheet {
            val fragment = KidsDescriptionModalBottomSheet()
            val bundler = Bundle()
            bundler.putSerializable("PAYLOAD", params)
            fragment.arguments = bundler
            return fragment
        }
    }

    private fun getParams(): Param {
        // Throws if arguments or the PAYLOAD entry is missing, because a null result cannot be
        // cast to the non-null Param.
        return arguments?.getSerializable("PAYLOAD") as Param
    }

    override fun getTheme(): Int = ru.renritec.uikit.kids.R.style.BottomSheetKidsTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val cont = inflater.inflate(R.layout.kids_fragment_description_container, container, false)
        val descriptionContainer: NestedScrollView = cont.findViewById(R.id.descriptionContainer)
        // A null videoDescriptionResponse selects the short layout; onViewCreated branches on the
        // same field, so both checks must stay in step.
        if (getParams().videoDescriptionResponse == null) {
            val shortContainer =
                inflater.inflate(R.layout.kids_fragment_description_short, descriptionContainer, false)
            descriptionContainer.addView(shortContainer)
        } else {
            val fullContainer =
                inflater.inflate(R.layout.kids_fragment_description_full, descriptionContainer, false)
            descriptionContainer.addView(fullContainer)
        }
        return cont
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of this fragment's root view; expanding it once the
        // view is attached, with skipCollapsed set, makes a downward drag hide the sheet instead
        // of stopping at peek height.
        BottomSheetBehavior.from(requireView().parent as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fullDescriptionTitle = view.findViewById(R.id.fullDescriptionTitle)
        fullDescriptionText = view.findViewById(R.id.fullDescriptionText)
        fullDescriptionDate = view.findViewById(R.id.fullDescriptionDate)

        nestedContainer = view.findViewById(R.id.nestedContainer)
        nestedContainer?.isNestedScrollingEnabled = true

        closeDescription = view.findViewById(R.id.closeDescription)
        closeDescription?.setOnClickListener {
            this@KidsDescriptionModalBottomSheet.dismiss()
        }

        val param = getParams()
        if (param.videoDescriptionResponse == null) {
            setDescription(param.description)
        } else {
            initDescriptionFull(param)
        }
    }

    private fun initDescriptionFull(param: Param) {
        // When getDateTime yields null, the date view gets an empty string; category and likes are
        // passed as null and the override ignores them.
        val dateTime = getDateTime(param.videoDescriptionResponse?.publicationTs)
        setDescriptionFull(
            param.videoDescriptionResponse?.formattedTitle,
            param.videoDescriptionResponse?.fullDescription,
            if (dateTime == null) "" else formatTimeStampToParts(dateTime, TimeFormatParams.FULL_DATE_OF_YEAR),
            null,
            null
        )
    }

    /**
     * Null leaves the text view unchanged; otherwise a newline is appended, so "Intro" is shown as
     * "Intro\n".
     */
    private fun setDescriptionFull(_fullDescription: String?) {
        if (_fullDescription == null) {
            return
        }
        val descriptionFull = "$_fullDescription\n"
        fullDescriptionText?.text = descriptionFull
    }

    override fun updateLikesDislikesVisibility(hideLikes: Boolean) {

    }

    /**
     * Used for the short layout; the text appears only if that layout also has the
     * fullDescriptionText id.
     */
    override fun setDescription(description: String) {
        fullDescriptionText?.text = description
    }

    /**
     * category and countLikes are accepted to satisfy DescriptionView but are not displayed; the
     * text goes through the private overload, which applies its null and newline rule.
     */
    override fun setDescriptionFull(
        title: String?,
        fullDescription: String?,
        date: String,
        category: String?,
        countLikes: Int?
    ) {
        fullDescriptionTitle?.text = title
        fullDescriptionDate?.text = date
        setDescriptionFull(fullDescription)
    }
}
