/*
 * A package-private unchecked exception, built with or without a message.
 */
package com.jallelor.sdk.image;

final class Sample extends RuntimeException {
    public Sample(String str) {
        super(str);
    }

    public Sample() {
    }
}
