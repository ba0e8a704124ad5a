/*
 * Shows a three-column grid of the device's images or videos so the user can pick one to attach.
 * The media type comes from the arguments bundle. In onViewCreated it chooses the header text and
 * the adapter, then goes to the presenter. The presenter loads the gallery in the background and
 * sends the list back through sendResults. Tapping an item hands it to the presenter and drops the
 * fragment's adapter reference.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.LayoutMediaFilesBinding
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.adapter.gallery.BaseGalleryAdapter
import ru.renritec.rutubecore.ui.adapter.gallery.ImageGalleryAdapter
import ru.renritec.rutubecore.ui.adapter.gallery.VideoGalleryAdapter
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment

class MediaFilesFragment : BaseFullFragment(), MediaFilesView {
    private val TAG by lazy { MediaFilesFragment::class.java.simpleName }
    companion object {
        /**
         * Bundle key that instance writes the MediaType under and onViewCreated reads it back
         * from.
         */
        private const val KEY_MEDIA_TYPE_SELECTED = "key_media_selected"
        private const val NUM_COLUMNS_IN_GRID = 3

        /**
         * @param type тип медиа-файлов, котоорый юзер решил прикрепить
         * @return новый фрагмент галереи
         */
        fun instance(type: MediaType): MediaFilesFragment {
            // The type is put in arguments because the framework recreates fragments through the
            // no-argument constructor and restores only the arguments bundle.
            val fragment = MediaFilesFragment()
            val arguments = Bundle()
            arguments.putSerializable(KEY_MEDIA_TYPE_SELECTED, type)
            fragment.arguments = arguments
            return fragment
        }
    }

    @InjectPresenter
    internal lateinit var presenter: MediaFilesPresenter

    /**
     * Binds to the view that already exists, so onCreateView must inflate layout_media_files.
     */
    private val binding by viewBindingFragment(LayoutMediaFilesBinding::bind)

    /**
     * Set only for IMAGE or VIDEO in onViewCreated, and nulled again after a pick.
     */
    private var adapter: BaseGalleryAdapter<*>? = null

    private var mediaType: MediaType? = null

    /**
     * Отвязать адаптер после выбора медиа-файла
     */
    private fun clearActions() {
        // After this, sendResults no longer reaches the list because it goes through this field,
        // but the RecyclerView still holds its own adapter.
        adapter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view passes through setupTransitionAnimation, and what that returns becomes
        // the fragment's view.
        return setupTransitionAnimation(inflater.inflate(R.layout.layout_media_files, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when there are no arguments, and then the when below sets neither the title nor the
        // adapter.
        mediaType = arguments?.getSerializable(KEY_MEDIA_TYPE_SELECTED) as MediaType?

        when (mediaType) {
            MediaType.IMAGE -> {
                binding.lmfHeaderTitle.text = context?.getString(R.string.upload_image_tab_name)
                // On a tap, the chosen item goes through the presenter to the root presenter, and
                // then the adapter reference is cleared.
                adapter = ImageGalleryAdapter { imageItemGallery ->
                    presenter.returnResult(imageItemGallery)
                    clearActions()
                }
            }
            MediaType.VIDEO -> {
                binding.lmfHeaderTitle.text = context?.getString(R.string.upload_video_tab_name)
                adapter = VideoGalleryAdapter { videoItemGallery ->
                    presenter.returnResult(videoItemGallery)
                    clearActions()
                }
            }
            else -> {}
        }
        val layoutManager = GridLayoutManager(context, NUM_COLUMNS_IN_GRID)
        // May be null, for example with no media type, and then the grid stays empty.
        binding.rvGallery.adapter = adapter
        binding.rvGallery.layoutManager = layoutManager
        binding.lmfBackButton.setOnClickListener {
            router()?.onBackPressed()
        }

        // Runs after the adapter field is set, so sendResults has a list to fill when the
        // background query returns.
        presenter.openMediaStore(mediaType)
        presenter.logFragmentViewCreatedEvent()
    }

    /**
     * Moxy reaches this through the presenters binder; the root presenter is null unless the host
     * activity is a CoreRootActivity, and then picks go nowhere.
     */
    @ProvidePresenter
    fun providePresernter(): MediaFilesPresenter {
        return MediaFilesPresenter(
            (activity as? CoreRootActivity)?.presenter,
            activity?.application?.contentResolver
        )
    }

    /**
     * The list is dropped when the adapter is null or not a ListAdapter; otherwise submitList
     * diffs it against the rows already shown.
     */
    override fun sendResults(mediaFiles: List<BaseMediaGallery>) {
        (adapter as? ListAdapter<BaseMediaGallery, *>)?.submitList(mediaFiles)
    }
}
