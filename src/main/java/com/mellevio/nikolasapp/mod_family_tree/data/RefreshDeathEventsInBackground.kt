package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate

/**
 * Refreshes DEATH events in background and updates UI if data changed (selective refresh).
 * Only refreshes DEATH events, not full tree.
 */
suspend fun FamilyTreeDataService.refreshDeathEventsInBackground(
    treeCreatorId: Int,
    onDataChanged: (Map<Int, Pair<LocalDate?, *>>) -> Unit
) {
    try {
        debug.log(2) {
            "Background refresh DEATH events for tree $treeCreatorId"
        }
        
        // Get current cached data for comparison
        val currentData = dataAdapter.getCachedDeathEventsOnly(treeCreatorId)
        
        // Fetch fresh DEATH events data
        val result = dataAdapter.getDeathEventsForTree(treeCreatorId)
        
        when (result) {
            is Result.Success -> {
                val newData = result.data
                
                // Compare with current data
                val dataChanged = newData != currentData
                
                // Map equality compares entries by content, nested maps included, so the same
                // events in a different order do not count as a change.
                if (dataChanged) {
                    debug.log(1) {
                        "DEATH events changed: ${currentData.size} -> ${newData.size}"
                    }
                    
                    // Update UI on main thread
                    withContext(Dispatchers.Main) {
                        // The callback runs on the main thread, and only when the fetched map
                        // differs from the cached one.
                        onDataChanged(newData)
                    }
                } else {
                    debug.log(2) {
                        "DEATH events unchanged"
                    }
                }
            }
            
            is Result.Error -> {
                debug.warn {
                    "Background refresh failed: ${result.errorCode}"
                }
                // Don't update UI on error, keep showing existing data
            }
        }
    } catch (e: Exception) {
        // Any exception is logged and not rethrown, so callers never see a failure.
        debug.error("Error in refreshDeathEventsInBackground", e)
    }
}
