package com.jallelor.sdk.superutil

// Strips the scheme and any path, leaving only the host part
fun String.extractHost(): String {
    val result = replace("https://", "")
    val result2 = result.replace("wss://", "")
    val parts = result2.split("/")
    return parts[0]
}
