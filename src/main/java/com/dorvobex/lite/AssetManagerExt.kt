package com.dorvobex.lite

import android.content.res.AssetManager
import java.io.FileNotFoundException

/**
 * The text of a bundled asset, or null when the app holds no asset of that name.
 */
fun AssetManager.readAssetFile(fileName: String): String? =
    try {
        // Read errors other than a missing file still propagate to the caller.
        open(fileName).bufferedReader().use { it.readText() }
    } catch (e: FileNotFoundException) {
        null
    }
