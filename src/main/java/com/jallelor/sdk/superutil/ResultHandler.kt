package com.jallelor.sdk.superutil

import com.jallelor.sdk.double_values.Codec

/**
 * Callback that notifies [Processor] whenever a node is delivered; the node itself is ignored.
 */
internal object ResultHandler : Function1<Codec.Node, Unit> {

    /**
     * The node's content is never read; only the arrival triggers Processor.onResult.
     */
    fun handleResult(result: Codec.Node) {
        Processor.onResult()
    }

    override fun invoke(result: Codec.Node) = handleResult(result)
}
