/*
 * Gson request body for user feedback, made of a topic, optional free text, a numeric rating and a
 * reference id. The topic is an enum that Gson writes by its SerializedName text and that can be
 * looked up from that text.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class CreateUserFeedbackInput(
    @SerializedName("topic")
    val topic: TopicEnum,

    @SerializedName("feedback")
    val feedback: String?,

    @SerializedName("npsRating")
    val npsRating: Int,

    @SerializedName("referenceId")
    val referenceId: String,
) {
    /**
     * TopicEnum
     *
     * Values: FUELLING_LITE
     */
    enum class TopicEnum(val value: String) {
        /**
         * Gson writes and reads this constant by this display text, not by its Kotlin name.
         */
        @SerializedName("Fuelling Lite")
        FUELLING_LITE("Fuelling Lite");

        override fun toString() = value

        companion object {
            /**
             * Matching is exact and case-sensitive, and text that matches no value returns null.
             */
            fun fromValue(text: String) = values().firstOrNull { it.value == text }
        }
    }
}
