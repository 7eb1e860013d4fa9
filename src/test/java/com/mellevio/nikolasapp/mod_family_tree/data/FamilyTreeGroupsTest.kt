/*
 * Exercises the tree-group lifecycle end to end through FamilyTreeDataService, against the server
 * that the rule starts for each test. Each test logs in and creates a tree with its root person
 * through FamilyTreeTestSession. It then drives the service one call at a time, and onIo waits for
 * each result. Reads come back through the service. The final deletion is checked in the server's
 * own group rows, not through the service. A second test writes a tree's history through
 * updateFamilyTree and reads it back with getTreeHistory.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FamilyTreeGroupsTest {
    @get:Rule
    val server = StandInServerRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun groupIsCreatedFilledRenamedEmptiedAndDeleted() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Grouped Tree")

        // createTreeGroup yields the new group id; the cast throws when the call fails, which ends
        // the test there.
        val groupId = (onIo { service.createTreeGroup("Branch North", "Founded 1900", "private") } as Result.Success).data
        assertTrue(onIo { service.loadTreeGroups() }.let { it as Result.Success }.data.any { it.groupId == groupId })

        assertTrue(onIo { service.addTreeToGroup(groupId, treeId) } is Result.Success)
        // single() fails unless the group has exactly one member; the membershipId kept here is
        // what removeTreeFromGroup takes below, not the tree id.
        val member = (onIo { service.loadTreeGroupDetail(groupId) } as Result.Success).data.members.single()
        assertEquals(treeId, member.familyTreeId)

        onIo { service.updateTreeGroup(groupId, "Branch South", "Moved 1920", "private") }
        assertEquals("Branch South", (onIo { service.loadTreeGroupDetail(groupId) } as Result.Success).data.name)
        // The second argument passed to updateTreeGroup is what getGroupHistory returns, so this
        // confirms the update replaced "Founded 1900".
        assertEquals("Moved 1920", (onIo { service.getGroupHistory(groupId) } as Result.Success).data)

        assertTrue(onIo { service.removeTreeFromGroup(groupId, member.membershipId) } is Result.Success)
        assertTrue((onIo { service.loadTreeGroupDetail(groupId) } as Result.Success).data.members.isEmpty())
        assertTrue(onIo { service.deleteTreeGroup(groupId) } is Result.Success)
        // Reads the server's own group rows, so the check does not pass or fail on anything the
        // service keeps locally.
        assertTrue(server.server.rows("groups").none { it.get("group_id").asInt == groupId })
    }

    @Test
    fun treeChronicleIsReadBack() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Chronicle Tree")

        // History is written as a "history" key in the same map updateFamilyTree takes for other
        // tree fields.
        onIo { service.updateFamilyTree(treeId, hashMapOf("tree_id" to treeId, "history" to "The farm was bought in 1888.")) }
        assertEquals("The farm was bought in 1888.", (onIo { service.getTreeHistory(treeId) } as Result.Success).data)
    }
}
