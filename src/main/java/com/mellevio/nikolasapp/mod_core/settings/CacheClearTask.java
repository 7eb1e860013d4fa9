/*
 * Builds one message about a cache-clearing step on demand, as a no-argument function. The id
 * picks which message function on SettingsCacheManager$clearAllCaches$2 runs. Ids 0 to 5 each pass
 * the manager and the cleared size. The list constructor fixes the id at 6, so the default branch
 * builds the total message from the size and the list.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import he.Function0;

import java.util.ArrayList;

public final class CacheClearTask implements Function0 {
    // Holds the SettingsCacheManager, or the ArrayList for class id 6.
    public final Object $this_clearAllCaches;
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;
    /**
     * Passed unchanged to every message function and never modified by this class.
     */
    public final long $totalSizeCleared;

    /**
     * Always sets id 6, so the stored object is the ArrayList that the default branch casts to.
     */
    public CacheClearTask(long j, ArrayList list) {
        this.$r8$classId = 6;
        this.$totalSizeCleared = j;
        this.$this_clearAllCaches = list;
    }

    /**
     * The id must be 0 to 5 here. An id of 6 or more reaches the default branch, whose ArrayList
     * cast fails on the manager with ClassCastException.
     */
    public CacheClearTask(SettingsCacheManager settingsCacheManager, long j, int i) {
        this.$r8$classId = i;
        this.$this_clearAllCaches = settingsCacheManager;
        this.$totalSizeCleared = j;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return SettingsCacheManager$clearAllCaches$2.systemCacheMessage((SettingsCacheManager) this.$this_clearAllCaches, this.$totalSizeCleared);
            case 1:
                return SettingsCacheManager$clearAllCaches$2.tempFilesMessage((SettingsCacheManager) this.$this_clearAllCaches, this.$totalSizeCleared);
            case 2:
                return SettingsCacheManager$clearAllCaches$2.coreCacheMessage((SettingsCacheManager) this.$this_clearAllCaches, this.$totalSizeCleared);
            case 3:
                return SettingsCacheManager$clearAllCaches$2.familyTreeCacheMessage((SettingsCacheManager) this.$this_clearAllCaches, this.$totalSizeCleared);
            case 4:
                return SettingsCacheManager$clearAllCaches$2.tasksCacheMessage((SettingsCacheManager) this.$this_clearAllCaches, this.$totalSizeCleared);
            case 5:
                return SettingsCacheManager$clearAllCaches$2.imageCacheMessage((SettingsCacheManager) this.$this_clearAllCaches, this.$totalSizeCleared);
            default:
                ArrayList list = (ArrayList) this.$this_clearAllCaches;
                return SettingsCacheManager$clearAllCaches$2.totalClearedMessage(this.$totalSizeCleared, list);
        }
    }
}
