/*
 * Each call returns a new random UUID in its 36-character text form.
 */
package app.util

import java.util.UUID

class UuidGenerator {

    fun generate(): String = UUID.randomUUID().toString()
}
