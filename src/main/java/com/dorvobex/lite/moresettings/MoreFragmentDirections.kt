/*
 * Builds the NavDirections objects for the actions that leave the More screen, so callers pass a
 * NavController a typed object instead of a raw action id. Argument-free actions wrap their action
 * id in ActionOnlyNavDirections, and the global KYC-verified sheet is delegated to
 * NavGraphMoreDirections. The KYC status action is the only one with arguments. Its private class
 * keeps source, rejectCode and kycStatus, packs them into a Bundle whenever arguments is read, and
 * compares and hashes by those three values.
 */
package com.dorvobex.lite.moresettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMoreDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.KycVerificationStatus
import java.io.Serializable

class MoreFragmentDirections {

    companion object Companion {
        fun actionMoreFragmentToAboutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_aboutFragment)

        fun actionMoreFragmentToChangeLanguageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_changeLanguageFragment)

        fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections =
            NavGraphMoreDirections.actionGlobalKycVerifiedBottomSheetDialogFragment()

        /**
         * source and rejectCode may be null and are stored as given, while kycStatus is always
         * required.
         */
        fun actionMoreFragmentToKycStatusFragment(
            source: String?,
            rejectCode: String?,
            kycStatus: KycVerificationStatus
        ): NavDirections = ActionMoreFragmentToKycStatusFragment(source, rejectCode, kycStatus)

        fun actionMoreFragmentToHelpFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_helpFragment)

        fun actionMoreFragmentToSecurityFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_securityFragment)

        fun actionMoreFragmentToUpdateAccountPinFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_moreFragment_to_updateAccountPinFragment)

    }

    private class ActionMoreFragmentToKycStatusFragment(
        private val source: String?,
        private val rejectCode: String?,
        private val kycStatus: KycVerificationStatus
    ) :
        NavDirections {
        /**
         * NavController resolves the destination from this action id and passes it the Bundle
         * built below.
         */
        override val actionId = R.id.action_moreFragment_to_kycStatusFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on each read, and because the fields are vals, every read
                // holds the same values.
                val result = Bundle()
                result.putString("source", this.source)
                result.putString("rejectCode", this.rejectCode)
                // The check runs on the KycVerificationStatus class, not on the instance. If the
                // class implements both interfaces, Parcelable wins. An enum that is not
                // Parcelable is Serializable, so it takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(KycVerificationStatus::class.java)) {
                    result.putParcelable("kycStatus", this.kycStatus as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(KycVerificationStatus::class.java)) {
                    result.putSerializable("kycStatus", this.kycStatus as Serializable)
                } else {
                    // This fails only when arguments is read, for example during navigation, not
                    // when the action object is created.
                    throw UnsupportedOperationException(KycVerificationStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMoreFragmentToKycStatusFragment) return false

            if (source != other.source) return false
            if (rejectCode != other.rejectCode) return false
            if (kycStatus != other.kycStatus) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields count as 0. For example, with source and rejectCode both null, the
            // result is 31 * (31 * 0 + 0) + kycStatus.hashCode(), which equals
            // kycStatus.hashCode().
            var result = source?.hashCode() ?: 0
            result = 31 * result + (rejectCode?.hashCode() ?: 0)
            result = 31 * result + kycStatus.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionMoreFragmentToKycStatusFragment(source=$source, rejectCode=$rejectCode, kycStatus=$kycStatus)"
        }
    }
}
