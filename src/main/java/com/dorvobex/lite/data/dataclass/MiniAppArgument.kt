/*
 * Bundles the options for opening a mini app so they can travel between Android components as a
 * Parcelable. writeToParcel writes the ten properties in declaration order, with booleans as 1 or
 * 0 and source as its enum name. CREATOR reads them back in that same order, so the two must
 * change together.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable

data class MiniAppArgument(
    val url: String,
    val title: String? = null,
    val logoUrl: String? = null,
    val helpUrl: String? = null,
    val isNative: Boolean = false,
    val showWebPageTitle: Boolean = false,
    val headerActionUrl: String? = null,
    val ignoreGlobalMaintenance: Boolean = false,
    val enableShowOutage: Boolean = false,
    val source: MiniAppSource = MiniAppSource.DEFAULT,
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(url)
    parcel.writeString(title)
    parcel.writeString(logoUrl)
    parcel.writeString(helpUrl)
    parcel.writeInt(if (isNative) 1 else 0)
    parcel.writeInt(if (showWebPageTitle) 1 else 0)
    parcel.writeString(headerActionUrl)
    parcel.writeInt(if (ignoreGlobalMaintenance) 1 else 0)
    parcel.writeInt(if (enableShowOutage) 1 else 0)
    // The enum is written by name so createFromParcel can rebuild it with valueOf, which throws if
    // the name is no longer a constant.
    parcel.writeString(source.name)
  }

  companion object CREATOR : Parcelable.Creator<MiniAppArgument> {
    override fun createFromParcel(source: Parcel) =
        MiniAppArgument(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            MiniAppSource.valueOf(source.readString()!!),
        )

    override fun newArray(size: Int) = arrayOfNulls<MiniAppArgument>(size)
  }
}
