/*
 * Checks whether a path ends with the referenced file's name, meaning its text after the last
 * slash.
 */
package ixrerex.core

internal class FileNameMatcher(private val fileReference: FileReference) : (String) -> Boolean {

    override fun invoke(path: String): Boolean {
        val fileName = fileReference.file.substringAfterLast("/")
        return path.endsWith(fileName)
    }
}
