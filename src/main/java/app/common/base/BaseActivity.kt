package app.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.storage.LanguageManager
import com.dorvobex.lite.ForceUpdateAppActivity
import com.dorvobex.lite.RootedActivity
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Base of the app's activities: each shows in the language the user chose, screens show their
 * messages through it, and once the server reports this app version as no longer supported
 * (SyncAppVersionsWorker) the update screen takes the app's place.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val maintenanceRepo: MaintenanceRepo by inject()

    /**
     * Wrapping happens before any resources load, so every string and layout of the activity uses
     * the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two screens skip the watch, so the update screen never relaunches itself over and
        // over.
        if (this is ForceUpdateAppActivity || this is RootedActivity) return
        lifecycleScope.launch {
            // Suspends until the flag is first true. lifecycleScope cancels this when the activity
            // is destroyed, so a closed screen never launches anything.
            maintenanceRepo.isAppUpdateRequired.first { it }
            startActivity(
                Intent(this@BaseActivity, ForceUpdateAppActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
