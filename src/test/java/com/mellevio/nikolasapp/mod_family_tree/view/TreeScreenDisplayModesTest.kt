/*
 * Launches FamilyTreeActivity under Robolectric on trees stored on the server, switches display
 * options from its options menu, and polls the set of first names the tree view has laid out. Each
 * test logs in with its own device id, builds its tree through FamilyTreeDataService, launches the
 * screen, and waits for the initial set of names. It then clicks a menu item and waits for the new
 * set. One test also inspects the drawing to find the single node filled as deleted.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Display modes switched from the tree screen's menu, on trees stored on the stand-in server. */
@RunWith(AndroidJUnit4::class)
class TreeScreenDisplayModesTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * A getter, so the application context is fetched again on each access.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun waitUntil(what: () -> Any?, expected: Any?) {
        // Polls for up to ten seconds of wall time, because the reloads run partly off the main
        // thread.
        val end = System.currentTimeMillis() + 10_000
        while (what() != expected && System.currentTimeMillis() < end) {
            // Reloads start from delayed posts: the main looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The short real sleep gives background loading time to finish between looper steps.
            Thread.sleep(10)
        }
        // Asserting after the loop makes a timeout fail with the last value that was seen.
        assertEquals(expected, what())
    }

    private val service by lazy { FamilyTreeDataService(context) }

    private fun login(device: String): Int {
        // Each test stores its own device id before logging in, so the tests do not share a
        // device.
        CoreDataAdapter.getInstance(context).coreCacheRepository.saveCurrentDeviceId(device)
        return FamilyTreeTestSession.login(context)
    }

    /**
     * Creates a person with last name "Linie" and returns the new id; the cast fails the test if
     * creation failed.
     */
    private fun person(name: String, gender: Gender, creator: Int, parents: Int? = null) = (onIo {
        service.createPerson(Person(birthFirstName = name, birthLastName = "Linie", gender = gender, creatorId = creator, parentsRShipId = parents))
    } as Result.Success).data

    private fun couple(a: Int, b: Int, creator: Int) =
        (onIo { service.createRelationship(Relationship(person1Id = a, person2Id = b, creatorId = creator)) } as Result.Success).data

    /** The tree screen as the bottom navigation starts it. */
    private fun launch(): FamilyTreeActivity {
        // Clearing the caches makes the activity load the tree fresh from the server.
        service.clearAllCaches()
        val intent = Intent(context, FamilyTreeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return Robolectric.buildActivity(FamilyTreeActivity::class.java, intent).setup().get()
    }

    /**
     * Collecting first names into a set makes the comparisons ignore node order and repeated
     * instances.
     */
    private fun FamilyTreeActivity.shown() = treeView.getPositionedMembers().map { it.currentFirstName }.toSet()

    @Test
    fun directLineShowsTheRootPersonsLineOnly() {
        val userId = login("ftview-direct-line")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Linie")
        val grandparents = couple(person("Otto", Gender.MALE, rootId), person("Olga", Gender.FEMALE, rootId), rootId)
        val parents = couple(person("Georg", Gender.MALE, rootId, grandparents), person("Helga", Gender.FEMALE, rootId), rootId)
        person("Max", Gender.MALE, rootId, parents)
        // The root person is given the parents' relationship, which makes Root a child of Georg
        // and Helga and a sibling of Max.
        onIo { service.updatePerson(Person(id = rootId, birthFirstName = "Root", birthLastName = "Linie", gender = Gender.MALE, creatorId = rootId, parentsRShipId = parents)) }

        val activity = launch()
        val shown = { activity.shown() }
        // Before any menu change, all six persons are shown.
        waitUntil(shown, setOf("Root", "Max", "Georg", "Helga", "Otto", "Olga"))

        // Direct line: the root person and all ancestors, no siblings.
        shadowOf(activity).clickMenuItem(R.id.action_direct_line_only)
        // Max, a sibling of the root, drops out.
        waitUntil(shown, setOf("Root", "Georg", "Helga", "Otto", "Olga"))
        // Male line: fathers only.
        shadowOf(activity).clickMenuItem(R.id.action_direct_line_male)
        // Only the root and the fathers up the line remain; Helga and Olga drop out.
        waitUntil(shown, setOf("Root", "Georg", "Otto"))
        shadowOf(activity).clickMenuItem(R.id.action_direct_line_male)
        // Clicking the male-line item a second time brings back the full set, Max included, not
        // just the direct line.
        waitUntil(shown, setOf("Root", "Max", "Georg", "Helga", "Otto", "Olga"))
    }

    @Test
    fun linkedParentsFromAnotherTreeShowUntilSwitchedOff() {
        val userId = login("ftview-linked")
        // The screen opens the user's first tree: Dora's.
        val (_, childRoot) = FamilyTreeTestSession.createTree(service, userId, "Kind")
        val (_, parentsRoot) = FamilyTreeTestSession.createTree(service, userId, "Eltern")
        val marriage = couple(person("Anton", Gender.MALE, parentsRoot), person("Berta", Gender.FEMALE, parentsRoot), parentsRoot)
        person("Dora", Gender.FEMALE, childRoot, marriage)

        val activity = launch()
        val shown = { activity.shown() }
        // Linked persons show from the start: Dora's parents come from their own tree.
        waitUntil(shown, setOf("Root", "Dora", "Anton", "Berta"))
        // The show-linked item switches linked persons off, leaving only the persons of the opened
        // tree.
        shadowOf(activity).clickMenuItem(R.id.action_show_linked)
        waitUntil(shown, setOf("Root", "Dora"))
    }

    @Test
    fun deletedPersonsShowOnRequestAndAreDrawnAsDeleted() {
        val userId = login("ftview-deleted")
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Geloescht")
        val marriage = couple(person("Anton", Gender.MALE, rootId), person("Berta", Gender.FEMALE, rootId), rootId)
        val clara = person("Clara", Gender.FEMALE, rootId, marriage)
        // Clara is soft-deleted, and the call must succeed before the screen is launched.
        assertTrue(onIo { service.softDeletePerson(clara) } is Result.Success)

        val activity = launch()
        val shown = { activity.shown() }
        // By default the soft-deleted Clara is not laid out.
        waitUntil(shown, setOf("Root", "Anton", "Berta"))
        shadowOf(activity).clickMenuItem(R.id.action_show_deleted)
        waitUntil(shown, setOf("Root", "Anton", "Berta", "Clara"))

        // Her node alone gets the translucent grey fill of deleted persons.
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // The drawing is recorded on a canvas shadow, and every round rect is read back with its
        // paint.
        activity.treeView.drawToCanvas(canvas, false, null, true, false, false)
        val shadow = shadowOf(canvas)
        // Deleted nodes are the round rects drawn in FILL style with paint alpha 100; exactly one
        // must exist, and its left edge must match Clara's x within 0.5.
        val deletedFills = (0 until shadow.roundRectPaintHistoryCount).map { shadow.getDrawnRoundRect(it) }
            .filter { it.paint.style == Paint.Style.FILL && it.paint.alpha == 100 }
        assertEquals(1, deletedFills.size)
        val claraNode = activity.treeView.getPositionedMembers().first { it.currentFirstName == "Clara" }
        assertEquals(claraNode.x, deletedFills.single().rect.left, 0.5f)
    }
}
