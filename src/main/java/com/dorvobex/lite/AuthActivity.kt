package com.dorvobex.lite

import android.os.Bundle
import android.view.View
import app.binding.AuthActivityBinding
import app.common.base.BaseActivity

/**
 * Hosts the welcome, log-in and registration screens (nav_graph_auth).
 */
class AuthActivity : BaseActivity() {

    private lateinit var binding: AuthActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setLoading(isLoading: Boolean) {
        binding.layoutLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
