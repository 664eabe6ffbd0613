package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

enum class FuelGrade(val displayName: String) {
  /**
   * SerializedName sets the wire value, which differs from the constant name, e.g. "PRIMAX 95" for
   * PRIMAX_95.
   */
  @SerializedName("PRIMAX 95")
  PRIMAX_95("PETRONAS Primax 95 with Pro-Drive"),

  @SerializedName("PRIMAX 97")
  PRIMAX_97("PETRONAS Primax 97"),

  @SerializedName("DIESEL")
  DIESEL("PETRONAS Dynamic Diesel"),

  @SerializedName("EURO5")
  EURO5("PETRONAS Dynamic Diesel Euro 5")
}
