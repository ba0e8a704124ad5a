/*
 * Lists image or video files from the media store in a three-column grid and hands the tapped one
 * back through the presenter. The media type comes from the arguments set by instance() and picks
 * the header title and the adapter. Then openMediaStore starts loading, and the presenter delivers
 * the items through sendResults. The back button pops the fragment.
 */
package ru.renritec.app.ui.fragment.profile.mediafile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.renritec.app.R
import ru.renritec.app.model.gallery.BaseMediaGallery
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.adapter.gallery.BaseGalleryAdapter
import ru.renritec.app.ui.adapter.gallery.ImageGalleryAdapter
import ru.renritec.app.ui.adapter.gallery.VideoGalleryAdapter
import ru.renritec.app.ui.fragment.base.BaseFullFragment

class MediaFilesFragment: BaseFullFragment(), MediaFilesView {

    companion object {

        /**
         * Arguments key under which instance() stores the MediaType.
         */
        private const val KEY_SELECTED_MEDIA_TYPE = "key_media_selected"

        /**
         * Puts the type in the arguments bundle, so it is read back in onViewCreated and survives
         * fragment recreation.
         */
        fun instance(type: MediaType): MediaFilesFragment {
            val frg = MediaFilesFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_SELECTED_MEDIA_TYPE, type)
            frg.arguments = bundle
            return frg
        }

    }

    /**
     * Filled by the MVP library using providePresernter.
     */
    @InjectPresenter
    internal lateinit var presenter: MediaFilesPresenter

    private val TAG: String by lazy { MediaFilesFragment::class.java.simpleName }
    private var adapter: BaseGalleryAdapter<*>? = null
    private var mediaType: MediaType? = null

    /**
     * The RecyclerView keeps its adapter. With this field null, later sendResults calls submit
     * nothing.
     */
    private fun clearActions() {
        adapter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_media_files, container, false)
        return view.setupTransitionAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the argument is missing. The when then sets no adapter, and the grid stays
        // empty.
        mediaType = arguments?.getSerializable(KEY_SELECTED_MEDIA_TYPE) as MediaType?
        when (mediaType) {
            MediaType.IMAGE -> {
                requireView().findViewById<TextView>(R.id.lmfHeaderTitle)?.text = context?.getString(R.string.upload_image_tab_name)
                adapter = ImageGalleryAdapter {
                    // A tap sends the item to the presenter, and then this fragment stops feeding
                    // the adapter.
                    presenter.returnResult(it)
                    clearActions()
                }
            }
            MediaType.VIDEO -> {
                requireView().findViewById<TextView>(R.id.lmfHeaderTitle)?.text = context?.getString(R.string.upload_video_tab_name)
                adapter = VideoGalleryAdapter {
                    presenter.returnResult(it)
                    clearActions()
                }
            }
            else -> {}
        }

        // Three columns per row.
        val manager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvGallery)?.adapter = this.adapter
        requireView().findViewById<RecyclerView>(R.id.rvGallery)?.layoutManager = manager

        requireView().findViewById<ImageButton>(R.id.lmfBackButton)?.setOnClickListener {
            router()?.popFragment()
        }

        // Results arrive through sendResults, so the adapter must be set before this call.
        presenter.openMediaStore(mediaType)
    }

    @ProvidePresenter
    fun providePresernter(): MediaFilesPresenter {
        // The activity presenter is null when the host is not a RootActivity.
        return MediaFilesPresenter(
            (lifecycleActivity as? RootActivity)?.presenter,
            lifecycleActivity?.application?.contentResolver
        )
    }

    /**
     * Submits the items to whichever gallery adapter is set. When the adapter is null (unknown
     * type, or after a pick), nothing happens.
     */
    override fun sendResults(mediaFiles: List<BaseMediaGallery>) {
        // the gallery adapters are list adapters over gallery items
        @Suppress("UNCHECKED_CAST")
        val listAdapter = adapter as ListAdapter<BaseMediaGallery, *>?
        listAdapter?.submitList(mediaFiles)
    }

}
