package app.station

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.StationItemBinding
import app.util.formatDistance
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.StationAvailability
import com.dorvobex.lite.data.dataclass.StationStatus
import com.dorvobex.lite.data.local.database.Station

/**
 * A row of the nearby station list: name, address, distance and status; the external icon opens
 * navigation to the station.
 */
class StationViewHolder(private val binding: StationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(station: Station, onNavigationClick: (Station) -> Unit) {
        val context = binding.root.context
        binding.stationNameTextView.text = station.name
        binding.stationAddressTextView.text = station.address
        // The distance is taken in metres: 850 shows "850 m", and 1500 shows "1.5 km".
        binding.distanceTextView.text = formatDistance(station.distanceAway)
        // Maintenance wins over coming-soon, which wins over closed and closing-soon.
        val status = when {
            station.status == StationStatus.MAINTENANCE ->
                R.string.fuel_purchase_is_under_maintenance to R.color.status_error
            station.status == StationStatus.COMINGSOON -> R.string.coming_soon to R.color.warning_700
            station.getAvailability() == StationAvailability.CLOSED -> R.string.closed to R.color.status_error
            station.getAvailability() == StationAvailability.CLOSING_SOON ->
                R.string.closing_soon to R.color.warning_700
            else -> null
        }
        // The status line is hidden when no status applies, so a recycled row never keeps an old
        // status.
        binding.stationStatusTextView.isVisible = status != null
        // Each pair holds a string resource and a colour resource. The colour is resolved against
        // this row's context.
        status?.let { (textRes, colorRes) ->
            binding.stationStatusTextView.setText(textRes)
            binding.stationStatusTextView.setTextColor(ContextCompat.getColor(context, colorRes))
        }
        binding.externalImageView.setOnClickListener { onNavigationClick(station) }
    }
}
