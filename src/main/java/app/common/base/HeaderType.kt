/*
 * Header variants: close button, close button plus title, or no toolbar.
 */
package app.common.base

enum class HeaderType {
    CLOSE_BUTTON, TITLE_HEADER, NONE
}
