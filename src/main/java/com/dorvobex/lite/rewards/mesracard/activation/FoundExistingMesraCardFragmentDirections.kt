/*
 * Builds the two navigation actions that leave the existing-card screen, each as a private
 * NavDirections class created by a companion factory. Each class pairs a fixed action id with an
 * arguments getter that packs its fields into a fresh Bundle on every read. Each also defines
 * equals, hashCode and toString over those same fields, so two actions with equal arguments
 * compare equal. The factories return only the NavDirections interface, so callers cannot reach
 * the concrete classes.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardFailureReason
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import java.io.Serializable

class FoundExistingMesraCardFragmentDirections {
    /**
     * Carries the flow plus three identity strings to the processing screen, and all four values
     * are non-null.
     */
    private class ActionToActivateMesraCardProcessingFragment(
        public val activationFlow: ActivateMesraCardProcessFlow,
        public val idType: String,
        public val idNumber: String,
        public val mesraCardNumber: String
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_foundExistingMesraCardFragment_to_activateMesraCardProcessingFragment

        public override val arguments: Bundle
            /**
             * The cast warning is silenced because each cast runs only in the branch where the
             * class check has shown that the type implements that interface.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The strings are stored as given, so empty defaults arrive as empty strings
                // rather than as missing keys.
                result.putString("idType", this.idType)
                result.putString("idNumber", this.idNumber)
                result.putString("mesraCardNumber", this.mesraCardNumber)
                if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
                    result.putParcelable("activationFlow", this.activationFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
                    result.putSerializable("activationFlow", this.activationFlow as Serializable)
                } else {
                    // If the type is neither Parcelable nor Serializable, every read of arguments
                    // throws.
                    throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override operator fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToActivateMesraCardProcessingFragment) return false
            if (this.activationFlow != other.activationFlow) return false
            if (this.idType != other.idType) return false
            if (this.idNumber != other.idNumber) return false
            if (this.mesraCardNumber != other.mesraCardNumber) return false
            return true
        }

        public override fun hashCode(): Int {
            // Combines the field hashes in field order with a multiplier of 31. For example, field
            // hashes 1, 2, 3 and 4 give ((1·31+2)·31+3)·31+4 = 31810.
            var result = activationFlow.hashCode()
            result = 31 * result + idType.hashCode()
            result = 31 * result + idNumber.hashCode()
            result = 31 * result + mesraCardNumber.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionFoundExistingMesraCardFragmentToActivateMesraCardProcessingFragment(activationFlow=$activationFlow, idType=$idType, idNumber=$idNumber, mesraCardNumber=$mesraCardNumber)"
    }

    /**
     * Carries an optional failure reason, where null is allowed and is the default.
     */
    private class ActionToActivateMesraFailureFragment(
        public val activateMesraCardFailureReason: ActivateMesraCardFailureReason? = null
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_foundExistingMesraCardFragment_to_activateMesraFailureFragment

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null reason is still stored under its key, as null. If the type were neither
                // Parcelable nor Serializable, the key would simply be left out instead of
                // throwing, which differs from the processing action.
                if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java)) {
                    result.putParcelable("activateMesraCardFailureReason",
                            this.activateMesraCardFailureReason as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java)) {
                    result.putSerializable("activateMesraCardFailureReason",
                            this.activateMesraCardFailureReason as Serializable?)
                }
                return result
            }

        public override operator fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToActivateMesraFailureFragment) return false
            if (this.activateMesraCardFailureReason !=
                    other.activateMesraCardFailureReason) return false
            return true
        }

        /**
         * A null reason hashes to 0, which is consistent with equals treating two actions built
         * without a reason as equal.
         */
        public override fun hashCode(): Int = activateMesraCardFailureReason?.hashCode() ?: 0

        public override fun toString(): String =
            "ActionFoundExistingMesraCardFragmentToActivateMesraFailureFragment(activateMesraCardFailureReason=$activateMesraCardFailureReason)"
    }

    companion object {
        /**
         * Only activationFlow is required, and the three strings default to empty.
         */
        public fun actionFoundExistingMesraCardFragmentToActivateMesraCardProcessingFragment(
            activationFlow: ActivateMesraCardProcessFlow,
            idType: String = "",
            idNumber: String = "",
            mesraCardNumber: String = ""
        ): NavDirections = ActionToActivateMesraCardProcessingFragment(activationFlow, idType, idNumber,
                mesraCardNumber)

        public fun actionFoundExistingMesraCardFragmentToActivateMesraFailureFragment(
            activateMesraCardFailureReason: ActivateMesraCardFailureReason? = null
        ): NavDirections =
                ActionToActivateMesraFailureFragment(activateMesraCardFailureReason)
    }
}
