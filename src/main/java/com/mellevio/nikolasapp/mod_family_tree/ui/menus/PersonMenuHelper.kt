/*
 * Routes the person actions from the family-tree menu (edit, add, edit relationships, delete,
 * toggle context mode, copy ID) to dialogs, clipboard and data-service calls. handlePersonAction
 * is the single entry point: it checks the member, may resolve a tree instance to its original
 * person on the injected coroutine scope, and then opens a dialog through DialogManager.
 * Converting a TBD placeholder is spread over three calls that share tbdConversionData:
 * saveTbdMemberProperties stores it, showPersonalDataDialog copies it into the new person, and the
 * save callback finishes the conversion before clearing it. After a save, delete or relationship
 * change, the tree is reloaded through requestTreeViewRefresh or the data-changed listener. The
 * scope, listener and tree view are optional and are set after construction; each use of them is
 * null-guarded.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.showPersonEditDialog
import com.mellevio.nikolasapp.mod_core.util.showRelationshipEditDialog
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getFullDisplayName
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper-Klasse für alle Personen-bezogenen Menüaktionen.
 */
class PersonMenuHelper(
    private val context: Context,
    private val dialogManager: DialogManager,
    private val famTreeDataService: FamilyTreeDataService,
    private val coreDataAdapter: CoreDataAdapter
) {
    // ========== DATENKLASSEN ========== //

    data class TbdConversionData(
        val partnerId: Int?,        // ID des Partners
        val gender: Gender,
        val name: String?,
        val creatorId: Int?
    )

    // ========== MEMBER VARIABLEN ========== //

    private var treeView: FamilyTreeView? = null
    /**
     * Optional scope. When it is null, edit, relationship and delete act on the member exactly as
     * passed, with no instance resolution. deleteMember then falls back to the context's
     * lifecycleScope, and handleTbdConversion launches nothing.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Invoked after a successful delete, and by requestTreeViewRefresh only when the context is
     * not a FamilyTreeActivity.
     */
    private var onDataChangedListener: (() -> Unit)? = null

    // Debug-Logger
    private val debug = DebugLogger(PersonMenuHelper::class)

    // Zwischengespeicherte Eigenschaften des TBD-Platzhalters
    private var tbdConversionData: TbdConversionData? = null

    // MenuDefinitionManager-Instanz
    private val menuDefinitionManager = MenuDefinitionManager.getInstance()

    // ========== INITIALISIERUNG ========== //

    fun setCoroutineScope(scope: CoroutineScope) {
        // Set this before the menu is used if instances should be resolved to their original
        // person before editing or deleting.
        coroutineScope = scope
    }

    fun setOnDataChangedListener(listener: () -> Unit) {
        onDataChangedListener = listener
    }

    fun setTreeView(treeView: FamilyTreeView) {
        this.treeView = treeView
    }

    // ========== ÖFFENTLICHE PUBLIC METHODS ========== //

    /**
     * Kopiert die formatierte ID in die Zwischenablage
     */
    private fun copyIdToClipboard(member: PersonDisplay) {
        // Every failure here, including the ClipboardManager cast, is only logged and the user
        // gets no message.
        try {
            // Formatierte ID verwenden
            val humanReadableId = member.formattedId

            // In Zwischenablage kopieren mit Clipboard-Label aus strings.xml
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is the formatted ID, not the numeric database ID. The label comes
            // from a string resource.
            val clip = ClipData.newPlainText(context.getString(R.string.clipboard_label_profile_id), humanReadableId)
            clipboard.setPrimaryClip(clip)

            // Benutzer-Feedback
            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, R.string.id_copied)

            debug.log(2) { "Formatierte ID $humanReadableId (original: ${member.id}) in Zwischenablage kopiert" }
        } catch (e: Exception) {
            debug.error("Fehler beim Kopieren in Zwischenablage", e)
        }
    }

    /**
     * Führt eine Personenaktion aus (zentrale Methode für alle Aktionen).
     */
    fun handlePersonAction(
        action: PersonAction,
        member: PersonDisplay?,
        activity: FragmentActivity? = null,
        creatorId: Int? = null
    ): Boolean {
        // The BEGIN/END markers are written only at debug level 2 or higher. The matching END is
        // in the finally block, so it is logged on every return path and after exceptions.
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN HANDLE_PERSON_ACTION ===")
        }
        try {
            debug.log(2) { "handlePersonAction: $action für Profil ${member?.id}, creatorId=$creatorId" }

            // An explicitly passed activity wins; otherwise the context is used if it is a
            // FragmentActivity. The result may be null and is passed on as is, and the dialog
            // helpers repeat the same fallback.
            val targetActivity = activity ?: (context as? FragmentActivity)

            // The when covers every PersonAction constant. A branch either returns early or falls
            // through to the final return true. The asynchronous branches return true as soon as
            // the coroutine is launched, before any dialog appears.
            when (action) {
                PersonAction.EDIT_PROFILE -> {
                    if (member == null) {
                        debug.error("EDIT_PROFILE: Profil ist null")
                        return false
                    }

                    val displayName = member.getFullDisplayName(context)
                    debug.log(2) { "EDIT_PROFILE: displayName='$displayName', member.id=${member.id}, isTbdPlaceholder=${member.isTbdPlaceholder}" }

                    // A TBD placeholder is not edited itself. Its properties are stored, and an
                    // empty new person is opened in its place.
                    if (member.isTbdPlaceholder) {
                        debug.log(2) { "TBD-Platzhalter erkannt - erstelle neue Person mit übernommenen Eigenschaften" }

                        // Partner-ID übernehmen (Fallback: Original-ID)
                        val partnerId = member.partnerId ?: member.originalPersonId

                        // Example: a placeholder with partnerId null and originalPersonId 42 is
                        // stored with partnerId 42. The stored data is applied to the new entry
                        // later, in showPersonalDataDialog.
                        saveTbdMemberProperties(member.copy(partnerId = partnerId))

                        // Neue Person erstellen
                        val tempNewProfile = PersonDisplay.createEmpty(member.creatorId).copy(
                            partnerId = partnerId,
                            level = member.level
                        )

                        // The temporary profile takes the placeholder's creatorId and level. The
                        // same creatorId is also passed as explicitCreatorId, so it chooses the
                        // creator_id case there.
                        debug.log(2) { "TBD-Member für Dialog vorbereitet: ID=${tempNewProfile.id}, partner_id=${tempNewProfile.partnerId}" }

                        // Die TBD-Konvertierung wird nach dem Speichern in onDataSavedCallback behandelt
                        showPersonalDataDialog(tempNewProfile, true, targetActivity, member.creatorId)
                    } else {
                        // Ohne CoroutineScope: direkt öffnen
                        if (coroutineScope == null) {
                            // Without a scope there is no suspend call, so an instance is edited
                            // as is and not as its original.
                            showPersonalDataDialog(member, false, targetActivity)
                            return true
                        }

                        // Asynchrone Instanz-Auflösung
                        coroutineScope?.launch {
                            // Runs on the injected scope. The dialog is opened from inside the
                            // coroutine, after the original has been loaded.
                            val personToEdit = resolveInstanceToOriginal(member)
                            if (personToEdit.id != member.id) {
                                debug.log(1) { "🔄 Instanz aufgelöst: ${member.id} → ${personToEdit.id}" }
                            }
                            showPersonalDataDialog(personToEdit, false, targetActivity)
                        }
                    }
                }

                // The member argument is ignored here. A non-null creatorId selects the
                // active-graph case in showPersonalDataDialog; null leads to the root-person case
                // unless the empty person already carries a creator ID.
                PersonAction.ADD_NEW_PERSON -> {
                    val newPerson = PersonDisplay.createEmpty(creatorId)
                    debug.log(2) { "Erstelle neue Person mit creator_id: ${newPerson.creatorId}" }
                    showPersonalDataDialog(newPerson, true, targetActivity, creatorId)
                }

                PersonAction.EDIT_RELATIONSHIPS -> {
                    if (member == null) {
                        debug.error("EDIT_RELATIONSHIPS: Profil ist null")
                        return false
                    }

                    // Placeholders have no stored person to change, so relationship editing and
                    // deletion both reject them and return false.
                    if (member.isTbdPlaceholder) {
                        debug.warn { "EDIT_RELATIONSHIPS: Nicht verfügbar für TBD-Platzhalter" }
                        return false
                    }

                    // Ohne CoroutineScope: direkt öffnen
                    if (coroutineScope == null) {
                        showRelationshipsDialog(member, targetActivity)
                        return true
                    }

                    // Asynchrone Instanz-Auflösung
                    coroutineScope?.launch {
                        val personToEdit = resolveInstanceToOriginal(member)
                        showRelationshipsDialog(personToEdit, targetActivity)
                    }
                }

                PersonAction.DELETE_PERSON -> {
                    if (member == null) {
                        debug.error("DELETE_PERSON: Profil ist null")
                        return false
                    }

                    if (member.isTbdPlaceholder) {
                        debug.warn { "DELETE_PERSON: Nicht verfügbar für TBD-Platzhalter" }
                        return false
                    }

                    // Ohne CoroutineScope: direkt bestätigen lassen
                    if (coroutineScope == null) {
                        showDeleteConfirmationDialog(member)
                        return true
                    }

                    // Asynchrone Instanz-Auflösung
                    coroutineScope?.launch {
                        val personToDelete = resolveInstanceToOriginal(member)
                        showDeleteConfirmationDialog(personToDelete)
                    }
                }

                PersonAction.TOGGLE_CONTEXT_MODE -> {
                    // Without a tree view, currentMode becomes false and the setter call is
                    // skipped, yet the action still reports true.
                    val currentMode = treeView?.isContextModeEnabled() ?: false
                    treeView?.setContextMode(!currentMode)
                    return true
                }

                PersonAction.COPY_ID -> {
                    if (member == null) {
                        debug.error("COPY_ID: Profil ist null")
                        return false
                    }

                    // Formatierte ID kopieren
                    copyIdToClipboard(member)
                    // copyIdToClipboard handles its own errors, so this branch returns true even
                    // if copying failed.
                    return true
                }
            }

            return true

        } catch (e: Exception) {
            // Catches only exceptions thrown synchronously in this method. Failures inside the
            // launched coroutines are not seen here.
            debug.error("Fehler in handlePersonAction($action)", e)
            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.error_executing_action, action.toString(), e.message ?: ""))
            return false
        } finally {
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END HANDLE_PERSON_ACTION ===")
            }
        }
    }

    // ========== PRIVATE METHODS ========== //

    /**
     * Löst eine Instanz zum Original auf
     */
    private suspend fun resolveInstanceToOriginal(member: PersonDisplay): PersonDisplay {
        // Used by the edit, relationship and delete actions so that they work on the stored person
        // and not on an instance drawn a second time in the tree.
        if (3 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN RESOLVE_INSTANCE ===")
        }
        try {
            // Prüfe ob Instanz
            if (!member.isInstance || member.originalPersonId == null) {
                debug.log(3) { "Keine Instanz - verwende Member direkt (instanceNumber=${member.instanceNumber})" }
                return member
            }

            // originalPersonId is non-null from here on because of the check above, which is what
            // the non-null assertion on the load relies on.
            debug.log(2) { "🔄 Instanz erkannt: ID=${member.id}, instanceNumber=${member.instanceNumber}, Original-ID=${member.originalPersonId}" }

            // Original laden
            val originalPerson = famTreeDataService.getPersonDisplay(member.originalPersonId!!)

            // If the original cannot be loaded, the instance itself is returned, so the caller
            // still opens a dialog for the ID it has.
            return if (originalPerson != null) {
                debug.log(2) { "✅ Original gefunden: ${originalPerson.currentFirstName} ${originalPerson.currentLastName} (ID=${originalPerson.id})" }
                originalPerson
            } else {
                debug.warn { "⚠️ Original nicht gefunden für originalPersonId=${member.originalPersonId}" }
                member  // Fallback: verwende Instanz
            }
        } finally {
            if (3 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END RESOLVE_INSTANCE ===")
            }
        }
    }

    /**
     * Zeigt Bestätigungsdialog zum Löschen der Person an.
     */
    private fun showDeleteConfirmationDialog(member: PersonDisplay) {
        // Builds the title and message from string resources, with the display name filled into
        // the message. Deletion only starts from the confirm callback.
        try {
            debug.log(2) { "Zeige Bestätigungsdialog zum Löschen für Profil: ${member.id}" }

            val displayName = member.getFullDisplayName(context)
            val title = context.getString(R.string.confirm_delete_title)
            val message = context.getString(R.string.confirm_delete_message, displayName)

            dialogManager.showConfirmationDialog(title, message, {
                // Uses the ID of the member passed in, which is already the original's ID when the
                // caller resolved an instance.
                deleteMember(member.id)
            })
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des Lösch-Bestätigungsdialogs", e)
        }
    }

    /**
     * Löscht eine Person aus der Datenbank.
     */
    private fun deleteMember(memberId: Int) {
        (coroutineScope ?: (context as? LifecycleOwner)?.lifecycleScope)?.launch {
            // The surrounding launch uses the injected scope, or else the context's lifecycleScope
            // when the context is a LifecycleOwner. If neither exists, the delete is silently
            // skipped.
            try {
                // A Success that carries false still counts as a failed delete. The listener is
                // notified only when the data is true.
                when (val result = famTreeDataService.deletePerson(memberId)) {
                    is Result.Success -> {
                        if (result.data) {
                            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.person_deleted))
                            onDataChangedListener?.invoke()
                        } else {
                            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.error_deleting_person))
                        }
                    }
                    is Result.Error -> {
                        debug.error("Fehler beim Löschen: ${result.errorCode}")
                        com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.error_deleting_person))
                    }
                }
            } catch (e: Exception) {
                // Only the exception message is logged here, without the stack trace.
                debug.error("Fehler beim Löschen des Profils: ${e.message}")
                com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.error_deleting_person))
            }
        }
    }

    /**
     * Fordert eine vollständige Aktualisierung des TreeViews an.
     * Wird nach Datenänderungen aufgerufen, um eine aktuelle Ansicht zu gewährleisten.
     */
    fun requestTreeViewRefresh() {
        // Caches are cleared first, so the reload that follows reads fresh data instead of cached
        // persons.
        try {
            debug.log(2) { "requestTreeViewRefresh: Fordere TreeView-Aktualisierung an" }

            // 1. DataService-Cache leeren
            debug.log(2) { "requestTreeViewRefresh: Leere DataService Cache" }
            famTreeDataService.clearAllCaches()

            // 2. Activity-Refresh verwenden
            val activity = context as? FamilyTreeActivity
            // A FamilyTreeActivity context handles the full reload itself. Any other context falls
            // back to the listener plus a redraw and relayout of the tree view.
            if (activity != null) {
                debug.log(2) { "requestTreeViewRefresh: Verwende forceCompleteRefresh der Activity" }
                activity.forceCompleteRefresh()
            } else {
                debug.warn { "requestTreeViewRefresh: Keine Activity verfügbar, verwende Callback" }
                onDataChangedListener?.invoke()
                treeView?.invalidate()
                treeView?.requestLayout()
            }

            debug.log(2) { "requestTreeViewRefresh: Anforderung abgeschlossen" }
        } catch (e: Exception) {
            debug.error("Fehler in requestTreeViewRefresh", e)
            // Fallback - zumindest die View neu zeichnen
            try {
                // This last-resort redraw has its own try, so a second failure is logged but never
                // propagates.
                treeView?.invalidate()
            } catch (e2: Exception) {
                debug.error("Auch Fallback fehlgeschlagen", e2)
            }
        }
    }

    /**
     * Speichert die Eigenschaften eines TBD-Mitglieds temporär.
     */
    fun saveTbdMemberProperties(member: PersonDisplay) {
        // Each call overwrites any earlier stored data. The stored name is the current first name,
        // which is later written into birthFirstName.
        debug.log(2) { "Speichere TBD-Eigenschaften: partnerId=${member.partnerId}, gender=${member.gender}, name=${member.currentFirstName}" }

        // While this field is set, every new-entry dialog receives its name, gender and partner,
        // not only the placeholder conversion. It is reset to null on cancel and after saving.
        tbdConversionData = TbdConversionData(
            partnerId = member.partnerId,
            gender = member.gender,
            name = member.currentFirstName,
            creatorId = member.creatorId
        )
    }

    /**
     * Zeigt den Personendaten-Dialog an (vereinfacht).
     * explicitCreatorId: Nullable für korrekten creator_id-Übergang
     */
    fun showPersonalDataDialog(
        member: PersonDisplay,
        isNewEntry: Boolean = false,
        activity: FragmentActivity? = null,
        explicitCreatorId: Int? = null
    ) {
        // Any exception while preparing or opening the dialog is logged and shown as a generic
        // error message.
        try {
            val displayName = member.getFullDisplayName(context)
            debug.log(2) { "Öffne PersonalProfileDialog für ${if (isNewEntry) "neues" else "bestehendes"} Profil: $displayName, ID=${member.id}, explicitCreatorId=$explicitCreatorId" }

            // Same fallback as in handlePersonAction, so this method also works when called
            // directly without an activity.
            val targetActivity = activity ?: (context as? FragmentActivity)

            // creator_id basierend auf Kontext
            val finalCreatorId = when {
                // Decides which creator_id the dialog gets. Example: new entry with
                // explicitCreatorId 5 and member.creatorId 7 gives 5; with explicitCreatorId null
                // it gives 7; with both null it is the root case and gives null.
                !isNewEntry -> {
                    // Fall 3: Bestehende Person bearbeiten
                    debug.log(2) { "Fall 3: Bestehende Person bearbeiten - creator_id aus member: ${member.creatorId}" }
                    // An existing person keeps its own creator, so the dialog gets no creator_id.
                    null  // Null für bestehende Personen
                }
                member.creatorId != null || explicitCreatorId != null -> {
                    // Fall 2: Neue Person im aktiven Graph
                    val result = explicitCreatorId ?: member.creatorId ?: (targetActivity as? FamilyTreeActivity)?.currentTreeCreatorId
                    debug.log(2) { "Fall 2: Weitere Person (aktiver Graph) - creator_id = $result" }
                    result
                }
                else -> {
                    // Fall 1: Root-Person (neuer Graph)
                    debug.log(2) { "Fall 1: Root-Person (neuer Graph) - creator_id = null" }
                    // This root case is the only one where the dialog is opened with
                    // isTemporarilyCreated set to true (new entry and no creator_id).
                    null
                }
            }

            // For a new entry, the ID is reset to 0. Stored TBD data then replaces birthFirstName
            // only when a name was saved, but always replaces gender and partnerId, even when the
            // stored partnerId is null.
            var memberToEdit = member

            // TBD-Eigenschaften übertragen
            if (isNewEntry) {
                // Neue Person: ID der Person zurücksetzen
                memberToEdit = memberToEdit.copy(
                    person = memberToEdit.person.copy(
                        id = 0
                    )
                )

                // TBD-Eigenschaften übernehmen
                tbdConversionData?.let { tbdData ->
                    memberToEdit = memberToEdit.copy(
                        // Person-Updates mit copy()
                        person = memberToEdit.person.copy(
                            birthFirstName = tbdData.name ?: memberToEdit.person.birthFirstName,
                            gender = tbdData.gender
                        ),
                        // Beziehungen
                        partnerId = tbdData.partnerId
                    )
                    // Whether a conversion is in progress is captured right after this, when the
                    // dialog opens. The save callback relies on that captured flag, not on the
                    // field's later state.
                    debug.log(2) { "TBD-Eigenschaften übernommen: name=${memberToEdit.currentFirstName}, partnerId=${memberToEdit.partnerId}, gender=${memberToEdit.gender}" }
                }
            }

            // Merkt, ob eine TBD-Konvertierung läuft
            val isTbdConversion = tbdConversionData != null

            // PersonDisplay an DialogManager übergeben
            dialogManager.showPersonEditDialog(
                memberId = if (isNewEntry) 0 else memberToEdit.id,  // 0 für neue Person, sonst tatsächliche ID
                isNewEntry = isNewEntry,
                preloadedData = memberToEdit,
                onEditSuccessCallback = { success ->
                    // Nach dem Schließen TreeView aktualisieren
                    debug.log(2) { "PersonEditDialog geschlossen - success: $success" }
                    requestTreeViewRefresh()
                },
                isTemporarilyCreated = isNewEntry && finalCreatorId == null,
                skipSaveCallback = false,
                onCancelCallback = { tbdConversionData = null },  // Platzhalterdaten verwerfen
                activity = targetActivity,
                creatorId = finalCreatorId,
                onDataSavedCallback = { newPersonId ->  // Callback mit neuer ID
                    debug.log(2) { "PersonEditDialog erfolgreich - neue ID: $newPersonId" }

                    // TBD-Konvertierung abschließen
                    if (isTbdConversion && newPersonId > 0) {
                        // handleTbdConversion reads tbdConversionData synchronously, so it must
                        // run before the field is cleared on the next line. It runs only when the
                        // dialog was opened with TBD data and the returned ID is positive. The
                        // field is cleared after every save.
                        handleTbdConversion(newPersonId)
                    }
                    tbdConversionData = null
                }
            )

            debug.log(2) { "PersonalProfileDialog wird angezeigt, memberId=${if (isNewEntry) 0 else memberToEdit.id}, finalCreatorId=$finalCreatorId, isTbdConversion=$isTbdConversion" }
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des PersonalProfile-Dialogs", e)
            // The user gets a generic error message and no dialog is shown; any stored TBD data
            // stays set.
            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.error_opening_dialog))
        }
    }

    /**
     * Schließt die Konvertierung eines TBD-Platzhalters ab und aktualisiert den TreeView.
     */
    private fun handleTbdConversion(newMemberId: Int) {
        // Needs the stored TBD data: without it, the method logs an error and returns. The actual
        // work runs on the injected scope, so nothing happens when no scope is set.
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN HANDLE_TBD_CONVERSION ===")
        }
        try {
            val conversionData = tbdConversionData
            if (conversionData == null) {
                debug.error("Keine TBD-Konvertierungsdaten vorhanden")
                return
            }

            // Read from the stored data before the save callback clears the field. It is used only
            // for logging in this method.
            val partnerId = conversionData.partnerId

            debug.log(2) { "TBD-Konvertierung: Neue Person ID=$newMemberId für Partner ID=$partnerId" }

            // The refresh is posted with runOnUiThread because this coroutine is not guaranteed to
            // run on the main thread. It only takes effect when the context is a
            // FamilyTreeActivity.
            coroutineScope?.launch {
                try {
                    debug.log(2) { "TBD-Konvertierung: Kinder-Update noch nicht implementiert für neues Modell" }
                    // TODO: Kinder-Aktualisierung für neuen Partner in neuem Modell implementieren

                    // TreeView aktualisieren
                    (context as? FamilyTreeActivity)?.runOnUiThread {
                        (context as? FamilyTreeActivity)?.forceCompleteRefresh()
                    }

                } catch (e: Exception) {
                    // The error message is also posted to the UI thread, so it is shown only when
                    // the context is a FamilyTreeActivity.
                    debug.error("💥 Fehler bei TBD-Konvertierung: ${e.message}", e)
                    (context as? FamilyTreeActivity)?.runOnUiThread {
                        com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.error_family_completion))
                    }
                }
            }
        } finally {
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END HANDLE_TBD_CONVERSION ===")
            }
        }
    }

    /**
     * Zeigt den Beziehungsdialog an - PersonDisplay-basiert mit RelationshipEditDialog.
     * Verwendet creatorId aus PersonDisplay, sonst aus FamilyTreeActivity.
     */
    fun showRelationshipsDialog(member: PersonDisplay, activity: FragmentActivity?) {
        // Needs both a creator_id and an activity. If either is missing, the user gets a message
        // and no dialog is opened.
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN SHOW_RELATIONSHIPS_DIALOG ===")
        }
        try {
            debug.log(2) { "Öffne Familienbeziehungen für Profil: ${member.id}" }

            val targetActivity = activity ?: (context as? FragmentActivity)

            // CreatorId aus PersonDisplay, sonst aus FamilyTreeActivity
            val creatorIdToUse = when {
                // The member's own creatorId comes first; the active tree's creator in
                // FamilyTreeActivity is used only when the member has none.
                member.creatorId != null -> {
                    debug.log(2) { "Creator-ID aus Member: ${member.creatorId}" }
                    member.creatorId
                }
                targetActivity is FamilyTreeActivity -> {
                    val activityCreatorId = targetActivity.currentTreeCreatorId
                    debug.log(2) { "Creator-ID aus FamilyTreeActivity: $activityCreatorId" }
                    activityCreatorId
                }
                else -> {
                    debug.warn { context.getString(R.string.no_creator_id_available) }
                    null
                }
            }

            // The relationship dialog cannot open without a creator_id. In that case the user sees
            // the tree-info-unavailable message.
            if (creatorIdToUse == null) {
                debug.error("Keine creator_id verfügbar")
                com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.tree_info_not_available))
                return
            }

            if (targetActivity != null) {
                debug.log(2) { "Öffne RelationshipEditDialog über DialogManager" }

                dialogManager.showRelationshipEditDialog(
                    focusPersonId = member.id,
                    onRelationshipChanged = { changed ->
                        if (changed) {
                            // The tree is refreshed and the success message is shown only when the
                            // dialog reports a change. An unchanged result is only logged.
                            debug.log(2) { "✅ Beziehungen erfolgreich aktualisiert" }
                            requestTreeViewRefresh()
                            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.relationships_updated))
                        } else {
                            debug.log(2) { "❌ Beziehungen wurden nicht geändert" }
                        }
                    },
                    activity = targetActivity,
                    creatorId = creatorIdToUse
                )

                debug.log(2) { "RelationshipEditDialog erfolgreich gestartet" }

            } else {
                debug.error("Keine Activity für RelationshipEditDialog verfügbar")
                // Reached when neither the argument nor the context supplies a FragmentActivity.
                com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.dialog_no_activity_context))
            }

        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des Beziehungsdialogs", e)
            com.mellevio.nikolasapp.mod_core.util.AppMessage.show(context, context.getString(R.string.error_opening_relationships, e.message ?: ""))
        } finally {
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END SHOW_RELATIONSHIPS_DIALOG ===")
            }
        }
    }

    /**
     * Enum für alle verfügbaren Personenaktionen.
     */
    enum class PersonAction {
        /**
         * handlePersonAction has a when branch for each constant. Because that when runs over an
         * enum, a new constant only compiles once it has a branch there.
         */
        EDIT_PROFILE,
        ADD_NEW_PERSON,
        EDIT_RELATIONSHIPS,
        DELETE_PERSON,
        TOGGLE_CONTEXT_MODE,  // Kontextmodus umschalten
        COPY_ID               // ID in Zwischenablage kopieren
    }
}
