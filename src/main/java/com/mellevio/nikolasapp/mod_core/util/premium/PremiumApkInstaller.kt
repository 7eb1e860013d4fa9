package com.mellevio.nikolasapp.mod_core.util.premium

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import java.io.IOException

/**
 * Installiert eine heruntergeladene APK über eine [PackageInstaller]-Sitzung.
 */
object PremiumApkInstaller {

    private val debug = DebugLogger(PremiumApkInstaller::class)

    /** Intent zu den Systemeinstellungen, in denen die Installationsfreigabe erteilt wird. */
    fun unknownSourcesSettings(context: Context): Intent =
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Darf diese App Pakete installieren? */
    fun canInstall(context: Context): Boolean =
        context.packageManager.canRequestPackageInstalls()

    /** Was die Installation verhindert hat. */
    enum class Blocker {
        /** Es fehlt die Freigabe zur Paketinstallation. */
        NEEDS_PERMISSION,

        /** Die APK ist nicht verfügbar oder die Installation ließ sich nicht starten. */
        FILE_UNAVAILABLE,
    }

    /**
     * Übergibt die heruntergeladene APK an den Installer.
     *
     * Liefert null, wenn die Sitzung übergeben wurde, sonst den Grund, der die
     * Installation verhindert hat. Das Ergebnis meldet der Installer per
     * Broadcast zurück.
     */
    fun install(context: Context, downloadId: Long): Blocker? {
        if (!canInstall(context)) return Blocker.NEEDS_PERMISSION
        val uri = try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.getUriForDownloadedFile(downloadId)
        } catch (e: Exception) {
            debug.error("APK-URI nicht ermittelbar: " + e.message, e); null
        } ?: return Blocker.FILE_UNAVAILABLE

        return try {
            PremiumInstallReceiver.clear()
            streamIntoSession(context, uri)
            null // übergeben
        } catch (e: Exception) {
            debug.error("Installation konnte nicht gestartet werden: " + e.message, e)
            Blocker.FILE_UNAVAILABLE
        }
    }

    /**
     * Schreibt die APK in eine neue Installations-Sitzung und übergibt diese
     * mit einem Broadcast an diese App für das Ergebnis.
     */
    @Throws(IOException::class)
    private fun streamIntoSession(context: Context, uri: Uri) {
        val installer = context.packageManager.packageInstaller
        val sessionId = installer.createSession(
            PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL),
        )
        installer.openSession(sessionId).use { session ->
            context.contentResolver.openInputStream(uri)?.use { input ->
                session.openWrite("premium", 0, -1).use { out ->
                    input.copyTo(out, 64 * 1024)
                    session.fsync(out)
                }
            } ?: throw IllegalArgumentException("APK nicht lesbar: $uri")

            val callback = PendingIntent.getBroadcast(
                context,
                sessionId,
                Intent("com.mellevio.nikolasapp.action.PREMIUM_INSTALL_RESULT").setPackage(context.packageName),
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_MUTABLE else 0),
            )
            session.commit(callback.intentSender)
            debug.log(2) { "Installations-Session $sessionId übergeben" }
        }
    }
}
