package com.dorvobex.lite.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorvobex.lite.databinding.FragmentHomeBinding

/**
 * Named function object for binding inflation, with the same parameter order as
 * FragmentHomeBinding.inflate: inflater, parent, attach flag.
 */
private object InflateBindingFunction : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentHomeBinding.inflate(inflater, parent, attachToParent)
}
