/*
 * Shows the inbox messages from BrazeService in a vertical list, with pull-to-refresh, an
 * empty-state text, a help button that opens support chat, and a divider under the app bar. Two
 * service flows are collected only while the view lifecycle is at least started. The message list
 * drives the adapter and what is visible, and a boolean drives the refresh spinner through
 * startLoading and stopLoading. Tapping a row navigates to the details screen with that message.
 */
package com.dorvobex.lite.inbox

import analytics.SupportEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.braze.BrazeService
import com.dorvobex.lite.data.dataclass.InboxMessage
import app.binding.InboxListBinding
import kotlin.math.abs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import app.util.DebouncedClickListener
import app.util.navigateSafely

class InboxListFragment : BaseFragment<InboxListBinding>() {

    private val brazeService: BrazeService by inject()

    /**
     * Assigned in onViewCreated before the inbox collector starts, because that collector calls
     * submitList on it.
     */
    private lateinit var inboxMessageAdapter: InboxMessageAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InboxListBinding =
        InboxListBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding.helpButton.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(SupportEvent.InboxOpenMessage)
            }
        })

        // With a totalScrollRange of 200, an offset of -200 hides the divider and -50 shows it. An
        // offset of 0, meaning fully expanded, leaves its visibility unchanged.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                when {
                    // Hide the divider once the app bar is fully collapsed
                    appBarLayout != null && abs(verticalOffset) == appBarLayout.totalScrollRange ->
                        binding.viewDivider.visibility = View.GONE
                    verticalOffset != 0 -> binding.viewDivider.visibility = View.VISIBLE
                }
            }
        })

        // The row click hands over the tapped message, which becomes the navigation argument of
        // the details action.
        inboxMessageAdapter = InboxMessageAdapter {
            navigateSafely(findNavController(),
                InboxListFragmentDirections.actionInboxListFragmentToInboxDetailsFragment(it))
        }

        binding.inboxListRecyclerView.apply {
            this.adapter = inboxMessageAdapter
            this.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // flowWithLifecycle stops collecting below the started state and restarts above it, and
        // launchIn on the view's lifecycleScope cancels the job when the view is destroyed, so
        // binding is only touched while the view exists.
        brazeService.inboxMessages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { inboxList ->
                binding.textViewEmptyInbox.isVisible = inboxList.isEmpty()
                binding.inboxListRecyclerView.isVisible = inboxList.isNotEmpty()
                // This sets the divider by list emptiness and the offset listener also sets it, so
                // whichever runs last decides its visibility.
                binding.viewDivider.isVisible = inboxList.isNotEmpty()
                inboxMessageAdapter.submitList(inboxList)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // True shows the refresh indicator and false hides it. After a pull gesture, the spinner
        // stays until this flow emits false.
        brazeService.unreadFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isLoading ->
                if (isLoading) {
                    startLoading()
                } else {
                    stopLoading()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The same colour is passed three times, so the spinner does not cycle through colours.
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.brand),
            ContextCompat.getColor(requireContext(), R.color.brand),
            ContextCompat.getColor(requireContext(), R.color.brand)
        )

        // Only asks the service to load; the spinner shown by the gesture is cleared by the
        // collector above.
        binding.swipeRefreshLayout.setOnRefreshListener {
            brazeService.setInboxLoading()
        }
    }

    override fun startLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun stopLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

}
