/*
 * Holds one private Long, lastId, which starts at -1.
 */
package com.jallelor.sdk.continuation

class SequenceCounter {

    private var lastId: Long = -1

    companion object

}
