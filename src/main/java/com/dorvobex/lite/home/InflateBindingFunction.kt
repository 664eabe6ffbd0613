package com.dorvobex.lite.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HomeFragmentBinding

/**
 * Named function object for binding inflation, with the same parameter order as
 * HomeFragmentBinding.inflate: inflater, parent, attach flag.
 */
private object InflateBindingFunction : (LayoutInflater, ViewGroup?, Boolean) -> HomeFragmentBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        HomeFragmentBinding.inflate(inflater, parent, attachToParent)
}
