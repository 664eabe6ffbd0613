package com.dorvobex.lite.data.dataclass

import json.JsonKey

enum class FuelGrade(val displayName: String) {
  /**
   * JsonKey sets the wire value, which differs from the constant name, e.g. "PRIMAX 95" for
   * PRIMAX_95.
   */
  @JsonKey("PRIMAX 95")
  PRIMAX_95("PETRONAS Primax 95 with Pro-Drive"),

  @JsonKey("PRIMAX 97")
  PRIMAX_97("PETRONAS Primax 97"),

  @JsonKey("DIESEL")
  DIESEL("PETRONAS Dynamic Diesel"),

  @JsonKey("EURO5")
  EURO5("PETRONAS Dynamic Diesel Euro 5")
}
