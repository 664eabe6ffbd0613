/*
 * Models a station as one Room row, a Gson-mapped JSON object and a hand-written Parcelable, and
 * works out from its fields whether it is open now, where its geofence centre lies, and whether it
 * is in range or under maintenance. writeToParcel and Creator are two halves of one fixed field
 * order, so a change to one must be matched in the other. distanceAway and pumps are marked
 * @Ignore, so they are not stored as columns but do travel in parcels.
 */
package com.dorvobex.lite.data.local.database

import app.list.ListItem
import android.location.Location
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import com.dorvobex.lite.data.dataclass.Pump
import com.dorvobex.lite.data.dataclass.StationAvailability
import com.dorvobex.lite.data.dataclass.StationFeature
import com.dorvobex.lite.data.dataclass.StationOperatingHours
import com.dorvobex.lite.data.dataclass.StationStatus
import com.dorvobex.lite.data.dataclass.StoreStatus
import com.dorvobex.lite.data.dataclass.VendorType
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * The geofence columns default to 0.0, which geofenceLocation treats as unset; distanceAway starts
 * at 0f until a caller sets it, so isInRadius is true for any positive radius until then.
 */
@Entity
data class Station @JvmOverloads constructor(
    @PrimaryKey
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @ColumnInfo(defaultValue = "0.0")
    @SerializedName("geofenceLatitude")
    val geofenceLatitude: Double,

    @ColumnInfo(defaultValue = "0.0")
    @SerializedName("geofenceLongitude")
    val geofenceLongitude: Double,

    @SerializedName("operatingHours")
    val operatingHours: List<StationOperatingHours>,

    @SerializedName("status")
    var status: StationStatus,

    @SerializedName("storeStatus")
    var storeStatus: StoreStatus?,

    @SerializedName("geofenceRadius")
    val geofenceRadius: Int,

    @SerializedName("isOperating24Hours")
    val isOperating24Hours: Boolean,

    @SerializedName("vendorType")
    val vendorType: VendorType?,

    @Ignore
    var distanceAway: Float = 0f,

    @Ignore
    @SerializedName("pumps")
    val pumps: ArrayList<Pump> = arrayListOf(),

    @SerializedName("features")
    val features: List<StationFeature>,

    ) : ListItem, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reordering on either side
     * shifts every later value onto the wrong field.
     */
    class Creator : Parcelable.Creator<Station> {
        override fun createFromParcel(parcel: Parcel): Station {
            // The non-null assertion throws if the parcel holds a null string here, so these
            // fields must always have been written as non-null.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val address = parcel.readString()!!
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val geofenceLatitude = parcel.readDouble()
            val geofenceLongitude = parcel.readDouble()

            val operatingHoursSize = parcel.readInt()
            val operatingHours = mutableListOf<StationOperatingHours>()
            repeat(operatingHoursSize) {
                operatingHours.add(parcelableCreator<StationOperatingHours>().createFromParcel(parcel))
            }

            // Enums travel by name, so valueOf throws IllegalArgumentException if the parcel
            // carries a name the enum does not define.
            val status = StationStatus.valueOf(parcel.readString()!!)
            // A flag of 1 means an enum name follows; 0 means nothing follows, so the name is only
            // read when it was written.
            val hasStoreStatus = parcel.readInt() != 0
            val storeStatus = if (hasStoreStatus) StoreStatus.valueOf(parcel.readString()!!) else null

            val geofenceRadius = parcel.readInt()
            val isOperating24Hours = parcel.readInt() != 0
            val hasVendorType = parcel.readInt() != 0
            val vendorType = if (hasVendorType) VendorType.valueOf(parcel.readString()!!) else null
            // distanceAway is kept across a parcel even though Room does not store it.
            val distanceAway = parcel.readFloat()

            // Each list is a count followed by that many elements, each read with the element
            // type's own creator.
            val pumpsSize = parcel.readInt()
            val pumps = ArrayList<Pump>()
            repeat(pumpsSize) {
                pumps.add(parcelableCreator<Pump>().createFromParcel(parcel))
            }

            val featuresSize = parcel.readInt()
            val features = mutableListOf<StationFeature>()
            repeat(featuresSize) {
                features.add(parcelableCreator<StationFeature>().createFromParcel(parcel))
            }

            return Station(
                id,
                name,
                address,
                latitude,
                longitude,
                geofenceLatitude,
                geofenceLongitude,
                operatingHours,
                status,
                storeStatus,
                geofenceRadius,
                isOperating24Hours,
                vendorType,
                distanceAway,
                pumps,
                features,
            )
        }

        override fun newArray(size: Int): Array<Station?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Station> = Creator()
    }

    /**
     * Returns OPEN for 24-hour stations; otherwise it finds today's entry and the time slot
     * holding the current minute, returning CLOSING_SOON within the last 60 minutes of that slot
     * and CLOSED when there is no entry for today or no slot matches.
     */
    fun getAvailability(): StationAvailability {
        // Uses a fixed zone, so the result follows Kuala Lumpur time whatever the device's own
        // zone is.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kuala_Lumpur"))
        if (isOperating24Hours) return StationAvailability.OPEN

        // Only the first entry whose day matches today is used.
        val currentOperatingDay = this
            .operatingHours
            .firstOrNull { it.day == calendar.apiDayOfWeek }

        if (currentOperatingDay != null) {
            val currentMinute = calendar.minuteOfDay

            // True when tomorrow's first entry has a slot starting at minute 0, meaning opening
            // hours run on past midnight.
            val hasNextDayTimeSlot0 = this
                .operatingHours
                .firstOrNull { it.day == calendar.nextApiDayOfWeek }
                ?.timeSlots
                ?.firstOrNull { it.from == 0 } != null

            // Slots are half-open [from, to) in minutes of the day, and the first slot holding the
            // current minute decides the result.
            for (timeSlot in currentOperatingDay.timeSlots) {
                val from = timeSlot.from
                val to = timeSlot.to

                if (currentMinute < to && from <= currentMinute) {
                    // A slot ending at midnight stays open when the next day opens at midnight
                    return if (to == 1440 && to - currentMinute <= 60 && hasNextDayTimeSlot0)
                        StationAvailability.OPEN
                    else
                        if (to - currentMinute > 60)
                            StationAvailability.OPEN
                        else
                            StationAvailability.CLOSING_SOON
                }
            }
        }
        return StationAvailability.CLOSED
    }

    /**
     * Each coordinate falls back to the station's own coordinate separately when its geofence
     * value is 0.0.
     */
    val geofenceLocation
        get() = Location("").also {
            it.latitude = if (geofenceLatitude == 0.0) latitude else geofenceLatitude
            it.longitude = if (geofenceLongitude == 0.0) longitude else geofenceLongitude
        }

    val isActive
        get() = status != StationStatus.INACTIVE

    /**
     * Requires ACTIVE status, so any other status, maintenance included, gives false whatever the
     * hours are.
     */
    val isOpen
        get() = status == StationStatus.ACTIVE && (
            getAvailability() == StationAvailability.OPEN ||
                getAvailability() == StationAvailability.CLOSING_SOON
            )

    /**
     * The distance must be non-negative and strictly below the radius, so a radius of 0 never
     * matches.
     */
    val isInRadius
        get() = distanceAway >= 0 && distanceAway < geofenceRadius

    /**
     * True if the station's status is MAINTENANCE, if its vendor's flag is set, or if every
     * station is under maintenance; a null vendorType or any vendor other than SENTINEL and SETEL
     * is checked against the Sapura flag.
     */
    fun isMaintenance(maintenanceState: MaintenanceState) =
        status == StationStatus.MAINTENANCE || when (vendorType) {
            VendorType.SENTINEL -> maintenanceState.isVendorSentinel
            VendorType.SETEL -> maintenanceState.isVendorSetel
            else -> maintenanceState.isVendorSapura
        } || maintenanceState.isAllStationsUnderMaintenance()

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Nullable enums are written as a 1/0 flag followed by the name only when present, and lists
     * as a size followed by their elements.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeDouble(geofenceLatitude)
        parcel.writeDouble(geofenceLongitude)

        // Write operatingHours list
        parcel.writeInt(operatingHours.size)
        operatingHours.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(status.name)

        // Handle nullable storeStatus
        if (storeStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(storeStatus!!.name)
        }

        parcel.writeInt(geofenceRadius)
        parcel.writeInt(if (isOperating24Hours) 1 else 0)

        // Handle nullable vendorType
        if (vendorType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(vendorType.name)
        }

        parcel.writeFloat(distanceAway)

        // Write pumps list
        parcel.writeInt(pumps.size)
        pumps.forEach { it.writeToParcel(parcel, flags) }

        // Write features list
        parcel.writeInt(features.size)
        features.forEach { it.writeToParcel(parcel, flags) }
    }
}

// Day of week of the following day, counted like apiDayOfWeek
val Calendar.nextApiDayOfWeek get() = get(Calendar.DAY_OF_WEEK).rem(7)

// Day of week counted from Sunday = 0
val Calendar.apiDayOfWeek get() = this[Calendar.DAY_OF_WEEK] - 1

/**
 * Minutes since midnight, from 0 to 1439; for example, 14:30 gives 870.
 */
val Calendar.minuteOfDay get() = this[Calendar.HOUR_OF_DAY] * 60 + this[Calendar.MINUTE]
