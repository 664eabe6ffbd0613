/*
 * Three ways a sign may be shown, as plain enum constants.
 */
package app.util

enum class SignDisplay {
  SHOW_IF_NEGATIVE,
  SHOW_ALWAYS,
  ABSOLUTE_VALUE
}
