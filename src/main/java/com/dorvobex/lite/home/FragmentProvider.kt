/*
 * Wraps one fragment as a producer function that always returns that same instance.
 */
package com.dorvobex.lite.home

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
