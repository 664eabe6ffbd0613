/*
 * Value type supplying FileReference's name, file and checksum, compared by all three.
 */
package ixrerex.core

public data class CDNPreloadConfiguration(
    override val name: String,
    override val file: String,
    override val checksum: String,
) : FileReference {

    public companion object
}
