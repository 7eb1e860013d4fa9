/*
 * Builds small trees on the server through FamilyTreeDataService, loads them the way the activity
 * does, and checks what FamilyTreeView lays out and draws. Loading clears the service caches,
 * reads the combined tree data, and turns it into display members with InstanceGenerationHelper.
 * One test checks that persons without parents or a partner land at least a node height below the
 * parents' row. The other checks that at-birth mode drops the death data of anyone who died after
 * the focused person's birth. It looks at both the life-span texts and the grey deceased-partner
 * marks.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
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
    /**
     * Created lazily on first use inside a test, which is after the server rule has started.
     */
    private val service by lazy { FamilyTreeDataService(context) }
    /**
     * Set by tree() and used as the default creator by person and couple, so tree() has to run
     * before either.
     */
    private var rootId = 0

    private fun tree(name: String): Int {
        val userId = FamilyTreeTestSession.login(context)
        rootId = FamilyTreeTestSession.createTree(service, userId, name).second
        return rootId
    }

    /**
     * Creates the person and, when a death date is given, a DEATH life event with day precision.
     * The death is stored as an event, not on the person, and the new person's id is returned.
     */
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

    /**
     * Returns the new relationship's id, which is then passed as parents when creating the
     * couple's children.
     */
    private fun couple(a: Int, b: Int) =
        (onIo { service.createRelationship(Relationship(person1Id = a, person2Id = b, creatorId = rootId)) } as Result.Success).data

    /** The tree's members as the activity loads them: from the data service, with instances generated. */
    private fun load(creatorId: Int): List<PersonDisplay> {
        // Clearing the caches first makes the load read what the test has just written to the
        // server.
        service.clearAllCaches()
        // The empty lambda ignores whatever the integrity check reports.
        val data = onIo { service.getTreeDataCombinedWithIntegrity(creatorId) {} }
        return InstanceGenerationHelper().generateInstancesAndTbds(data.persons, data.relationships)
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
        // Zora has neither parents nor a partner, so her node must start at least one node height
        // below Anton's row.
        assertTrue(named(view, "Zora").y >= anton.y + nodeHeight)
        assertTrue(named(view, "Root").y >= anton.y + nodeHeight)
    }

    @Test
    fun atBirthCountsOnlyDeathsUpToTheBirth() {
        tree("At Birth")
        // The dates are chosen so that Georg (died 1940) is dead at Clara's birth in 1950, while
        // Anton (died 1990) is still alive then.
        val grandparents = couple(person("Georg", Gender.MALE, born = LocalDate(1890, 5, 1), died = LocalDate(1940, 6, 1)),
            person("Helga", Gender.FEMALE, born = LocalDate(1895, 3, 1)))
        val marriage = couple(person("Anton", Gender.MALE, grandparents, born = LocalDate(1920, 1, 1), died = LocalDate(1990, 1, 1)),
            person("Berta", Gender.FEMALE, born = LocalDate(1925, 1, 1)))
        person("Clara", Gender.FEMALE, marriage, born = LocalDate(1950, 1, 1))
        val view = TreeViewFixture.view()
        view.setMembersToShow(load(rootId))
        // Death dates come as DEATH events, loaded in the background as the activity does.
        onIo {
            // The death dates arrive in a callback as a map of date and precision per person. They
            // are converted and handed to the view through post, so the update runs on the main
            // looper.
            service.refreshDeathEventsInBackground(rootId) { deaths ->
                view.post { view.updateDeathDates(deaths.mapValues { (_, d) -> d.first?.toKotlinLocalDate() to d.second as DatePrecision }) }
            }
        }
        // Idling the main looper runs the posted death-date update before anything is drawn or
        // focused.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val clara = named(view, "Clara")
        view.setFocusedMember(clara.id)

        // Partner symbols marking a deceased partner (ring or heart, filled grey).
        fun deceasedPartnerMarks(): Int {
            val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888))
            view.drawToCanvas(canvas, true, null, true, false, false)
            val shadow = shadowOf(canvas)
            // The grey comes from the app's colour resources and is compared with the paint of
            // every recorded circle and path.
            val grey = context.getColor(R.color.tree_relationship_deceased_fill)
            return (0 until shadow.circlePaintHistoryCount).count { shadow.getDrawnCircle(it).paint.color == grey } +
                (0 until shadow.pathPaintHistoryCount).count { shadow.getDrawnPathPaint(it).color == grey }
        }
        // The labels show the birth year, the death year, and the age at death in brackets: 1940 −
        // 1890 = 50 and 1990 − 1920 = 70.
        assertTrue(TreeViewFixture.drawnTexts(view).containsAll(listOf("1890-1940 (50)", "1920-1990 (70)")))
        // Two marks: Georg as Helga's deceased partner, and Anton as Berta's.
        assertEquals(2, deceasedPartnerMarks())
        view.setAtBirthMode(true, clara.birthDate!!.toJavaLocalDate())
        val atBirth = TreeViewFixture.drawnTexts(view)
        // Georg died before Clara was born; Anton was alive then, also as Berta's partner.
        assertTrue("1890-1940 (50)" in atBirth)
        // At Clara's birth Anton is alive, so no label starting with "1920-" remains, and only
        // Georg's partner mark is still drawn grey.
        assertFalse(atBirth.any { it.startsWith("1920-") })
        assertEquals(1, deceasedPartnerMarks())
    }
}
