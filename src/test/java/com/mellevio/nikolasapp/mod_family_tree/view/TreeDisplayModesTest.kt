package com.mellevio.nikolasapp.mod_family_tree.view

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataProviderAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.data.refreshDeathEventsInBackground
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper.DirectLineMode
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Display modes on trees stored on the stand-in server: what the view lays out and draws. */
@RunWith(AndroidJUnit4::class)
class TreeDisplayModesTest {
    @get:Rule
    val server = StandInServerRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val service by lazy { FamilyTreeDataService(context) }
    private var rootId = 0

    private fun tree(name: String): Int {
        val userId = FamilyTreeTestSession.login(context)
        rootId = FamilyTreeTestSession.createTree(service, userId, name).second
        return rootId
    }

    private fun person(
        name: String, gender: Gender, parents: Int? = null, born: LocalDate? = null, died: LocalDate? = null,
        creator: Int = rootId
    ): Int {
        val id = (onIo {
            service.createPerson(Person(birthFirstName = name, birthLastName = "Hof", gender = gender, creatorId = creator,
                parentsRShipId = parents, birthDate = born))
        } as Result.Success).data
        if (died != null) onIo {
            service.createLifeEvent(PersonLifeEvent(personId = id, creatorId = creator, eventType = LifeEventType.DEATH,
                eventDate = died.toJavaLocalDate(), eventDatePrecision = DatePrecision.DAY))
        }
        return id
    }

    private fun couple(a: Int, b: Int) =
        (onIo { service.createRelationship(Relationship(person1Id = a, person2Id = b, creatorId = rootId)) } as Result.Success).data

    /** The tree's members as the activity loads them: from the data service, with instances generated. */
    private fun load(creatorId: Int): List<PersonDisplay> {
        service.clearAllCaches()
        val data = onIo { service.getTreeDataCombinedWithIntegrity(creatorId) {} }
        return InstanceGenerationHelper().generateInstancesAndTbds(data.persons, data.relationships)
    }

    private fun shown(view: FamilyTreeView, members: List<PersonDisplay>): List<String> {
        view.setMembersToShow(members)
        return view.positionedMembers.map { it.currentFirstName }
    }

    private fun named(view: FamilyTreeView, first: String) = view.positionedMembers.first { it.currentFirstName == first }

    @Test
    fun bottomUpPutsUnconnectedPersonsBelowTheTree() {
        tree("Orphans")
        val marriage = couple(person("Anton", Gender.MALE), person("Berta", Gender.FEMALE))
        person("Clara", Gender.FEMALE, marriage)
        person("Zora", Gender.FEMALE)

        val view = TreeViewFixture.view()
        view.setMembersToShow(load(rootId))

        val anton = named(view, "Anton")
        assertTrue(named(view, "Clara").y < anton.y)
        // Zora (and the root person) have neither parents nor a partner: below the parents' row.
        val nodeHeight = view.calculateTreeBounds().bottom - view.positionedMembers.maxOf { it.y }
        assertTrue(named(view, "Zora").y >= anton.y + nodeHeight)
        assertTrue(named(view, "Root").y >= anton.y + nodeHeight)
    }

    @Test
    fun deletedPersonsAreShownOnlyOnRequestAndDrawnAsDeleted() {
        tree("Deleted")
        val marriage = couple(person("Anton", Gender.MALE), person("Berta", Gender.FEMALE))
        val clara = person("Clara", Gender.FEMALE, marriage)
        assertTrue(onIo { service.softDeletePerson(clara) } is Result.Success)
        val view = TreeViewFixture.view()

        assertFalse("Clara" in shown(view, load(rootId)))

        service.setIncludeDeleted(true)
        assertTrue("Clara" in shown(view, load(rootId)))
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        view.drawToCanvas(canvas, true, null, true, false, false)
        val shadow = shadowOf(canvas)
        // Her node gets the translucent grey fill of deleted persons, the others not.
        val deletedFills = (0 until shadow.roundRectPaintHistoryCount).map { shadow.getDrawnRoundRect(it) }
            .filter { it.paint.style == android.graphics.Paint.Style.FILL && it.paint.alpha == 100 }
        assertEquals(1, deletedFills.size)
        assertEquals(named(view, "Clara").x, deletedFills.single().rect.left, 0.5f)
    }

    @Test
    fun linkedModeLoadsTheParentsFromTheirOwnTree() {
        tree("Parents Tree")
        val marriage = couple(person("Anton", Gender.MALE), person("Berta", Gender.FEMALE))
        val otherRoot = tree("Child Tree")
        person("Dora", Gender.FEMALE, marriage, creator = otherRoot)
        val view = TreeViewFixture.view()

        assertFalse("Anton" in shown(view, load(otherRoot)))

        service.isIncludeLinked = true
        assertTrue(shown(view, load(otherRoot)).containsAll(listOf("Dora", "Anton", "Berta")))
        assertTrue(named(view, "Dora").y < named(view, "Anton").y)
        assertTrue(TreeViewFixture.drawnTexts(view).containsAll(listOf("Anton", "Berta", "Dora")))
    }

    @Test
    fun directLineKeepsTheChosenLineOnly() {
        tree("Lines")
        val grandparents = couple(person("Georg", Gender.MALE), person("Helga", Gender.FEMALE))
        val anton = person("Anton", Gender.MALE, grandparents)
        val parents = couple(anton, person("Berta", Gender.FEMALE))
        val clara = person("Clara", Gender.FEMALE, parents)
        val david = person("David", Gender.MALE, parents)
        val members = load(rootId)
        val relationships = onIo { service.getAllRelationships(rootId) }
        val view = TreeViewFixture.view()

        fun line(mode: DirectLineMode, focus: Int): Set<String> {
            val filter = TreeFilterHelper(FamilyTreeDataProviderAdapter(service))
            filter.setDirectLineMode(mode)
            val ids = filter.getDirectLinePersonIds(focus, members, relationships)
            return shown(view, members.filter { it.id in ids }).toSet()
        }
        assertEquals(setOf("David", "Anton", "Georg"), line(DirectLineMode.MALE, david))
        assertEquals(setOf("Clara", "Berta"), line(DirectLineMode.FEMALE, clara))
        assertEquals(setOf("Clara", "Anton", "Berta", "Georg", "Helga"), line(DirectLineMode.PARENTS, clara))
    }

    @Test
    fun atBirthCountsOnlyDeathsUpToTheBirth() {
        tree("At Birth")
        val grandparents = couple(person("Georg", Gender.MALE, born = LocalDate(1890, 5, 1), died = LocalDate(1940, 6, 1)),
            person("Helga", Gender.FEMALE, born = LocalDate(1895, 3, 1)))
        val marriage = couple(person("Anton", Gender.MALE, grandparents, born = LocalDate(1920, 1, 1), died = LocalDate(1990, 1, 1)),
            person("Berta", Gender.FEMALE, born = LocalDate(1925, 1, 1)))
        person("Clara", Gender.FEMALE, marriage, born = LocalDate(1950, 1, 1))
        val view = TreeViewFixture.view()
        view.setMembersToShow(load(rootId))
        // Death dates come as DEATH events, loaded in the background as the activity does.
        onIo {
            service.refreshDeathEventsInBackground(rootId) { deaths ->
                view.post { view.updateDeathDates(deaths.mapValues { (_, d) -> d.first?.toKotlinLocalDate() to d.second as DatePrecision }) }
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val clara = named(view, "Clara")
        view.setFocusedMember(clara.id)

        assertTrue(TreeViewFixture.drawnTexts(view).containsAll(listOf("1890-1940 (50)", "1920-1990 (70)")))
        view.setAtBirthMode(true, clara.birthDate!!.toJavaLocalDate())
        val atBirth = TreeViewFixture.drawnTexts(view)
        // Georg died before Clara was born; Anton was alive then.
        assertTrue("1890-1940 (50)" in atBirth)
        assertFalse(atBirth.any { it.startsWith("1920-") })
    }
}
