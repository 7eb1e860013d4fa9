/*
 * Extension functions that open the person and relationship editors as overlays on a
 * FragmentActivity and turn each overlay's close result into the caller's callbacks.
 */
package com.mellevio.nikolasapp.mod_core.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay

/**
 * Personen-Bearbeitung als Overlay über der Activity. Nach dem Speichern erhält
 * onDataSavedCallback die ID der Person, onEditSuccessCallback das Ergebnis.
 */
fun DialogManager.showPersonEditDialog(
    memberId: Int,
    isNewEntry: Boolean,
    preloadedData: PersonDisplay?,
    onEditSuccessCallback: (Boolean) -> Unit,
    isTemporarilyCreated: Boolean = false,
    skipSaveCallback: Boolean = false,
    onCancelCallback: () -> Unit = {},
    activity: Activity?,
    creatorId: Int? = null,
    onDataSavedCallback: (Int) -> Unit = {}
) {
    // An explicit activity wins over the manager's own context, and whichever is used must be a
    // FragmentActivity or the cast throws ClassCastException.
    val host = (activity ?: context) as FragmentActivity
    debug.log(2) { "PersonEdit: memberId=$memberId, neu=$isNewEntry, temporär=$isTemporarilyCreated, creatorId=$creatorId" }
    // Passing coreDataAdapter creates it on first use through its lazy delegate.
    PersonEditOverlay(host).show(
        memberId = memberId,
        isNew = isNewEntry,
        display = preloadedData,
        onDialogClosed = { success, personId ->
            if (success) {
                // On success the saved person id goes out unless skipSaveCallback is set, a cancel
                // goes to onCancelCallback, and onEditSuccessCallback runs last in both cases.
                if (!skipSaveCallback) onDataSavedCallback(personId)
            } else {
                onCancelCallback()
            }
            onEditSuccessCallback(success)
        },
        adapter = coreDataAdapter
    )
}

/**
 * Beziehungs-Bearbeitung als Overlay; onRelationshipChanged erhält, ob gespeichert wurde.
 */
fun DialogManager.showRelationshipEditDialog(
    focusPersonId: Int,
    onRelationshipChanged: (Boolean) -> Unit,
    activity: Activity?,
    creatorId: Int
) {
    // The host is chosen as in the person editor, with the same cast rule.
    val host = (activity ?: context) as FragmentActivity
    debug.log(2) { "RelationshipEdit: Person $focusPersonId, creatorId=$creatorId" }
    // The overlay's changed flag is forwarded unchanged.
    RelationshipEditOverlay(host).show(
        personId = focusPersonId,
        onDialogClosed = { changed -> onRelationshipChanged(changed) }
    )
}
