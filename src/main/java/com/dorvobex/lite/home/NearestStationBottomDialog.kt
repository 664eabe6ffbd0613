/*
 * Bottom sheet that shows the name of the station it was opened with and offers two exits: open
 * directions to that station's coordinates, or move on to the nearby stations list. The station
 * arrives through the navigation arguments and is decoded by NearestStationBottomDialogArgs. Both
 * exits close the sheet after acting.
 */
package com.dorvobex.lite.home

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.NearestStationBinding
import app.common.base.BaseBottomSheetDialog
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.openDirections
import com.dorvobex.lite.viewBinding

class NearestStationBottomDialog : BaseBottomSheetDialog() {
    override val layoutResId: Int = R.layout.bottom_dialog_nearest_station
    /**
     * Bound against contentView, so the binding is only usable once the base dialog has created
     * its view.
     */
    private val binding: NearestStationBinding by viewBinding(NearestStationBinding::bind) { contentView }
    private val args by navArgs<NearestStationBottomDialogArgs>()
    /**
     * Lazy, so the arguments are decoded on first use in onViewCreated. By then the fragment's
     * arguments are attached. A missing or null station throws at that point.
     */
    private val station: Station by lazy { args.station }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stationNameText.text = station.name

        // The same DebouncedClickListener setting is used for both buttons, so the two exits are
        // handled alike.
        binding.buttonGetDirections.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                openDirections(station.latitude, station.longitude)
                dismiss()
            }
        })

        binding.buttonViewOtherStations.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                // This action id belongs to this dialog's destination, so it is resolved before
                // dismiss removes the dialog.
                val action = NearestStationBottomDialogDirections.actionNearestStationBottomDialogToNearbyStationsFragment()
                findNavController().navigate(action)
                dismiss()
            }
        })
    }
}
