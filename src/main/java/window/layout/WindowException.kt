/*
 * A checked exception type that carries only a message string.
 */
package window.layout

class WindowException(message: String) : java.lang.Exception(message)
