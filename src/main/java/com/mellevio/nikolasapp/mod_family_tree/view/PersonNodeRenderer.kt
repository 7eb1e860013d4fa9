package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.AvatarSyncManager
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.avatar.AvatarService
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.view.shape.AvatarProvider
import com.mellevio.nikolasapp.mod_family_tree.view.shape.NodeDrawContext
import com.mellevio.nikolasapp.mod_family_tree.view.shape.NodeShapeRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.toJavaLocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.Period
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * PersonNodeRenderer - Zeichnet Personenknoten im Stammbaum
 */
class PersonNodeRenderer(private val context: Context) : AvatarProvider {

    private val debug = DebugLogger(PersonNodeRenderer::class)

    // ===== Settings UND NodeRenderer =====
    private var settings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()
    /**
     * This stays uninitialized until setNodeRenderer is called. Until then, getNodeRenderer and
     * drawNode throw UninitializedPropertyAccessException.
     */
    private lateinit var nodeRenderer: NodeShapeRenderer

    /**
     * runBlocking holds the constructing thread until the tree settings are loaded. Any exception
     * leaves the defaults in place, so construction never fails because of settings.
     */
    init {
        // Settings beim Start einmal laden
        runBlocking {
            try {
                val settingsManager = SettingsDataManager.getInstance(context)
                settings = settingsManager.loadTreeSettings()
                debug.log(1) { "TreeView-Settings geladen" }
            } catch (e: Exception) {
                debug.error("Fehler beim Laden der Settings, verwende Defaults", e)
                settings = FamTreeSettingsData.createDefaults()
            }
        }
    }

    // ===== Repositories =====
    private val imageManager = MediaDataAdapter.getInstance(context)
    val imageRepositoryAdapter = MediaDataAdapter.getInstance(context)

    private val avatarSyncManager = AvatarSyncManager.getInstance(context)
    private val coreDataAdapter = CoreDataAdapter.getInstance(context)

    // Avatar-Service für altersbasierte Default-Avatare
    val avatarService = AvatarService()

    // Pro Stammbaum Farbcodierung-Flag
    private var colorCodingEnabled: Boolean = true

    // Original-Person-IDs, die mit mehreren Instanzen im Baum vorkommen
    private val personsWithMultipleInstances = mutableSetOf<Int>()

    // MaxLevel für altersbasierte Avatare
    var maxLevel: Int = 0

    // Durchschnittsalter der jüngsten Generation (maxLevel) für besseren altersbasierten Avatar
    var youngestGenerationAvgAge: Int = 0

    // Alle Members des Baums für direkte Lookups
    var allMembers: List<PersonDisplay> = emptyList()

    // Zuletzt verwendete Default-Avatar-Ressource pro Member-ID
    val usedAvatarIds = ConcurrentHashMap<Int, Int>()

    // Executor und Scope für asynchrones Laden der Avatare
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    // ===== KINSHIP-MODE =====
    private var isKinshipMode: Boolean = false

    // ===== AT-BIRTH-MODE =====
    private var atBirthMode: Boolean = false
    private var atBirthCutoffDate: LocalDate? = null
    private var notYetBornIds: Set<Int> = emptySet()
    private var uncertainAtBirthIds: Set<Int> = emptySet()

    // ===== SPRACHÜBERSETZUNG =====
    private var treeLanguageCode: String? = null

    /**
     * Erstellt Default-Avatar direkt in-memory und cached es - KEIN Server-Request
     */
    private fun createAndCacheDefaultAvatar(member: com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay, memberId: Int) {
        // The member is marked before the coroutine starts, so a concurrent getBitmapForMember
        // does not start a second load for the same ID. The finally block removes the mark on
        // success and on failure.
        loadingMembers[memberId] = true

        coroutineScope.launch {
            try {
                // Altersbasierten Avatar über den AvatarService bestimmen
                val selectedAvatar = avatarService.getAvatarForPerson(member, maxLevel, youngestGenerationAvgAge, allMembers)
                // The choice is recorded before drawing, so getLastUsedAvatarId reports it even if
                // the drawable cannot be rendered.
                usedAvatarIds[memberId] = selectedAvatar

                // Drawable in Bitmap konvertieren
                var fallbackBitmap: Bitmap? = null
                // The drawable is rendered on the main thread into a square bitmap of avatarSize.
                // toInt truncates, so 48.7 becomes a 48x48 bitmap.
                withContext(Dispatchers.Main) {
                    try {
                        val drawable = androidx.core.content.ContextCompat.getDrawable(context, selectedAvatar)
                        drawable?.let {
                            fallbackBitmap = Bitmap.createBitmap(
                                settings.avatarSize.toInt(),
                                settings.avatarSize.toInt(),
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(fallbackBitmap!!)
                            it.setBounds(0, 0, settings.avatarSize.toInt(), settings.avatarSize.toInt())
                            it.draw(canvas)
                        }
                    } catch (e: Exception) {
                        debug.error("Fehler beim Erstellen des Default-Avatars", e)
                    }
                }

                // In-Memory Cache für sofortige Wiederverwendung
                fallbackBitmap?.let {
                    // Nothing is cached when no drawable resolved or rendering threw. The view is
                    // still refreshed below in that case.
                    imageRepositoryAdapter.cacheImage(memberId, it, "avatar")
                }

                // UI sofort aktualisieren
                withContext(Dispatchers.Main) {
                    refreshTreeView()
                }

                debug.log(3) { "Default-Avatar für $memberId erstellt und gecached" }
            } catch (e: Exception) {
                debug.error("Fehler beim Erstellen des Default-Avatars für ID $memberId", e)
            } finally {
                // The loading mark is cleared even when the coroutine throws, so a later call can
                // retry.
                loadingMembers.remove(memberId)
            }
        }
    }

    /**
     * Lädt den Avatar asynchron; ohne eigenes Bild wird ein altersbasierter Avatar erstellt und gecacht.
     */
    private fun loadAvatarAsync(member: com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay) {
        val memberId = member.id

        debug.log(2) { "loadAvatarAsync: Member ${member.id} (Instance: ${member.instanceNumber}), lade Avatar für ID: $memberId" }

        // Nur vom Server laden, wenn die Person ein hochgeladenes Bild (mimeType) hat
        if (member.person.avatarMimeType != null) {
            debug.log(2) { "Person $memberId hat Avatar (mimeType=${member.person.avatarMimeType}), lade vom Server" }
            loadingMembers[memberId] = true

            coroutineScope.launch {
                try {
                    // A null result means no uploaded image was found, and the age-based avatar is
                    // drawn instead.
                    var bitmap: Bitmap? = imageRepositoryAdapter.loadImage(memberId, "avatar")

                    // Fallback zum altersbasierten Avatar falls kein echtes Bild gefunden
                    if (bitmap == null) {
                        debug.log(2) { "Kein eigenes Bild für ID $memberId, verwende altersbasierten Avatar" }
                        val selectedAvatar = avatarService.getAvatarForPerson(member, maxLevel, youngestGenerationAvgAge, allMembers)
                        usedAvatarIds[memberId] = selectedAvatar
                        withContext(Dispatchers.Main) {
                            try {
                                val drawable = androidx.core.content.ContextCompat.getDrawable(context, selectedAvatar)
                                drawable?.let {
                                    bitmap = Bitmap.createBitmap(
                                        settings.avatarSize.toInt(),
                                        settings.avatarSize.toInt(),
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas = Canvas(bitmap!!)
                                    it.setBounds(0, 0, settings.avatarSize.toInt(), settings.avatarSize.toInt())
                                    it.draw(canvas)
                                }
                            } catch (e: Exception) {
                                debug.error("Fehler beim Laden des altersbasierten Avatars", e)
                            }
                        }
                    }

                    // Whichever bitmap exists, server or fallback, goes into the same "avatar"
                    // cache slot keyed by member ID.
                    bitmap?.let {
                        imageRepositoryAdapter.cacheImage(memberId, it, "avatar")
                    }

                    withContext(Dispatchers.Main) {
                        refreshTreeView()
                    }
                } catch (e: Exception) {
                    debug.error("Fehler beim Laden des Avatars für ID $memberId", e)
                } finally {
                    loadingMembers.remove(memberId)
                }
            }
        } else {
            // Person hat kein hochgeladenes Bild (mimeType=null) - Default-Avatar ohne Server-Request
            debug.log(2) { "Person $memberId hat keinen Avatar (mimeType=null), erstelle Default ohne Server-Request" }
            createAndCacheDefaultAvatar(member, memberId)
        }
    }

    /**
     * Liefert das gecachte Avatar-Bitmap des Members oder startet das asynchrone Laden.
     */
    override fun getBitmapForMember(member: com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay): Bitmap? {
        return try {
            val memberId = member.id

            debug.log(3) { "getBitmapForMember: Member ${member.id} (Instance: ${member.instanceNumber}), verwende Avatar-ID: $memberId" }

            // Nur Avatare anfragen, wenn die Person tatsächlich ein hochgeladenes Bild hat
            if (member.person.avatarMimeType != null) {
                // A missing key counts as "not loading", so a member with no entry starts a load.
                // While an entry is present, this method returns null without checking the image
                // cache.
                if (loadingMembers[memberId] != true) {
                    // Für AvatarSyncManager einreihen, falls nicht bereits am Laden
                    avatarSyncManager.queueForSync(member, maxLevel, youngestGenerationAvgAge)

                    // Bereits gecachtes Bild sofort verwenden
                    val cachedBitmap = imageRepositoryAdapter.getImage(memberId, "avatar")
                    if (cachedBitmap != null) {
                        return cachedBitmap
                    }

                    // Sonst asynchron laden
                    loadAvatarAsync(member)
                }
            }

            // Null means no bitmap is available yet. Persons without avatarMimeType always get
            // null here and never trigger a load.
            null
        } catch (e: Exception) {
            debug.error("Fehler in getBitmapForMember", e)
            null
        }
    }

    /**
     * Liefert die Ressource des altersbasierten Default-Avatars und merkt sie sich pro Member.
     */
    override fun getDefaultAvatarResourceId(member: com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay): Int {
        // The avatar is recomputed on every call, and the remembered ID is overwritten with the
        // result.
        val avatarForPerson = avatarService.getAvatarForPerson(member, maxLevel, youngestGenerationAvgAge, allMembers)
        usedAvatarIds[member.id] = avatarForPerson
        return avatarForPerson
    }

    /**
     * Member-IDs, deren Avatar gerade geladen wird
     */
    private val loadingMembers = ConcurrentHashMap<Int, Boolean>()

    /**
     * Null when no default avatar has been chosen for this ID yet, or after clearCache.
     */
    fun getLastUsedAvatarId(memberId: Int): Int? {
        val avatarId = usedAvatarIds[memberId]
        debug.log(3) { "getLastUsedAvatarId für ID $memberId: $avatarId" }
        return avatarId
    }

    fun getNodeRenderer(): NodeShapeRenderer = nodeRenderer

    /**
     * Speichert den Callback zur View-Invalidierung und leitet ihn an AvatarSyncManager weiter
     */
    fun setTreeViewInvalidateCallback(callback: () -> Unit) {
        // The same callback goes to AvatarSyncManager, so both synced avatars and locally loaded
        // ones invalidate the view.
        treeViewInvalidateCallback = callback
        avatarSyncManager.setRefreshCallback(callback)
    }

    /**
     * Helper-Methode: Refresht die TreeView nach Avatar/Daten-Updates
     */
    fun refreshTreeView() {
        // Ruft den Callback auf, wenn er gesetzt wurde
        treeViewInvalidateCallback?.invoke()
    }

    /**
     * Callback zur Invalidierung der TreeView
     */
    private var treeViewInvalidateCallback: (() -> Unit)? = null

    /**
     * Setzt die Mitglieder und berechnet MaxLevel, Mehrfachinstanzen und Durchschnittsalter der jüngsten Generation.
     */
    fun setFamilyMembers(members: List<com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay>) {
        // The old values are kept so the cache is cleared only when the max level or the average
        // age actually changes.
        val oldMaxLevel = maxLevel // Für Vergleich nach dem Neuberechnen
        val oldYoungestGenAvgAge = youngestGenerationAvgAge

        // Speichert alle Members für direkte Lookups/Parent-Logik
        allMembers = members

        // maxLevel-Berechnung aus aktuellen Members
        maxLevel = members.maxOfOrNull { it.level } ?: 0
        debug.log(1) { "=== setFamilyMembers ===" }
        debug.log(1) { "Anzahl Mitglieder: ${members.size}" }
        debug.log(1) { "Berechnetes MaxLevel: $maxLevel (vorher: $oldMaxLevel)" }

        // LOGGING: Member-Level-Details für Diagnose
        val levelCounts = members.groupBy { it.level }.mapValues { it.value.size }
        debug.log(2) { "Level-Verteilung: $levelCounts" }

        // Members exist but all sit on level 0. This only logs; the average age is not recomputed
        // in this case.
        if (maxLevel == 0 && members.isNotEmpty()) {
            debug.warn { "⚠️ WARNUNG: MaxLevel ist 0 bei ${members.size} Mitgliedern! Layout vermutlich noch nicht berechnet." }
            // Zeige erste Member für Debugging
            members.take(3).forEach { member ->
                debug.log(1) { "  - ${member.currentFirstName}: Level=${member.level}" }
            }
        }

        // Ermittle, welche original-Person-IDs mehrfach als Instanzen vorkommen
        personsWithMultipleInstances.clear()

        // Gruppiere Mitglieder nach ihrer original-Person-ID
        val mapByOrigId = members.groupBy { member ->
            // Nutze originalPersonId wenn vorhanden, sonst die ID
            member.originalPersonId ?: member.id
        }

        // Für jede original-Person-ID: prüfe ob mehrere Instanzen existieren
        mapByOrigId.forEach { (origId, memberInstances) ->
            // Extrahiere alle Instanz-Nummern dieser Person
            val instanceNumbers = memberInstances.map { it.instanceNumber }.distinct()

            // If person occurs more than once total -> mark original id
            if (instanceNumbers.size > 1) {
                personsWithMultipleInstances.add(origId)
                debug.log(2) { "Person $origId hat ${instanceNumbers.size} Instanzen: ${memberInstances.map { "${it.currentFirstName} (inst:${it.instanceNumber})" }.joinToString(", ")}" }
            }
        }

        debug.log(1) { "Personen mit mehreren Instanzen: ${personsWithMultipleInstances.size}" }

        // Berechne Durchschnittsalter der jüngsten Generation (maxLevel)
        if (maxLevel > 0) {
            // Finde alle Personen in der jüngsten Generation
            val youngestGenMembers = members.filter { it.level == maxLevel }

            // Sammle alle verfügbaren Geburtsdaten in der jüngsten Generation
            val ages = youngestGenMembers.mapNotNull { member ->
                member.birthDate?.let { birthDate ->
                    val today = LocalDate.now()
                    // Only whole years count, so someone aged 9 years and 11 months counts as 9.
                    // Members without a birth date are left out of the average.
                    Period.between(birthDate.toJavaLocalDate(), today).years
                }
            }

            // Berechne Durchschnitt oder verwende Default-Wert
            if (ages.isNotEmpty()) {
                // The average is truncated: ages 3, 4 and 6 give 4.33, stored as 4.
                youngestGenerationAvgAge = ages.average().toInt()
                debug.log(1) { "Durchschnittsalter der jüngsten Generation (Level $maxLevel): $youngestGenerationAvgAge Jahre" }
                debug.log(2) { "Einzelne Alter: ${ages.joinToString(", ")}" }
            } else {
                // Fallback auf 5 Jahre wenn keine Geburtsdaten verfügbar
                youngestGenerationAvgAge = 5
                debug.log(2) { "Keine Geburtsdaten in jüngster Generation vorhanden, verwende Default: 5 Jahre" }
            }
        }

        // Leere Cache wenn sich MaxLevel oder Durchschnittsalter ändert
        if (maxLevel != oldMaxLevel || youngestGenerationAvgAge != oldYoungestGenAvgAge) {
            debug.log(2) { "Relevante Werte haben sich geändert (MaxLevel: $oldMaxLevel → $maxLevel, AvgAge: $oldYoungestGenAvgAge → $youngestGenerationAvgAge), leere Cache" }
            // This resets only the loading tracker and the remembered avatar IDs. Bitmaps already
            // cached in imageRepositoryAdapter are left as they are.
            clearCache()
        }
    }

    /**
     * Setzt den Kinship-Mode (Verwandtschafts-Modus)
     */
    fun setKinshipMode(enabled: Boolean) {
        debug.log(1) { "setKinshipMode: $enabled" }
        isKinshipMode = enabled
    }

    /**
     * Setzt den At-Birth-Modus samt Stichtag und betroffenen Personen-IDs
     * @param enabled true um At-Birth-Modus zu aktivieren
     * @param cutoffDate Stichtag, null wenn deaktiviert
     * @param notYetBornIds IDs der Personen die zum Zeitpunkt noch nicht geboren waren
     * @param uncertainAtBirthIds IDs mit unsicherem Lebensstatus
     */
    fun setAtBirthMode(
        enabled: Boolean,
        cutoffDate: LocalDate?,
        notYetBornIds: Set<Int>,
        uncertainAtBirthIds: Set<Int>
    ) {
        // The four values are replaced together, and the ID sets are stored as given.
        atBirthMode = enabled
        atBirthCutoffDate = cutoffDate
        this.notYetBornIds = notYetBornIds
        this.uncertainAtBirthIds = uncertainAtBirthIds
        debug.log(2) { "📅 PersonNodeRenderer: At-Birth-Mode=$enabled, Cutoff=$cutoffDate" }
    }

    /**
     * Setzt eine neue Node Style für die Darstellung.
     */
    fun setNodeRenderer(style: NodeShapeRenderer) {
        this.nodeRenderer = style
    }

    /**
     * Setzt ob Farbcodierung für jede Person im Stammbaum aktiviert oder deaktiviert werden soll.
     */
    fun setColorCodingEnabled(enabled: Boolean) {
        colorCodingEnabled = enabled
        debug.log(2) { "Farbcodierung " + if (enabled) "aktiviert" else "deaktiviert" }
    }

    /**
     * Setzt den Export-Modus
     */
    private var exportMode: Boolean = false
    private val EXPORT_AVATAR_SCALE = 3 // Avatar-Skalierungsfaktor im Export-Modus

    fun setExportMode(enabled: Boolean) {
        exportMode = enabled
        debug.log(1) { "Export mode " + (if (enabled) "enabled (avatar ${EXPORT_AVATAR_SCALE}x)" else "disabled") }
    }

    /**
     * Setzt den Skalierungsfaktor für dynamische Avatar-Größenanpassung bei Zoom-Änderungen.
     */
    fun setCurrentScaleFactor(scaleFactor: Float) {
        // An exact float comparison is used; an unchanged value returns before logging.
        if (currentScaleFactor == scaleFactor) return
        currentScaleFactor = scaleFactor
        debug.log(3) { "Scale-Factor aktualisiert: $scaleFactor (effektive Avatar-Größe: ${settings.avatarSize * scaleFactor}px)" }
    }

    /**
     * Leert den Loading-Tracker und die gemerkten Avatar-IDs
     */
    fun clearCache() {
        loadingMembers.clear()     // Lösche Loading-Tracker für fresh loading
        usedAvatarIds.clear()      // Lösche Avatar-ID-Cache
        debug.log(2) { "Loading-Tracker und Avatar-IDs geleert" }
    }

    /**
     * Aktueller Skalierungsfaktor für dynamische Avatar-Größenanpassung
     */
    private var currentScaleFactor: Float = 1.0f

    fun setTreeLanguage(languageCode: String?) {
        treeLanguageCode = languageCode
        debug.log(1) { "Stammbaum-Sprache gesetzt auf: $languageCode" }
    }

    /**
     * Protokolliert nur; die Theme-Farben übernimmt der von der View injizierte NodeShapeRenderer.
     */
    fun updateThemeColors() {
        debug.log(1) { "Theme-Farben werden aktualisiert" }

        // Der NodeShapeRenderer wird von der View injiziert, nicht hier erstellt

        debug.log(2) { "Theme-Farben aktualisiert (nodeRenderer reinjected by View)" }
    }

    /**
     * Delegiert das Zeichnen des Knotens an den konkret injizierten NodeShapeRenderer.
     * Standardmethode zum Zeichnen von Personenknoten.
     */
    fun drawNode(
        canvas: Canvas,
        member: PersonDisplay,
        resources: Resources,
        detailedView: Boolean,
        isSaveImage: Boolean,
        avatarVisible: Boolean
    ) {
        // The local name shadows the class's Context property within this method. A new snapshot
        // of all mode flags is built on every draw call.
        val context = NodeDrawContext(
            detailedView,
            isSaveImage,
            avatarVisible,
            exportMode,
            atBirthMode,
            atBirthCutoffDate,
            notYetBornIds,
            uncertainAtBirthIds,
            isKinshipMode,
            colorCodingEnabled,
            treeLanguageCode,
            currentScaleFactor,
            allMembers,
            personsWithMultipleInstances,
            resources,
            this
        )

        // The node is drawn at the member's own x and y. This throws if setNodeRenderer was never
        // called.
        getNodeRenderer().draw(
            canvas,
            member,
            member.x,
            member.y,
            context
        )
    }

    /**
     * Liest die Settings neu ein und leert bei Änderungen den Cache
     */
    fun refreshSettings() {
        debug.log(2) { "Aktualisiere PersonNodeRenderer Settings..." }

        // This blocks the calling thread while loading. On failure the current settings are
        // returned, so settingsChanged is false and nothing is reset.
        val newSettings = runBlocking {
            try {
                val settingsManager = SettingsDataManager.getInstance(context)
                val loadedSettings = settingsManager.loadTreeSettings()
                debug.log(2) {
                    "Settings geladen: nodeWidth=${loadedSettings.nodeWidth}, nodeHeight=${loadedSettings.nodeHeight}, avatarSize=${loadedSettings.avatarSize}"
                }
                loadedSettings
            } catch (e: Exception) {
                debug.error("Fehler beim Neuladen der Settings, behalte aktuelle", e)
                settings
            }
        }

        // Prüfe ob sich relevante Settings geändert haben
        val settingsChanged = newSettings != settings

        if (settingsChanged) {
            debug.log(1) {
                "PersonNodeRenderer Settings haben sich geändert:\n" +
                        "  nodeWidth: ${settings.nodeWidth} -> ${newSettings.nodeWidth}\n" +
                        "  nodeHeight: ${settings.nodeHeight} -> ${newSettings.nodeHeight}\n" +
                        "  avatarSize: ${settings.avatarSize} -> ${newSettings.avatarSize}"
            }

            // Aktualisiere Settings
            settings = newSettings

            // Damit werden die Avatare mit den neuen Abmessungen neu gezeichnet
            clearCache()

            debug.log(1) { "PersonNodeRenderer Settings komplett aktualisiert" }
        } else {
            debug.log(3) { "Settings unverändert" }
        }
    }

    /**
     * Bricht alle ausstehenden Avatar-Ladevorgänge ab und leert die Ladefortschritt-Verfolgung.
     */
    fun cancelAvatarLoading() {
        // Only the tracking map is cleared. Coroutines that were already launched keep running and
        // still cache and refresh. With the marks gone, getBitmapForMember may start another load
        // for the same member meanwhile.
        val canceledCount = loadingMembers.size
        loadingMembers.clear()
        if (canceledCount > 0) {
            debug.log(2) { "Avatar-Laden abgebrochen: $canceledCount ausstehende Vorgänge gelöscht" }
        }
    }
}
