/*
 * A coroutine scope that also listens for aborts and defines Outcome, whose Pending and Failed
 * cases each wrap one CoreState and compare by it.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.core.CoreState
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.ValueFormatter

class FlowScope : BaseCoroutineScope(), AbortListener {

	sealed class Outcome {

		object Idle : Outcome()

		class Pending(val owner: CoreState) : Outcome() {

			/**
			 * Equality rests only on owner, so Pending values wrapping equal states match, while a
			 * Failed with the same state never does.
			 */
			override fun equals(other: Any?): Boolean =
				if (this === other) true
				else other is Pending && owner == other.owner

			override fun hashCode(): Int =
				owner.hashCode()


			/**
			 * super.toString() yields class name and hash, followed by the state's formatted
			 * description.
			 */
			override fun toString(): String =
				"${super.toString()} ${ValueFormatter.describe(owner)}"
		}

		class Failed(val target: CoreState) : Outcome() {

			override fun equals(other: Any?): Boolean =
				if (this === other) true
				else other is Failed && target == other.target

			override fun hashCode(): Int =
				target.hashCode()

			override fun toString(): String =
				"${super.toString()} ${ValueFormatter.describe(target)}"
		}
	}
}
