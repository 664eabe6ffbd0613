package app.util

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Refuses to start the text selection and insertion menus, so a field offers no cut, copy or
 * paste.
 */
class ActionModeCallback : ActionMode.Callback {
    /**
     * Returning false cancels the action mode before any menu is shown, so the other callbacks are
     * never reached.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
