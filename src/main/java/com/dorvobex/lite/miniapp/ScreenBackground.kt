/*
 * Either Default, which is never expanded, or Colored, carrying a color string, a theme and its
 * own expanded flag.
 */
package com.dorvobex.lite.miniapp

import theme.ThemeMode

sealed class ScreenBackground {

    open val isExpanded = false

    data object Default : ScreenBackground()

    data class Colored(val color: String, val theme: ThemeMode, override val isExpanded: Boolean) :
        ScreenBackground() {
        val isDarkTheme: Boolean get() = theme == ThemeMode.DARK
    }
}
