/*
 * Shows a paged list of points history entries and opens a receipt screen when one is tapped. The
 * view model's paging data is collected into the adapter. The adapter's load states are debounced
 * and turned into the refresh spinner, the empty-list text and errors passed back to the view
 * model. Both collections run in the view lifecycle scope, so they start in onViewCreated and end
 * with the view.
 */
package com.dorvobex.lite.rewards.pointshistory

import analytics.events.HelpTopic
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.ErrorMapper
import app.util.PagingUiStateMapper
import app.util.navigateSafely
import app.binding.PointsHistoryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointshistory.PointHistoryViewModel

class MesraPointsHistoryFragment : BaseFragment<PointsHistoryBinding>() {

    companion object {
        /**
         * A load state must stay unchanged for 100 ms before it reaches the UI, so quick changes
         * collapse into the last one.
         */
        private const val DEBOUNCE_TIMEOUT_MS = 100L
    }

    private val viewModel: PointHistoryViewModel by viewModel()
    /**
     * Built on first use in onViewCreated; a tap navigates to the receipt screen with the tapped
     * entry as its argument.
     */
    private val adapter: MesraPointHistoryAdapter by lazy {
        MesraPointHistoryAdapter { pointHistory ->
            findNavController().navigateSafely(
                MesraPointsHistoryFragmentDirections.actionMesraPointsHistoryFragmentToMesraPointReceiptFragment(
                    pointHistory
                )
            )
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PointsHistoryBinding {
        return PointsHistoryBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(HelpTopic.LoyaltyHistory)
            }
        })

        binding.pointsHistoryList.adapter = adapter

        // Reloads from the first page; the spinner is then driven by the load-state collector
        // below rather than by this listener.
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }

        // Collection pauses while the view lifecycle is below STARTED. Launching in the view scope
        // stops it once the view is destroyed, so the binding is not touched afterwards.
        adapter.loadStateFlow
            .debounce(DEBOUNCE_TIMEOUT_MS)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { loadState ->
                val uiState = PagingUiStateMapper.toUiState(loadState, adapter)
                binding.swipeRefresh.isRefreshing = uiState.isDataLoading

                // Hidden while loading or on error, so the empty text never shows during a refresh
                // or over a failed load.
                val isEmpty = !uiState.isDataLoading && !uiState.isError && uiState.isListEmpty
                binding.textViewEmptyPointHistory.isVisible = isEmpty

                // First error found across the source and combined load states
                val errorState = loadState.source.refresh as? LoadState.Error
                    ?: loadState.source.prepend as? LoadState.Error
                    ?: loadState.refresh as? LoadState.Error
                    ?: loadState.prepend as? LoadState.Error
                    ?: loadState.append as? LoadState.Error
                    ?: loadState.source.append as? LoadState.Error

                // Only the first error in the order above is reported. A later debounced state
                // that still carries an error reports it again.
                errorState?.error?.let { error ->
                    viewModel.emitError(ErrorMapper.toAppError(Exception(error)))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // collectLatest cancels a pending submitData when a newer PagingData arrives, so the
        // adapter always moves to the latest generation.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingData.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }
}
