/*
 * Builds the navigation step from the physical Mesra card linking screen to the activation
 * processing screen, carrying an activation flow and three identity strings. The companion factory
 * is the only way to get one, because both the outer constructor and the data class are private.
 * The arguments getter packs the four values into a new Bundle each time it is read.
 */
package com.dorvobex.lite.rewards.mesracard.linkphysicalcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import java.io.Serializable

class LinkPhysicalMesraCardFragmentDirections private constructor() {
    private data class ActionLinkPhysicalMesraCardFragmentToActivateMesraCardProcessingFragment(
        val activationFlow: ActivateMesraCardProcessFlow,
        val idType: String = "",
        val idNumber: String = "",
        val mesraCardNumber: String = "",
    ) :
        NavDirections {
        /**
         * Navigation resolves this action resource id to the destination; the Bundle below travels
         * with it.
         */
        override val actionId: Int =
            R.id.action_linkPhysicalMesraCardFragment_to_activateMesraCardProcessingFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The three strings are always stored, even at their empty-string defaults, so the
                // keys are present on every navigation.
                result.putString("idType", this.idType)
                result.putString("idNumber", this.idNumber)
                result.putString("mesraCardNumber", this.mesraCardNumber)
                // The storage method is picked from the class of ActivateMesraCardProcessFlow:
                // Parcelable is checked first and Serializable second. If it is neither, the
                // exception is thrown when arguments is read, not when the directions object is
                // created.
                if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
                    result.putParcelable("activationFlow", this.activationFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
                    result.putSerializable(
                        "activationFlow",
                        this.activationFlow as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
    companion object {
        /**
         * Only activationFlow is required; callers that leave out the ID fields send empty strings
         * under those keys.
         */
        fun actionLinkPhysicalMesraCardFragmentToActivateMesraCardProcessingFragment(
            activationFlow: ActivateMesraCardProcessFlow,
            idType: String = "",
            idNumber: String = "",
            mesraCardNumber: String = "",
        ): NavDirections =
            ActionLinkPhysicalMesraCardFragmentToActivateMesraCardProcessingFragment(
                activationFlow,
                idType,
                idNumber,
                mesraCardNumber
            )
    }
}
