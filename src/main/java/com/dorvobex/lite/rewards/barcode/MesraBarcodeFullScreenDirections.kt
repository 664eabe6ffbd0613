/*
 * Builds the navigation actions that leave the barcode screen. The fail action carries no
 * arguments, and the success action stores its MesraPointEarning in a Bundle under
 * "mesraPointEarning". The private constructor leaves the companion factories as the only entry
 * points.
 */
package com.dorvobex.lite.rewards.barcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.MesraPointEarning
import java.io.Serializable

class MesraBarcodeFullScreenDirections private constructor() {
    /**
     * Private, so callers only ever receive it through the companion as a plain NavDirections.
     */
    private data class ActionMesraBarcodeFullscreenToMesraBarcodeScanSuccess(
        val mesraPointEarning: MesraPointEarning
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_mesraBarcodeFullscreen_to_mesraBarcodeScanSuccess

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check uses the declared class, not the runtime object; if the class were
                // both Parcelable and Serializable, the Parcelable branch would win.
                if (Parcelable::class.java.isAssignableFrom(MesraPointEarning::class.java)) {
                    result.putParcelable("mesraPointEarning", this.mesraPointEarning as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MesraPointEarning::class.java)) {
                    result.putSerializable("mesraPointEarning", this.mesraPointEarning as
                            Serializable)
                } else {
                    // This is thrown when arguments is read during navigation, not when the
                    // direction object is created.
                    throw UnsupportedOperationException(MesraPointEarning::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Only the action id is carried, with an empty arguments bundle.
         */
        fun actionMesraBarcodeFullscreenToMesraBarcodeScanFail(): NavDirections =
                ActionOnlyNavDirections(R.id.action_mesraBarcodeFullscreen_to_mesraBarcodeScanFail)

        fun actionMesraBarcodeFullscreenToMesraBarcodeScanSuccess(mesraPointEarning:
                MesraPointEarning): NavDirections = ActionMesraBarcodeFullscreenToMesraBarcodeScanSuccess(mesraPointEarning)
    }
}
