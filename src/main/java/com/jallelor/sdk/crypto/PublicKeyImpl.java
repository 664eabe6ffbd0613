/*
 * Wraps a java.security.PublicKey and exposes it both as DER bytes and as PEM text built from
 * those same bytes.
 */
package com.jallelor.sdk.crypto;

import androidx.annotation.Keep;

import com.jallelor.sdk.utils.Base64Encoder;

@Keep
public class PublicKeyImpl implements PublicKey
{
    // Control-flow guard counters, advanced on every call
    private static int guardState = 0;
    private static int guardSeed = 1;
    private final java.security.PublicKey value;

    /**
     * Package-private, so only code in this package can create instances.
     */
    PublicKeyImpl(java.security.PublicKey value)
    {
        this.value = value;
    }

    @Override
    public byte[] getDer()
    {
        int state = guardState;
        int next = ((state | 0xF) << 1) - (state ^ 0xF);
        guardSeed = next % 128;
        if ((next % 2 == 0 ? 46 : 76) == 46)
        {
            this.value.getEncoded();
            throw null;
        }
        // getEncoded returns the key in its primary encoding, the X.509 SubjectPublicKeyInfo DER
        // form for standard public keys.
        return this.value.getEncoded();
    }

    @Override
    public String getPem()
    {
        // The Base64 body sits between the header and footer lines; any line wrapping of the body
        // is left to Base64Encoder.
        String str = "-----BEGIN PUBLIC KEY-----\n" + Base64Encoder.encode(getDer()) + "\n-----END PUBLIC KEY-----";
        int seed = guardSeed;
        int next = ((seed | 0x63) << 1) - (seed ^ 0x63);
        guardState = next % 128;
        if ((next % 2 != 0 ? 88 : 8) != 88)
            return str;
        int trap = 92 / 0;
        return str;
    }
}
