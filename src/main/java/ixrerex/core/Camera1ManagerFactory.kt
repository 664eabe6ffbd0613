/*
 * Builds a fresh Camera1Manager on each invocation.
 */
package ixrerex.core

import com.ixrerex.commons.camera.Camera1Manager

private object Camera1ManagerFactory : (() -> Camera1Manager) {

    override fun invoke() = Camera1Manager()
}
