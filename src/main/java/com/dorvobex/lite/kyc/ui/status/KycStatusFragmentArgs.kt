/*
 * Builds the KYC status screen's three navigation arguments from either a Bundle or a
 * SavedStateHandle. Both factories check each key in the same order and throw
 * IllegalArgumentException on the first missing one. A key that is present but holds null is
 * accepted for source and rejectCode, but rejected for kycStatus.
 */
package com.dorvobex.lite.kyc.ui.status

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.KycVerificationStatus
import java.io.Serializable

/**
 * Immutable holder: source and rejectCode may be null, kycStatus never is.
 */
data class KycStatusFragmentArgs(
    val source: String?,
    val rejectCode: String?,
    val kycStatus: KycVerificationStatus
) :
    NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): KycStatusFragmentArgs {
            // Points the bundle at the app's class loader before any read, so the Parcelable or
            // Serializable status can be unmarshalled into app classes instead of failing to find
            // them.
            bundle.classLoader = KycStatusFragmentArgs::class.java.classLoader
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __rejectCode : String?
            if (bundle.containsKey("rejectCode")) {
                __rejectCode = bundle.getString("rejectCode")
            } else {
                throw IllegalArgumentException("Required argument \"rejectCode\" is missing and does not have an android:defaultValue")
            }
            val __kycStatus : KycVerificationStatus
            if (bundle.containsKey("kycStatus")) {
                // This test depends only on the fixed class KycVerificationStatus, so for a given
                // build it either always passes or always reaches the
                // UnsupportedOperationException, whatever the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(KycVerificationStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(KycVerificationStatus::class.java)) {
                    // The cast is to a nullable type so a stored null reaches the elvis and
                    // reports the non-null violation, instead of failing as a cast error.
                    __kycStatus = bundle.get("kycStatus") as KycVerificationStatus?
                        ?: throw IllegalArgumentException("Argument \"kycStatus\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(KycVerificationStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kycStatus\" is missing and does not have an android:defaultValue")
            }
            return KycStatusFragmentArgs(__source, __rejectCode, __kycStatus)
        }

        /**
         * Same contract as fromBundle, but reads values already held by the handle, so there is no
         * class-loader step.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KycStatusFragmentArgs {
            val __source : String?
            if (savedStateHandle.contains("source")) {
                __source = savedStateHandle.get<String?>("source")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __rejectCode : String?
            if (savedStateHandle.contains("rejectCode")) {
                __rejectCode = savedStateHandle.get<String?>("rejectCode")
            } else {
                throw IllegalArgumentException("Required argument \"rejectCode\" is missing and does not have an android:defaultValue")
            }
            val __kycStatus : KycVerificationStatus?
            if (savedStateHandle.contains("kycStatus")) {
                if (Parcelable::class.java.isAssignableFrom(KycVerificationStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(KycVerificationStatus::class.java)) {
                    __kycStatus = savedStateHandle.get<KycVerificationStatus?>("kycStatus")
                    // After this throw, the nullable local is smart-cast to non-null, which is
                    // what lets it pass to the constructor as a required KycVerificationStatus.
                    if (__kycStatus == null) {
                        throw IllegalArgumentException("Argument \"kycStatus\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(KycVerificationStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kycStatus\" is missing and does not have an android:defaultValue")
            }
            return KycStatusFragmentArgs(__source, __rejectCode, __kycStatus)
        }
    }
}
