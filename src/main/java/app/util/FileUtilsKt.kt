package app.util

import java.io.File

/**
 * Deletes every file and folder inside this directory and keeps the directory itself; a path that
 * is no directory is left as it is.
 */
fun File.clearDirectory() {
    // listFiles returns null when this is not a directory, and then nothing is deleted.
    listFiles()?.forEach { it.deleteRecursively() }
}
