/*
 * Runs the nearby stations screen. It builds a StationAdapter whose click opens navigation to the
 * station's coordinates, feeds it paging data from StationListViewModel, and drives the refresh
 * spinner and the empty text from the adapter's load states. Pull-to-refresh asks the view model
 * to refresh through the adapter. A screen state either shows a loading overlay and then leaves
 * the screen, or shows a location error. All collection runs in the view lifecycle scope, so it
 * stops when the view is destroyed.
 */
package com.dorvobex.lite.dranelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.events.FuelNearbyStationsListView
import app.common.base.BaseFragment
import dranelin.StationListViewModel
import app.util.DebouncedClickListener
import app.util.PagingUiStateMapper
import com.dorvobex.lite.R
import app.binding.NearbyStationsBinding
import com.dorvobex.lite.openNavigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment representing a list of stations.
 */
class StationListFragment : BaseFragment<NearbyStationsBinding>() {
    private val viewModel: StationListViewModel by viewModel()
    /**
     * Assigned first in onViewCreated, because the load state listener, the refresh callback and
     * the paging collector all read it.
     */
    private lateinit var stationAdapter: StationAdapter
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> NearbyStationsBinding {
        return NearbyStationsBinding::inflate
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize adapter
        stationAdapter =
            StationAdapter(
                onNavigationClick = { station ->
                    openNavigation(
                        latitude = station.latitude,
                        longitude = station.longitude
                    )
                }
            )

        // Add load state listener for empty state handling
        stationAdapter.addLoadStateListener { combinedLoadStates ->
            val uiState = PagingUiStateMapper.toUiState(combinedLoadStates, stationAdapter)
            // The spinner and the empty text follow what PagingUiStateMapper derives from each
            // load state change. They therefore update for every load, not only for
            // pull-to-refresh.
            binding.swipeRefreshLayout.isRefreshing = uiState.isDataLoading
            binding.textViewEmptyStation.isVisible = uiState.isListEmpty
        }

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(FuelNearbyStationsListView)
            }
        })

        // Setup RecyclerView
        with(binding.recyclerStations) {
            adapter = stationAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.divider_horizontal_with_insets
                        )!!
                    )
                }
            )
        }

        // Setup SwipeRefreshLayout
        binding.swipeRefreshLayout.apply {
            // The same brand color is passed three times, so the spinner shows one color instead
            // of cycling.
            setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.brand),
                ContextCompat.getColor(requireContext(), R.color.brand),
                ContextCompat.getColor(requireContext(), R.color.brand),
            )
            setOnRefreshListener {
                // Runs in the view lifecycle scope, so any work it suspends on is cancelled when
                // the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.refresh(stationAdapter)
                }
            }
        }

        // Collect paging data from ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the latest stream feeds the adapter.
            viewModel.stationPagingFlow.collectLatest { pagingData ->
                stationAdapter.submitData(pagingData)
            }
        }

        // Listen for location state changes
        viewModel.screenState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { locationState ->
                when {
                    // Checked before locationError, so when both flags are set only this branch
                    // runs. A state with neither flag set does nothing.
                    locationState.noLocationPermission -> {
                        binding.layoutFullScreenLoading.isVisible = true
                        // The delay runs inside onEach and holds back the next state. If the view
                        // drops below STARTED, flowWithLifecycle cancels the wait and
                        // handleBackPress is not called.
                        delay(1500)
                        handleBackPress()
                    }
                    locationState.locationError -> {
                        showMessage(getString(R.string.failed_to_get_your_location_please_try_again))
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
