/*
 * Shows a person's own relationships in one of three layouts, picked from the edit state and the
 * list size: an inline edit form, a drag-to-reorder list, or a plain list of cards. The public
 * composable picks the layout and passes every user action out through its callbacks. The only
 * state it keeps is the inline form's dirty flag, which it reports upward through
 * onInlineFormDirtyChanged. In the reorder layout, a private composable keeps a local copy of the
 * list, applies each finished drag to it, and sends the new id order to onReorderRelationships.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.buttons.M3AddButton
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.FatherInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipSaveData
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipCard
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditForm
import sh.calvin.reorderable.ReorderableColumn

/**
 * El contingut del tab amb les relacions pròpies de la persona.
 *
 * Té tres modes:
 * - **Edició** (editingRelationshipId != null || editingNewRelationship):
 *   Formulari d'edició inline
 * - **Reordenació** (no és relació única i hi ha almenys dues relacions):
 *   Llista reordenable de targetes amb botó per afegir més
 * - **Llista**: targetes de relació, amb botó per afegir si no és relació única
 */
@Composable
fun OwnRelationshipsTabContent(
    ownRelationships: List<Relationship>,
    personId: Int,
    person: Person?,

    // Estat d'edició
    editingRelationshipId: Int?,
    editingNewRelationship: Boolean,

    // Informació de pares
    fatherInfoMap: Map<Int, FatherInfo>,

    // Formatting
    formatFullName: (String?, Int?, String?) -> String,

    // Callbacks de relació
    onEditRelationship: (Int) -> Unit,
    onNewRelationship: () -> Unit,
    onCancelEdit: () -> Unit,
    onSaveRelationship: (RelationshipSaveData) -> Unit,
    onDeleteRelationship: (Relationship, RelationshipType) -> Unit,
    onReorderRelationships: (List<Int>) -> Unit,

    // Lifecycle
    lifecycleScope: LifecycleCoroutineScope,

    // Kind of relationship
    isSingleRelationship: Boolean = false, // true = relació única (màxim 1)

    // Dirty tracking
    onInlineFormDirtyChanged: (Boolean) -> Unit = {},

    // Acció opcional al costat de la pista d'arrossegament
    showOrderAction: Boolean = false,
    onOrderAction: () -> Unit = {}
) {
    // The remember keys reset the flag to false whenever the edit target changes, so moving from
    // one relationship's form to another's, or to the new-relationship form, does not carry over
    // an old dirty state.
    var isRelationshipFormDirty by remember(editingRelationshipId, editingNewRelationship) { mutableStateOf(false) }

    // Notifica el dirty state del formulari inline només mentre s'està editant
    LaunchedEffect(editingRelationshipId, editingNewRelationship, isRelationshipFormDirty) {
        // The effect reruns when either edit key or the flag changes, so leaving edit mode always
        // sends false upward, even if the last form was dirty.
        val editing = editingRelationshipId != null || editingNewRelationship
        // For example, after a cancel editingRelationshipId becomes null and
        // editingNewRelationship becomes false, so editing is false and false is reported whatever
        // the flag holds.
        onInlineFormDirtyChanged(editing && isRelationshipFormDirty)
    }

    val spacing = dimensionResource(R.dimen.m3_spacing_small)
    val isEditing = editingRelationshipId != null || editingNewRelationship
    // Editing is checked first below, so it wins over reordering; with fewer than two items a drag
    // has nothing to swap, so a single relationship falls through to the plain list.
    val canReorder = !isEditing && !isSingleRelationship && ownRelationships.size >= 2

    Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
        if (isEditing) {
            // Mode edició: mostra el formulari d'edició de la relació seleccionada
            for (relationship in ownRelationships) {
                // Only the relationship whose id matches gets a form; if no id matches, no form
                // for an existing relationship is shown.
                if (editingRelationshipId == relationship.id) {
                    RelationshipEditForm(
                        relationship,
                        personId,
                        person,
                        fatherInfoMap,
                        onSaveRelationship,
                        onCancelEdit,
                        lifecycleScope,
                        { isDirty -> isRelationshipFormDirty = isDirty },
                        isSingleRelationship
                    )
                }
            }

            // Mode afegint: formulari inline per a una relació nova
            if (editingNewRelationship) {
                // A null relationship makes this the form for a new entry; this check is separate
                // from the loop above, so both forms render if an id matches and
                // editingNewRelationship is also true.
                RelationshipEditForm(
                    null,
                    personId,
                    person,
                    fatherInfoMap,
                    onSaveRelationship,
                    onCancelEdit,
                    lifecycleScope,
                    { isDirty -> isRelationshipFormDirty = isDirty }
                )
            }
        } else if (canReorder) {
            // Llista de relacions amb drag-and-drop
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the hint take the remaining width, which pushes the optional
                // button to the end of the row.
                Text(
                    text = stringResource(R.string.relationship_order_drag_hint),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // The button holds only an icon whose contentDescription is null, so it has no
                // spoken label.
                if (showOrderAction) {
                    TextButton(onClick = onOrderAction) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null
                        )
                    }
                }
            }

            // The full callback set is passed down, so cards in the draggable list can still be
            // edited and deleted.
            ReorderableDraggableList(
                ownRelationships,
                personId,
                fatherInfoMap,
                formatFullName,
                onEditRelationship,
                onDeleteRelationship,
                onReorderRelationships,
                spacing
            )

            // No isSingleRelationship check is needed here, because canReorder is already false
            // when the relationship is single.
            M3AddButton(
                onClick = onNewRelationship,
                textResId = R.string.btn_add_relationship
            )
        } else {
            // Cas normal: llista de targetes sense reordenació
            for (relationship in ownRelationships) {
                // The positional true is passed the same way in the reorder list; onEdit passes
                // only the id, while onDelete passes the relationship together with the type
                // chosen inside the card.
                RelationshipCard(
                    relationship,
                    personId,
                    fatherInfoMap,
                    formatFullName,
                    true,
                    isSingleRelationship,
                    onEdit = { onEditRelationship(relationship.id) },
                    onDelete = { type -> onDeleteRelationship(relationship, type) }
                )
            }

            // Botó per afegir (només si no és relació única)
            if (!isSingleRelationship) {
                // In single mode no add button is shown, so the caller must supply any other way
                // to create the one allowed relationship.
                M3AddButton(
                    onClick = onNewRelationship,
                    textResId = R.string.btn_add_relationship
                )
            }
        }
    }
}

/**
 * Keeps a local copy of the list so a drag shows at once, and reports each finished move as a list
 * of ids.
 */
@Composable
private fun ReorderableDraggableList(
    relationships: List<Relationship>,
    personId: Int,
    fatherInfoMap: Map<Int, FatherInfo>,
    formatFullName: (String?, Int?, String?) -> String,
    onEditRelationship: (Int) -> Unit,
    onDeleteRelationship: (Relationship, RelationshipType) -> Unit,
    onReorderRelationships: (List<Int>) -> Unit,
    spacing: Dp
) {
    // The host view is captured once and used for every haptic call below.
    val view = LocalView.current

    // Estat per a la llista draggable
    var draggableList by remember(relationships) { mutableStateOf(relationships) }

    // draggableList is updated before the callback so the new order shows right away; when the
    // caller passes a different relationships list, the remember key replaces the local copy with
    // it.
    ReorderableColumn(
        list = draggableList,
        onSettle = { fromIndex, toIndex ->
            val reordered = draggableList.toMutableList().apply {
                // removeAt runs first, so toIndex counts positions in the shortened list: with [A,
                // B, C], moving 0 to 2 removes A to leave [B, C], then inserts it at 2, giving [B,
                // C, A] and ids sent in that order.
                add(toIndex, removeAt(fromIndex))
            }
            draggableList = reordered
            onReorderRelationships(reordered.map { it.id })
        },
        verticalArrangement = Arrangement.spacedBy(spacing),
        onMove = {
            ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.SEGMENT_FREQUENT_TICK)
        }
    ) { _, relationship, _ ->
        key(relationship.id) {
            // Ties each item's composition state to the relationship id, so it follows the item
            // when positions change.
                // The drag handle modifier is on the whole row, so a drag can start anywhere on
                // the card, not only on the icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .draggableHandle(
                            onDragStarted = {
                                ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_START)
                            },
                            onDragStopped = {
                                ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_END)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The box takes the row width minus the handle icon, so the card never pushes
                    // the icon off screen.
                    Box(modifier = Modifier.weight(1f)) {
                        // isSingleRelationship is not passed here; this list only appears when the
                        // relationship is not single.
                        RelationshipCard(
                            relationship,
                            personId,
                            fatherInfoMap,
                            formatFullName,
                            true,
                            onEdit = { onEditRelationship(relationship.id) },
                            onDelete = { type -> onDeleteRelationship(relationship, type) }
                        )
                    }

                    // The icon is only a visual cue and has a null contentDescription; the drag
                    // itself is handled by draggableHandle on the whole row.
                    Icon(
                        painter = painterResource(R.drawable.ic_drag_handle),
                        contentDescription = null,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.m3_spacing_small),
                            end = dimensionResource(R.dimen.m3_spacing_small)
                        ),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
        }
    }
}
