/*
 * Checks that restoring a tree snapshot replaces the persons the data service reads. The snapshot
 * calls go straight through RetrofitClient's API service, while persons are created and read
 * through FamilyTreeDataService. The test snapshots a tree that holds only its root person, then
 * adds a second person. It restores the snapshot and clears the service caches before reading
 * again.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotCreateRequest
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotRestoreRequest
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FamilyTreeVersionsTest {
    @get:Rule
    val server = StandInServerRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The version dialog's calls, then what the tree screen reloads through the data service. */
    @Test
    fun restoredVersionIsWhatTheServiceReadsAfterTheCachesAreCleared() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Versions Tree")
        // Snapshot creation and restore go through the API directly, not through
        // FamilyTreeDataService.
        val api = RetrofitClient.createApiService()

        // snapshot_id is nullable in the response body, so the test asserts it is present with !!.
        val snapshotId = onIo { api.createTreeSnapshot(TreeSnapshotCreateRequest(user_id = userId, root_person_id = rootId)) }
            .body()!!.snapshot_id!!
        onIo { service.createPerson(Person(birthFirstName = "Later", birthLastName = "Versions Tree", creatorId = rootId)) }
        // Before the restore, the tree holds two persons: "Root" from createTree and "Later".
        assertEquals(setOf("Root", "Later"), onIo { service.getAllPersons(rootId) }.map { it.birthFirstName }.toSet())

        val restored = onIo {
            api.restoreTreeSnapshot(TreeSnapshotRestoreRequest(user_id = userId, root_person_id = rootId, snapshot_id = snapshotId))
        }
        assertEquals(true, restored.body()?.success)
        // Clearing the caches makes the next getAllPersons reflect the restored server state, not
        // the person list read before the restore.
        service.clearAllCaches()
        assertEquals(listOf("Root"), onIo { service.getAllPersons(rootId) }.map { it.birthFirstName })
    }
}
