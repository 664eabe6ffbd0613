/*
 * Detects whether a Braze action of a given type appears among the URIs of an action source or a
 * card. Each entry point gathers URIs, then containsActionType parses each Braze action URI's
 * JSON, and parseActionTypes flattens container steps recursively into leaf types for matching.
 */
package braze.actions

import android.net.Uri
import app.inappmessage.ActionSource
import app.inappmessage.HtmlInAppMessageController
import com.appboy.models.cards.Card
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.ContainerStep
import com.braze.ui.actions.brazeactions.steps.StepData
import org.json.JSONObject

internal fun ActionSource.hasPushPermissionAction(): Boolean {
    return containsActionType(
        actionType = BrazeActionParser.ActionType.REQUEST_PUSH_PERMISSION,
        uriList = this.collectUris(),
    )
}

internal fun Card.hasInvalidUrlAction(): Boolean {
    // A card without a URL has nothing to check, so it reports false.
    val uri = this.url?.let { Uri.parse(it) } ?: return false
    return containsActionType(
        actionType = BrazeActionParser.ActionType.INVALID,
        uriList = listOf(uri),
    )
}

internal fun ActionSource.hasInvalidAction(): Boolean {
    return containsActionType(
        actionType = BrazeActionParser.ActionType.INVALID,
        uriList = this.collectUris(),
    )
}

// Check if given [actionType] is found anywhere in the actions list
internal fun containsActionType(
    actionType: BrazeActionParser.ActionType,
    uriList: List<Uri>,
): Boolean {
    val actionsList = uriList
        .filter { BrazeActionParser.isBrazeActionUri(it) }
        .map { BrazeActionParser.getBrazeActionVersionAndJson(it)?.second ?: JSONObject() }

    val actionTypes = ArrayList<BrazeActionParser.ActionType>()
    actionsList.forEach {
        actionTypes.addAll(parseActionTypes(json = it))
    }
    return actionTypes.any { it == actionType }
}

// Parse list of action types
internal fun parseActionTypes(json: JSONObject): List<BrazeActionParser.ActionType> {
    val actionTypes = ArrayList<BrazeActionParser.ActionType>()
    val stepData = StepData(json)
    val actionType = BrazeActionParser.getActionType(stepData)
    when (actionType) {
        // Containers contribute only their children's types, at any nesting depth; a container
        // holding a push-permission step and a nested container with an invalid step yields both
        // types.
        BrazeActionParser.ActionType.CONTAINER -> {
            val containerData = ContainerStep.getChildStepIterator(stepData)
            containerData.forEach { data ->
                actionTypes.addAll(parseActionTypes(json = data))
            }
        }

        else -> {
            actionTypes.add(actionType)
        }
    }
    return actionTypes
}

// Collect action source uris
internal fun ActionSource?.collectUris(): List<Uri> {
    // A null source yields an empty list, so containsActionType then returns false.
    if (this == null) return emptyList()
    val uriList = ArrayList<Uri>()
    this.getUri()?.let {
        uriList.add(it)
    }
    // HTML in-app messages also contribute their child items' URIs, skipping children without one.
    if (this is HtmlInAppMessageController) {
        uriList.addAll(this.getChildItems().mapNotNull { it.getUri() })
    }
    return uriList
}
