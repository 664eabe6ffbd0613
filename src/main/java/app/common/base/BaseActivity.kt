package app.common.base

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.storage.LanguageManager

/**
 * Base of the app's activities: each shows in the language the user chose, and screens show their
 * messages through it.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.wrapContext(newBase))
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
