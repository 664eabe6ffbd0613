/*
 * Turns one host and its set of certificate hashes into an OkHttp CertificatePinner, with each
 * hash becoming a SHA-256 pin for that host. CertificatePin is the value holder, and its equality
 * and hash both cover host and hashes.
 */
package com.jallelor.sdk.pinning

import okhttp3.CertificatePinner

object CertificatePinning {
    // Adds one SHA-256 pin per certificate hash for the pin's host.
    @JvmStatic
    fun createCertificatePinner(pin: CertificatePin): CertificatePinner {
        val builder = CertificatePinner.Builder()
        for (cert in pin.certs) {
            // The "sha256/" prefix tells OkHttp which hash algorithm the pin uses. An empty set
            // builds a pinner with no pins.
            builder.add(pin.hostname, "sha256/$cert")
        }
        return builder.build()
    }

    class CertificatePin(val hostname: String, val certs: Set<String>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CertificatePin) return false

            if (hostname != other.hostname) return false
            // Set equality ignores order, so the same hashes listed differently still match.
            if (certs != other.certs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = hostname.hashCode()
            // Mixes both fields, so pins that are equal also hash equally.
            result = 31 * result + certs.hashCode()
            return result
        }

        override fun toString(): String {
            return "CertificatePin(hostname=$hostname, certs=$certs)"
        }
    }
}
