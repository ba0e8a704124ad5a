// Written from the R8-merged code of ViewUtils.showTvProgramScreen and its callers (the states and calls it makes).
package ru.renritec.player.plugin.renritec.tv.programs.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.renritec.player.plugin.renritec.tv.programs.data.model.channels.BroadcastInfoResponse
import ru.renritec.player.plugin.renritec.tv.programs.data.model.channels.NetworkBroadcastItem
import unnamed.DomainCategory
import unnamed.DomainChannel
import unnamed.ProgramItem
import unnamed.TvProgramApi
import unnamed.TvScheduleLoader

/**
 * Which of the guide's three columns has focus. Back moves from programs to channels, and from
 * channels to categories.
 */
enum class FocusedSection { CATEGORIES, CHANNELS, PROGRAMS }

data class ChannelsPagingState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val next: String? = null,
    val previous: String? = null,
)

data class ProgramsState(
    val programs: List<ProgramItem> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)

class TvProgramViewModel internal constructor(private val api: TvProgramApi) : ViewModel() {

    private val categories = MutableStateFlow<List<DomainCategory>>(emptyList())
    private val focusedSection = MutableStateFlow(FocusedSection.CATEGORIES)
    private val programs = MutableStateFlow(ProgramsState())
    private val selectedCategory = MutableStateFlow<Int?>(null)
    private val channels = MutableStateFlow<List<DomainChannel>>(emptyList())
    private val selectedChannel = MutableStateFlow<String?>(null)
    private val channelsPaging = MutableStateFlow(ChannelsPagingState())

    val categoriesState: StateFlow<List<DomainCategory>> = categories
    val focusedSectionState: StateFlow<FocusedSection> = focusedSection
    val programsState: StateFlow<ProgramsState> = programs
    val selectedCategoryState: StateFlow<Int?> = selectedCategory
    val channelsState: StateFlow<List<DomainChannel>> = channels
    val selectedChannelState: StateFlow<String?> = selectedChannel
    val channelsPagingState: StateFlow<ChannelsPagingState> = channelsPaging

    private var channelsJob: Job? = null
    private var programsJob: Job? = null

    /** Started by the screen's LaunchedEffect, keyed by the title. */
    fun loadCategories() {
        viewModelScope.launch {
            // A failed request leaves the categories as they were and shows no error.
            val loaded = runCatching { api.getCategories().results.map { DomainCategory(it.id, it.name) } }.getOrNull()
                ?: return@launch
            categories.value = loaded
            // Only the first load focuses a category. Focusing it loads that category's channels.
            if (selectedCategory.value == null) loaded.firstOrNull()?.let { onCategoryFocus(it.id) }
        }
    }

    fun onBack() {
        focusedSection.value = when (focusedSection.value) {
            FocusedSection.PROGRAMS -> FocusedSection.CHANNELS
            else -> FocusedSection.CATEGORIES
        }
    }

    fun onCategoryFocus(categoryId: Int) {
        focusedSection.value = FocusedSection.CATEGORIES
        // Focusing the selected category again only moves the focus and reloads nothing.
        if (selectedCategory.value == categoryId) return
        selectedCategory.value = categoryId
        loadChannels(null)
    }

    fun onChannelFocus(channelId: String) {
        focusedSection.value = FocusedSection.CHANNELS
        if (selectedChannel.value == channelId) return
        selectedChannel.value = channelId
        reloadTvPrograms()
    }

    fun onChannelClick(channelId: String) {
        // Focus moves to CHANNELS first and then to PROGRAMS, so the click ends on the programs
        // column.
        onChannelFocus(channelId)
        focusedSection.value = FocusedSection.PROGRAMS
    }

    fun onTvProgramClick() {
        focusedSection.value = FocusedSection.PROGRAMS
    }

    fun reloadChannelsWithTvPrograms() {
        loadChannels(null)
    }

    fun loadNextChannelsPage() {
        channelsPaging.value.next?.let { loadChannels(it) }
    }

    fun loadPreviousChannelsPage() {
        channelsPaging.value.previous?.let { loadChannels(it) }
    }

    fun reloadTvPrograms() {
        val channelId = selectedChannel.value ?: return
        programsJob?.cancel()
        // The old schedule is cleared at once, so the previous channel's programs do not stay on
        // screen while the new ones load.
        programs.value = ProgramsState(isLoading = true)
        programsJob = viewModelScope.launch {
            // Today's date in the device's time zone. Locale.US keeps the digits ASCII.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            programs.value = runCatching { TvScheduleLoader(api, channelId, date).invoke(this) }
                .fold({ ProgramsState(programs = it.programs) }, { ProgramsState(hasError = true) })
        }
    }

    /** A null url loads the first page of the selected category; otherwise the page link itself. */
    private fun loadChannels(url: String?) {
        val categoryId = selectedCategory.value ?: return
        channelsJob?.cancel()
        // The paging links are kept while a page loads, so next and previous stay usable if this
        // load fails.
        channelsPaging.value = channelsPaging.value.copy(isLoading = true, hasError = false)
        channelsJob = viewModelScope.launch {
            runCatching<BroadcastInfoResponse> {
                if (url == null) api.getBroadcastInfo(categoryId, selectedChannel.value.orEmpty(), "tv", true)
                else api.getBroadcastInfoByUrl(url, "tv", true)
            }.onSuccess { response ->
                val now = System.currentTimeMillis()
                channels.value = response.results.orEmpty().map { toChannel(it, now) }.distinct()
                // The new paging state's defaults turn isLoading and hasError off again.
                channelsPaging.value = ChannelsPagingState(next = response.next, previous = response.previous)
                // Only a first page selects its first channel and loads its schedule. Paging
                // through the list keeps the selected channel.
                if (url == null) channels.value.firstOrNull()?.let { selectedChannel.value = it.id; reloadTvPrograms() }
            }.onFailure {
                channelsPaging.value = channelsPaging.value.copy(isLoading = false, hasError = true)
            }
        }
    }

    private fun toChannel(item: NetworkBroadcastItem, now: Long): DomainChannel {
        // The current program is the first schedule entry whose start and stop both parse and
        // whose inclusive range holds now.
        val current = item.schedule.firstOrNull { brief ->
            val start = parseMillis(brief.start)
            val stop = parseMillis(brief.stop)
            start != null && stop != null && now in start..stop
        }
        val time = current?.let {
            val format = SimpleDateFormat("HH:mm", Locale.US)
            "${format.format(Date(parseMillis(it.start)!!))}-${format.format(Date(parseMillis(it.stop)!!))}"
        }.orEmpty()
        return DomainChannel(item.id, time, item.author.avatarUrl.orEmpty(), current?.title ?: item.title)
    }

    private fun parseMillis(isoDateTime: String?): Long? {
        if (isoDateTime.isNullOrEmpty()) return null
        return runCatching {
            // The pattern's Z takes an offset without a colon, so the regex drops the colon of a
            // trailing offset: "+03:00" becomes "+0300". A string that does not parse gives null.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .parse(isoDateTime.replace(Regex("(?<=[+-]\\d{2}):(?=\\d{2}$)"), ""))?.time
        }.getOrNull()
    }
}
