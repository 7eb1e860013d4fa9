/*
 * Takes one tree through its whole lifecycle via FamilyTreeDataService: rename, trash, restore and
 * permanent deletion. Reads after each step show where the tree is listed. The final checks go to
 * the server's "trees" and "persons" rows. They confirm that the purge removed the tree's root
 * person as well as the tree.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FamilyTreeTreesTest {
    @get:Rule
    val server = StandInServerRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun treeIsCreatedRenamedTrashedRestoredAndDeletedForGood() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Trees Lifecycle")

        // Only tree_id and tree_name are sent, and root_person_id is later checked to still be
        // rootId, so the update leaves fields it is not given unchanged.
        onIo { service.updateFamilyTree(treeId, hashMapOf("tree_id" to treeId, "tree_name" to "Renamed Lifecycle")) }
        val trees = onIo { service.loadTreesForUser(userId) } as Result.Success
        val tree = trees.data.trees.single { it.tree_id == treeId }
        assertEquals("Renamed Lifecycle", tree.tree_name)
        assertEquals(rootId, tree.root_person_id)

        assertTrue(onIo { service.moveTreeToTrash(treeId) } is Result.Success)
        val trash = onIo { service.getTrashTrees() } as Result.Success
        assertTrue(trash.data.any { it.tree_id == treeId })

        assertTrue(onIo { service.restoreTreeFromTrash(treeId) } is Result.Success)
        val afterRestore = onIo { service.getFamilyTreesByUserId(userId) } as Result.Success
        assertTrue(afterRestore.data.trees.any { it.tree_id == treeId })

        // The tree goes back to the trash before the purge, so permanentDeleteTree is exercised on
        // a trashed tree.
        onIo { service.moveTreeToTrash(treeId) }
        val purge = onIo { service.permanentDeleteTree(treeId) }
        assertTrue(purge is Result.Success)
        assertFalse(server.server.rows("trees").any { it.get("tree_id").asInt == treeId })
        // The root person row is gone as well, so permanent deletion also removes the tree's
        // persons.
        assertFalse(server.server.rows("persons").any { it.get("id").asInt == rootId })
    }
}
