package com.dorvobex.lite.kyc.ui.submissionstatus

import com.dorvobex.lite.data.dataclass.MultilingualText
import com.google.gson.annotations.SerializedName

/**
 * Remote copy for the pending submission screen; a missing field keeps the screen's own text.
 */
data class SubmissionStatusTexts(
    @SerializedName("title")
    val title: MultilingualText? = null,
    @SerializedName("description")
    val description: MultilingualText? = null,
)
