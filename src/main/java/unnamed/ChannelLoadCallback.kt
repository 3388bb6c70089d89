/*
 * Handles channel-list results and the search box for two screens, casting the stored target to
 * whichever screen type a callback needs. List data enters through onSuccess, which parses the
 * response string and passes it to setItems. setItems refills the shared static
 * ChannelListFragment.channelList in place, sorts it and redraws. A submitted query is routed by
 * the AllLists link flags to a background search thread, a remote URL or local filtering.
 */
package unnamed

import android.view.View

import androidx.appcompat.widget.SearchView

import com.calneza.player.UI.Activities.AllLists

open class ChannelLoadCallback : ChannelListListener, SuccessListener, SearchView.OnQueryTextListener {

    /**
     * Each method casts target on use, so a ChannelListFragment target suits only the list
     * callbacks and an AllLists target only the query callbacks; any other type throws
     * ClassCastException.
     */
    val target: Any

    constructor(o: Any) {
        target = o
    }

    override fun setItems(list: List<*>) {
        // The list is cleared and refilled rather than replaced, so every holder of the static
        // channelList sees the new items.
        val channels = ChannelListFragment.channelList
        channels.clear()
        channels.addAll(list)
        AppUtils.sortByField(StringDecoder.decode(""), channels, true)
        (target as ChannelListFragment).showChannels(true)
    }

    override fun onFilterApplied(filter: String) {
        (target as ChannelListFragment).showChannels(true)
    }

    override fun onSuccess(result: String) {
        setItems(AppUtils.toList(result))
    }

    override fun onFailure(error: Exception) {
        // The error text reaches onFilterApplied, which ignores it and redraws with whatever
        // channelList already holds.
        onFilterApplied(error.toString())
    }

    /**
     * Branches are tried in order: group link, playlist link, channel link, remote search, then
     * local filtering. The three link branches hide the results, show the shimmer and start a
     * thread whose ListResultCallback is tagged 0, 1 or 2. All branches return true, so SearchView
     * treats the submit as handled.
     */
    override fun onQueryTextSubmit(str: String?): Boolean {
        val allLists = target as AllLists
        if (allLists.isGroupLink) {
            allLists.noItems.visibility = View.GONE
            allLists.shimmerLayout.visibility = View.VISIBLE
            allLists.recyclerView.visibility = View.GONE
            allLists.progressBar.visibility = View.GONE
            allLists.shimmerLayout.startShimmer()
            val parser = ResponseParser().apply {
                listener = ListResultCallback(allLists, true, 0)
            }
            Thread(SearchTask(parser, allLists.group_key, str, 2)).start()
            return true
        } else if (allLists.isPlaylistLink) {
            allLists.noItems.visibility = View.GONE
            allLists.shimmerLayout.visibility = View.VISIBLE
            allLists.recyclerView.visibility = View.GONE
            allLists.progressBar.visibility = View.GONE
            allLists.shimmerLayout.startShimmer()
            val parser = ListParser(1).apply {
                callback = ListResultCallback(allLists, true, 1)
            }
            Thread(ListRequestTask(parser, allLists.group_key, str, 4)).start()
            return true
        } else if (allLists.isChannelLink) {
            allLists.noItems.visibility = View.GONE
            allLists.shimmerLayout.visibility = View.VISIBLE
            allLists.recyclerView.visibility = View.GONE
            allLists.progressBar.visibility = View.GONE
            allLists.shimmerLayout.startShimmer()
            val parser = ListParser(0).apply {
                callback = ListResultCallback(allLists, true, 2)
            }
            Thread(SearchTask(parser, allLists.group_key, str, 1)).start()
            return true
        } else if (ChannelAdapter.remoteSearch) {
            allLists.loading = false
            // If group_key contains the decoded string, it is cut at that string's first
            // occurrence. The query is then appended to the result after a second decoded string.
            val url = if (allLists.group_key.contains(StringDecoder.decode(""))) {
                allLists.group_key.substring(0, allLists.group_key.indexOf(StringDecoder.decode("")))
            } else {
                allLists.group_key
            }
            allLists.openUrl(StringBuilder().append(url).append(StringDecoder.decode("")).append(str).toString(), true)
            return true
        } else {
            Thread(BackgroundTask(5, allLists, str)).start()
            return true
        }
    }

    override fun onQueryTextChange(str: String?): Boolean {
        // Live filtering runs only when remote search is off and the screen is neither a group nor
        // a playlist link, so channel-link screens still filter on each keystroke. Returning false
        // leaves SearchView's default handling in place.
        if (!ChannelAdapter.remoteSearch) {
            val allLists = target as AllLists
            if (!allLists.isGroupLink && !allLists.isPlaylistLink) {
                Thread(BackgroundTask(5, allLists, str)).start()
            }
        }
        return false
    }

}
