/*
 * Checks two behaviours of FamilyTreeDataService against the rule's server. The first is
 * bookmarking a tree's root person and clearing the bookmark again. The second is demo mode, where
 * tree 0 holds a fixed demo family and new persons stay in memory. Each test logs a session in
 * first; the demo test switches demo mode on in the shared CoreDataAdapter and switches it off in
 * finally, so later tests see normal data.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FamilyTreeBookmarksAndDemoTest {
    @get:Rule
    val server = StandInServerRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun personIsBookmarkedAndUnbookmarked() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        // Only the root person's ID is used; the tree ID is discarded.
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Bookmarks Tree")

        // null is passed as the second argument to both the set and the check; a Success carrying
        // true confirms the bookmark.
        assertEquals(true, (onIo { service.setPersonBookmarked(rootId, null, true) } as Result.Success).data)
        // The caches are dropped, so the load below has to read the bookmarks back instead of
        // reusing what the set stored.
        service.clearAllCaches()
        val bookmarks = (onIo { service.loadPersonBookmarks() } as Result.Success).data
        assertTrue(bookmarks.any { it.personId == rootId })
        assertEquals(true, service.isPersonBookmarkedHere(rootId, null))
        assertTrue(service.treeHasBookmarks(rootId))

        // After unbookmarking, isPersonBookmarkedHere reflects the change at once, while
        // treeHasBookmarks is checked only after the bookmarks are loaded again.
        onIo { service.setPersonBookmarked(rootId, null, false) }
        assertEquals(false, service.isPersonBookmarkedHere(rootId, null))
        onIo { service.loadPersonBookmarks() }
        assertFalse(service.treeHasBookmarks(rootId))
    }

    @Test
    fun demoModeServesTheDemoFamilyAndKeepsEditsInMemory() {
        FamilyTreeTestSession.login(context)
        val core = CoreDataAdapter.getInstance(context)
        core.setDemoMode(true)
        try {
            val service = FamilyTreeDataService(context)
            // In demo mode, the list holds the single tree with ID 0.
            val trees = (onIo { service.loadTreesForUser(0) } as Result.Success).data.trees
            assertEquals(listOf(0), trees.map { it.tree_id })

            val persons = onIo { service.getAllPersons(0) }
            // The demo family has 30 persons.
            assertEquals(30, persons.size)
            val display = onIo { service.getPersonDisplay(persons.first().id) }
            assertNotNull(display)

            val newId = (onIo { service.createPerson(Person(birthFirstName = "Guest", creatorId = 0)) } as Result.Success).data
            // A new demo person gets an ID 100 above the largest existing one; if the largest were
            // 30, the new ID would be 130.
            assertEquals(persons.maxOf { it.id } + 100, newId)
            assertTrue(onIo { service.getAllPersons(0) }.any { it.id == newId })
            // The person never reaches the server: no persons row there has the first name Guest.
            assertTrue(server.server.rows("persons").none { it.get("birth_first_name")?.asString == "Guest" })
        } finally {
            core.setDemoMode(false)
        }
    }
}
