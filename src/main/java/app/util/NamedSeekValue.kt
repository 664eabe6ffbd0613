/*
 * Pairs a name with a seek value that may be null.
 */
package app.util

class NamedSeekValue(val name: String, val seekValue: String?)
