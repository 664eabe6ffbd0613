/*
 * Lists map apps, each tied to its Android package name.
 */
package com.dorvobex.lite.data.dataclass

enum class MapApp(val packageName: String) {
    WAZE("com.waze"),
    GOOGLE_MAP("com.google.android.apps.maps"),
}
