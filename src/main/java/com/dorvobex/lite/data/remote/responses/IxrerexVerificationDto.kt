/*
 * Holds one identity verification record from the API and lets Android pass it between components
 * as a Parcelable. The status helpers compare verificationStatus with the KYC constants in the
 * companion object. writeToParcel writes the four fields as strings in declaration order, and
 * Creator reads them back in that same order, so the two must change together.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IxrerexVerificationDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("verificationStatus")
    val verificationStatus: String,
    @SerializedName("rejectCode")
    val rejectCode: String?,
    @SerializedName("referenceId")
    val referenceId: String?
) : Parcelable {

    private fun isPending(): Boolean = verificationStatus == KYC_PENDING

    /**
     * A pending record that already has a referenceId does not count as one to cancel.
     */
    val shouldCancelVerification: Boolean get() = isPending() && referenceId == null
    fun isPendingOrManualReview(): Boolean = isPending() || isManualReview()
    fun isUnderAged(): Boolean = verificationStatus == KYC_UNDER_AGED
    fun isApproved(): Boolean = verificationStatus == KYC_APPROVED

    fun isRejected(): Boolean = verificationStatus == KYC_REJECTED

    private fun isManualReview(): Boolean = verificationStatus == KYC_MANUAL_REVIEW

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(verificationStatus)
        dest.writeString(rejectCode)
        dest.writeString(referenceId)
    }

    class Creator : Parcelable.Creator<IxrerexVerificationDto> {
        /**
         * The first two reads use !! because id and verificationStatus are non-null; writeToParcel
         * always writes them as non-null strings.
         */
        override fun createFromParcel(source: Parcel): IxrerexVerificationDto {
            return IxrerexVerificationDto(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<IxrerexVerificationDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val KYC_REJECTED = "REJECTED"
        const val KYC_PENDING = "PENDING"
        const val KYC_UNDER_AGED = "UNDERAGED"
        const val KYC_MANUAL_REVIEW = "MANUAL_REVIEW"
        const val KYC_APPROVED = "APPROVED"

        const val ID_NUMBER_ALREADY_APPROVE = "ID_NUMBER_ALREADY_APPROVE"

        @JvmField
        val CREATOR: Parcelable.Creator<IxrerexVerificationDto> = Creator()

    }
}
