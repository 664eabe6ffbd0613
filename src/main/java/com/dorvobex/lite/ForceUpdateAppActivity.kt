package com.dorvobex.lite

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.binding.ForceUpdateAppBinding
import app.common.base.BaseActivity

/**
 * Takes the place of the app while the server reports this version as no longer supported; the
 * way on is the app's page in the store.
 */
class ForceUpdateAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ForceUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonUpdateNow.setOnClickListener {
            // The link is built from packageName, so it always points at this build's own
            // application id.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
