package com.mellevio.nikolasapp.mod_core.util.premium

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import kotlinx.coroutines.delay
import java.util.regex.Pattern

/**
 * Lädt Premium-APKs über den [DownloadManager] herunter, räumt alte Fassungen
 * auf und öffnet bereits installierte Premium-Apps.
 */
object PremiumApkDownload {

    private val debug = DebugLogger(PremiumApkDownload::class)

    /** Paketnamen bekannter Dateimanager. */
    private val KNOWN_FILE_MANAGERS = listOf(
        "com.huawei.filemanager",
        "com.sec.android.app.myfiles",
        "com.mi.android.globalFileexplorer",
        "com.google.android.documentsui",
    )

    /** Ergebnis des Wartens auf den Download. */
    enum class Outcome { READY, FAILED }

    /**
     * Dateiname, unter dem die APK in *Downloads* landet – auf den App-Namen
     * bezogen, nicht auf den Link, damit eine neue Fassung die alte ersetzt.
     */
    fun fileNameFor(appName: String): String {
        val safe = appName.replace(Regex("[^\\w\\-]+"), "_").trim('_')
        return (safe.ifEmpty { "premium" }) + ".apk"
    }

    /**
     * Entfernt alle früher heruntergeladenen Fassungen des Dateinamens. Jede App
     * hat einen festen Namen, daher ersetzt ein neuer Download den alten.
     * Fehler werden über [debug] protokolliert.
     */
    private fun discardPrevious(manager: DownloadManager, fileName: String) {
        var removed = 0
        try {
            manager.query(DownloadManager.Query())?.use { cursor ->
                val idCol = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
                val titleCol = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)
                if (idCol < 0 || titleCol < 0) return
                val stale = mutableListOf<Long>()
                while (cursor.moveToNext()) {
                    if (cursor.getString(titleCol) == fileName) stale.add(cursor.getLong(idCol))
                }
                // remove() liefert die Anzahl geleerter Datensätze mit – die
                // Summe ergibt damit, wie viele alte Fassungen es betraf.
                stale.forEach { removed += manager.remove(it) }
            }
            if (removed > 0) debug.log(2) { "$removed alte Fassung(en) von $fileName entfernt" }
        } catch (e: Exception) {
            debug.error("Aufräumen alter Downloads fehlgeschlagen: " + e.message, e)
        }
    }

    /**
     * Liefert den Status des Downloads als Ganzzahl, oder null, wenn er sich
     * nicht lesen lässt.
     */
    private fun queryStatus(manager: DownloadManager, id: Long): Int? = try {
        val query = DownloadManager.Query().setFilterById(id)
        manager.query(query)?.use { cursor ->
            if (!cursor.moveToFirst()) null
            else {
                val col = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                if (col < 0) null else cursor.getInt(col)
            }
        }
    } catch (e: Exception) {
        debug.error("Download-Status nicht lesbar: " + e.message, e)
        null
    }

    /**
     * Fragt den Status alle 500 Millisekunden ab, bis der Download erfolgreich
     * ist oder fehlschlägt bzw. sein Status nicht mehr lesbar ist.
     */
    suspend fun awaitTerminalStatus(context: Context, id: Long): Outcome {
        if (id == -1L) return Outcome.FAILED
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        while (true) {
            when (queryStatus(manager, id)) {
                DownloadManager.STATUS_SUCCESSFUL -> return Outcome.READY
                DownloadManager.STATUS_FAILED, null -> return Outcome.FAILED
                else -> delay(500)
            }
        }
    }

    /**
     * Bricht den Download ab und entfernt ihn aus dem [DownloadManager].
     */
    fun cancel(context: Context, id: Long) {
        if (id == -1L) return
        try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.remove(id)
            debug.log(2) { "Download $id abgebrochen und entfernt" }
        } catch (e: Exception) {
            debug.error("Abbrechen des Downloads fehlgeschlagen: " + e.message, e)
        }
    }

    /**
     * Räumt nach der Installation die heruntergeladenen Fassungen der App aus
     * *Downloads* auf. Fehler werden nur protokolliert.
     */
    fun discard(context: Context, appName: String) {
        try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            discardPrevious(manager, fileNameFor(appName))
        } catch (e: Exception) {
            debug.error("Aufräumen nach der Installation fehlgeschlagen: " + e.message, e)
        }
    }

    /**
     * Legt den Download an und liefert dessen ID zurück (-1 bei einem Fehler).
     * Der Dienst übernimmt das eigentliche Herunterladen, der Nutzer sieht
     * Fortschritt und Benachrichtigung.
     */
    fun enqueue(context: Context, url: String, appName: String): Long {
        return try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val fileName = fileNameFor(appName)
            // Alten Download entfernen, damit der Titel bei einem weiteren Update
            // eindeutig bleibt.
            discardPrevious(manager, fileName)
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            manager.enqueue(request)
        } catch (e: Exception) {
            debug.error("DownloadManager nicht verfügbar: " + e.message, e)
            -1L
        }
    }

    /** Fallback: öffnet den Link im Browser. */
    fun openInBrowser(context: Context, url: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            debug.error("Browser-Fallback fehlgeschlagen: " + e.message, e)
        }
    }

    /**
     * Öffnet eine installierte Premium-App, deren Anzeigename [appName] entspricht.
     * Als installiert gilt eine App, die einen Empfänger für die Presence-Aktion
     * anbietet.
     */
    fun openInstalledApp(context: Context, appName: String) {
        try {
            val pm = context.packageManager
            val installed = pm.queryBroadcastReceivers(Intent("com.mellevio.nikolasapp.action.PREMIUM_PRESENCE"), 0)
                .mapNotNull { it.activityInfo?.packageName }
            val pkg = installed.distinct().firstOrNull {
                runCatching { pm.getApplicationLabel(pm.getApplicationInfo(it, 0)).toString() == appName }
                    .getOrDefault(false)
            } ?: return
            pm.getLaunchIntentForPackage(pkg)?.let { context.startActivity(it) }
        } catch (e: Exception) {
            debug.error("Installierte App konnte nicht geöffnet werden: " + e.message, e)
        }
    }
}
