package com.dorvobex.lite

import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import app.logging.Logger

/**
 * Plays a short sound from the app's raw resources once; the player is released when it ends. A
 * device that can't play it stays silent.
 */
fun Fragment.playSound(@RawRes soundRes: Int) {
    try {
        // create returns null when the sound can't be prepared. Then nothing plays and nothing is
        // logged.
        val player = MediaPlayer.create(requireContext(), soundRes) ?: return
        // Releasing on completion frees the player without anything keeping a reference to it. A
        // sound that never completes is not released here.
        player.setOnCompletionListener { it.release() }
        player.start()
    } catch (e: Exception) {
        // This also catches requireContext failing when the fragment is not attached.
        Logger.log("Sound %s could not be played: %s", soundRes, e.message)
    }
}
