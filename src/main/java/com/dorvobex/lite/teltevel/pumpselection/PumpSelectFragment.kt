/*
 * Lets the user pick a pump for the current fuel order. The view model's pump list fills a
 * four-column grid, and a tap stores the pump id in the view model before moving to the
 * fuel-amount screen. The station name tracks the current order. The toolbar hands off to the base
 * class's back handling, and the help button opens a chat.
 */
package com.dorvobex.lite.teltevel.pumpselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import analytics.events.HelpEvent
import app.common.base.BaseFragment
import app.binding.SelectPumpBinding
import fuelstock.FuelStockViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener
import app.util.navigateSafely

/**
 * Shows the station name, the available pumps to pick from and a help button.
 */
class PumpSelectFragment : BaseFragment<SelectPumpBinding>() {

    private lateinit var pumpAdapter: PumpAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelectPumpBinding
        get() = SelectPumpBinding::inflate

    private val viewModel: FuelStockViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // The help button uses an 800 ms window given to DebouncedClickListener.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(HelpEvent.FuelPumpNumberSelect)
            }
        })

        pumpAdapter = PumpAdapter {
            // The id is written to the view model before the navigation call, so the selection is
            // already stored when the action fires.
            viewModel.setSelectedPump(it.id)
            findNavController().navigateSafely(
                PumpSelectFragmentDirections.actionPumpSelectionFragmentToFuelAmountFragment()
            )
        }

        binding.pumpsRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.pumpsRecyclerView.adapter = pumpAdapter

        // This runs in the view lifecycle scope, so collection ends when the view is destroyed.
        // submitList does not suspend, so each emission simply replaces the list, and ListAdapter
        // diffs it against the previous one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pumps.collectLatest { pumpAdapter.submitList(it) }
        }

        // flowWithLifecycle pauses collection while the view is below STARTED and resumes it
        // afterwards. A null order or station sets the text to null.
        viewModel.currentFuelOrder
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { binding.stationNameText.text = it?.station?.name }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * The unused view parameter exists so this method matches the click-listener signature used by
     * the method reference.
     */
    private fun onNavigationClick(view: View) {
        handleBackPress()
    }
}
