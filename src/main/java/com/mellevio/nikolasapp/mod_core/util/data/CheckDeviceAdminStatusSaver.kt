/*
 * Writes the Boolean from a successful result into the cached device admin status.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.CoroutineScope

internal class CheckDeviceAdminStatusSaver(
    private val adapter: CoreDataAdapter,
    private val result: Result<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The result must be a Result.Success. Any other Result fails the cast with a
        // ClassCastException.
        adapter.deviceAuthProvider.saveCachedAdminStatus((result as Result.Success).data)
    }
}
