package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SettingsCacheManager handles ALL cache operations for the settings module.
 *
 * Manages cache clearing for:
 * - Core module cache
 * - Family tree cache
 * - Task cache
 * - Image cache
 * - Temporary files
 * - System cache
 */
class SettingsCacheManager(private val context: Context) {

   private val debug = DebugLogger(SettingsCacheManager::class)

   /**
    * Results of cache clearing operation.
    */
   data class ClearCacheResult(
      val success: Boolean,
      val megaBytesCleared: Long,
      val errors: List<String>
   )

   /**
    * Calculates the total size of all caches in bytes.
    */
   fun calculateCacheSize(): Long {
      var totalSize = 0L

      // On an exception, the total summed so far is returned.
      try {
         // Cache directory
         totalSize += calculateDirectorySize(context.cacheDir)

         // External cache if available
         context.externalCacheDir?.let { externalCache ->
            totalSize += calculateDirectorySize(externalCache)
         }

         debug.log(3, { "Berechnete Cache-Größe: ${formatBytes(totalSize)}" })
      } catch (e: Exception) {
         debug.error("Fehler bei Cache-Größenberechnung", e)
      }

      return totalSize
   }

   /**
    * Calculates the size of a directory recursively.
    * On error the size counted so far is returned.
    */
   private fun calculateDirectorySize(directory: File?): Long {
      var size = 0L
      // A null or missing directory counts as 0.
      if (directory == null || !directory.exists()) return size

      try {
         // A plain file counts as its own length.
         if (directory.isFile) {
            return directory.length()
         }
         directory.walkTopDown().forEach { file ->
            if (file.isFile) {
               size += file.length()
            }
         }
      } catch (e: Exception) {
         // On failure, the walk stops and the bytes counted so far are kept.
         debug.warn({ "Fehler beim Berechnen der Verzeichnisgröße: ${directory.path}" })
      }
      return size
   }

   /**
    * Clears all caches comprehensively.
    */
   suspend fun clearAllCaches(): ClearCacheResult = withContext(Dispatchers.IO) {
      var totalClearedBytes = 0L
      val errors = mutableListOf<String>()

      try {
         debug.log(2, { "Starte Cache-Löschung..." })

         // Core cache
         try {
            val coreCacheSize = clearDirectory(File(context.cacheDir, "core_cache"))
            totalClearedBytes += coreCacheSize
            debug.log(3, { "Core Cache gelöscht: ${formatBytes(coreCacheSize)}" })
         } catch (e: Exception) {
            errors.add("Core: ${e.message}")
            debug.error("Fehler beim Löschen des Core Cache", e)
         }

         // Family tree cache
         try {
            // A new service instance is created on each call.
            val familyTreeDataService = FamilyTreeDataService(context)
            familyTreeDataService.clearAllCaches()

            // The service clears its in-memory caches and preferences; the module's cache
            // directory is cleared and measured here, like the other module caches.
            val familyTreeCacheSize = clearDirectory(File(context.cacheDir, "famtree_cache"))
            totalClearedBytes += familyTreeCacheSize
            debug.log(3, { "Family Tree Cache gelöscht: ${formatBytes(familyTreeCacheSize)}" })
         } catch (e: Exception) {
            errors.add("FamilyTree: ${e.message}")
            debug.error("Fehler beim Löschen des Family Tree Cache", e)
         }

         // Task cache
         try {
            val tasksCacheSize = clearDirectory(File(context.cacheDir, "tasks_cache"))
            totalClearedBytes += tasksCacheSize
            debug.log(3, { "Tasks Cache gelöscht: ${formatBytes(tasksCacheSize)}" })
         } catch (e: Exception) {
            // A task cache failure is logged but never added to errors, so it cannot make the
            // result unsuccessful.
            debug.log(3, { "Tasks Cache übersprungen (nicht implementiert)" })
         }

         // Image cache
         try {
            val imagesCacheSize = clearDirectory(File(context.cacheDir, "images"))
            totalClearedBytes += imagesCacheSize
            debug.log(3, { "Image Cache gelöscht: ${formatBytes(imagesCacheSize)}" })
         } catch (e: Exception) {
            errors.add("Images: ${e.message}")
            debug.error("Fehler beim Löschen des Image Cache", e)
         }

         // Temporary files
         try {
            val tempSize = clearTempDirectory()
            totalClearedBytes += tempSize
            debug.log(3, { "Temp Files gelöscht: ${formatBytes(tempSize)}" })
         } catch (e: Exception) {
            errors.add("Temp: ${e.message}")
            debug.error("Fehler beim Löschen der Temp Files", e)
         }

         // System cache
         try {
            val systemCacheSize = clearSystemCache()
            totalClearedBytes += systemCacheSize
            debug.log(3, { "System Cache gelöscht: ${formatBytes(systemCacheSize)}" })
         } catch (e: Exception) {
            errors.add("System: ${e.message}")
            debug.error("Fehler beim Löschen des System Cache", e)
         }

         // Integer division truncates. For example, 1,572,864 bytes (1.5 MB) reports 1, and
         // anything under 1,048,576 bytes reports 0.
         val totalMB = totalClearedBytes / 1024L / 1024L
         debug.log(2, {
            "Cache-Löschung abgeschlossen: $totalMB MB gelöscht" +
               (if (errors.isNotEmpty()) ", Fehler: $errors" else "")
         })

         // Success means no entry in errors, so a failure in only the task cache still counts as
         // success.
         ClearCacheResult(
            success = errors.isEmpty(),
            megaBytesCleared = totalMB,
            errors = errors
         )
      } catch (e: Exception) {
         debug.error("Kritischer Fehler beim Cache löschen", e)
         // Reports 0 MB even if some caches were already cleared before the failure.
         ClearCacheResult(
            success = false,
            megaBytesCleared = 0,
            errors = listOf("Kritischer Fehler: ${e.message}")
         )
      }
   }

   /**
    * Clears a directory and returns the size of deleted files.
    */
   private fun clearDirectory(directory: File): Long {
      // A missing directory clears nothing and reports 0.
      if (!directory.exists()) return 0L

      var clearedSize = 0L

      // Files are summed and removed first. The remaining subdirectories are deleted next, and the
      // directory itself is kept.
      directory.walkTopDown().forEach { file ->
         if (file.isFile) {
            clearedSize += file.length()
            file.delete()
         }
      }

      // Directories recursively löschen
      directory.listFiles()?.filter { it.isDirectory }?.forEach { subdir ->
         subdir.deleteRecursively()
      }

      return clearedSize
   }

   /**
    * Clears the temporary directory.
    */
   private fun clearTempDirectory(): Long {
      val tempDir = File(context.cacheDir, "temp")
      return clearDirectory(tempDir)
   }

   /**
    * Clears all entries of the cache directory that belong to none of the module caches.
    */
   private fun clearSystemCache(): Long {
      var clearedSize = 0L

      try {
         // System cache directory
         val systemCacheDir = context.cacheDir
         // Every cacheDir entry not named here is deleted. This list must match the module
         // directory names used above, or a module cache would be removed as system cache.
         systemCacheDir.listFiles()?.forEach { file ->
            if (!listOf("core_cache", "famtree_cache", "tasks_cache", "images", "temp").contains(
                  file.name
               )
            ) {
               // The size is measured before deletion, because nothing is left to measure
               // afterwards.
               clearedSize += if (file.isDirectory) {
                  calculateDirectorySize(file)
               } else {
                  file.length()
               }
               file.deleteRecursively()
            }
         }
      } catch (e: Exception) {
         // On failure, returns the bytes of the entries handled before the error.
         debug.warn({ "Fehler beim Löschen des System Cache: ${e.message}" })
      }

      return clearedSize
   }

   /**
    * Formats bytes into a human-readable string.
    */
   fun formatBytes(bytes: Long): String {
      // Thresholds are powers of 1024. For example, 1536 gives "1.5 KB". format uses the default
      // locale, so the decimal separator may be a comma.
      return when {
         bytes < 1024 -> "$bytes B"
         bytes < 1024 * 1024 -> "%.1f KB".format(bytes / 1024.0)
         bytes < 1024 * 1024 * 1024 -> "%.1f MB".format(bytes / (1024.0 * 1024.0))
         else -> "%.2f GB".format(bytes / (1024.0 * 1024.0 * 1024.0))
      }
   }
}
