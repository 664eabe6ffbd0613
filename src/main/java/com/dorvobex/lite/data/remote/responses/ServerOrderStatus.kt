/*
 * Lists the order states the server can report; Gson picks a constant by matching the JSON string
 * against each @SerializedName, so changing an annotation string stops that status from parsing. A
 * string that matches no annotation becomes null instead of throwing.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

enum class ServerOrderStatus {
    @SerializedName("")
    EMPTY,
    /**
     * Reserve, authorise, hold and fulfillment each report Started, Success and Error states.
     */
    @SerializedName("fuelReservePumpStarted")
    FUELRESERVEPUMPSTARTED,

    @SerializedName("fuelReservePumpSuccess")
    FUELRESERVEPUMPSUCCESS,

    @SerializedName("fuelReservePumpError")
    FUELRESERVEPUMPERROR,

    @SerializedName("fuelAuthorisePumpStarted")
    FUELAUTHORISEPUMPSTARTED,

    @SerializedName("fuelAuthorisePumpError")
    FUELAUTHORISEPUMPERROR,

    @SerializedName("fuelAuthorisePumpSuccess")
    FUELAUTHORISEPUMPSUCCESS,

    @SerializedName("fuelHoldAmountStarted")
    FUELHOLDAMOUNTSTARTED,

    @SerializedName("fuelHoldAmountError")
    FUELHOLDAMOUNTERROR,

    @SerializedName("fuelHoldAmountSuccess")
    FUELHOLDAMOUNTSUCCESS,

    @SerializedName("created")
    CREATED,

    /**
     * Fulfillment is the only fuel step with a Ready state before Started.
     */
    @SerializedName("fuelFulfillmentReady")
    FUELFULFILLMENTREADY,

    @SerializedName("fuelFulfillmentStarted")
    FUELFULFILLMENTSTARTED,

    @SerializedName("fuelFulfillmentSuccess")
    FUELFULFILLMENTSUCCESS,

    @SerializedName("fuelFulfillmentError")
    FUELFULFILLMENTERROR,

    @SerializedName("fulfilled")
    FULFILLED,

    @SerializedName("confirmed")
    CONFIRMED,

    @SerializedName("canceled")
    CANCELED,

    @SerializedName("error")
    ERROR

}
