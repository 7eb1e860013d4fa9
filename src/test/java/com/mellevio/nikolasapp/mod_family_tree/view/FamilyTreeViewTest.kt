/*
 * Tests FamilyTreeView on its own, fed either the demo members from TreeViewFixture or a tree
 * created on the server. Layout is read through positionedMembers and calculateTreeBounds, where a
 * smaller y means a higher row. Drawn output is read through TreeViewFixture.drawnTexts or
 * Robolectric's canvas shadow. Gestures go in as MotionEvents passed straight to onTouchEvent. The
 * main looper is advanced or the clock slept between gestures, so that delayed tap and long-press
 * handling runs and separate taps are not joined.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.NavigationCategoryType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.ViewMode
import kotlinx.datetime.toJavaLocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FamilyTreeViewTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * Returns the view together with the members it was given, so tests can compare the laid-out
     * nodes with the input.
     */
    private fun demoView(settings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()): Pair<FamilyTreeView, List<PersonDisplay>> {
        val view = TreeViewFixture.view(settings)
        val members = TreeViewFixture.demoMembers(view)
        view.setMembersToShow(members)
        return view to members
    }

    /**
     * Takes the first positioned node with that first name and throws NoSuchElementException if
     * none is laid out.
     */
    private fun named(view: FamilyTreeView, first: String) = view.positionedMembers.first { it.currentFirstName == first }

    @Test
    fun demoTreeIsLaidOutByGenerationAndDrawn() {
        val (view, members) = demoView()

        val positioned = view.positionedMembers
        // In the default mode each member yields exactly one node; compare the FAMILY_UNITS case
        // below, where a member can appear twice.
        assertEquals(members.size, positioned.size)
        // Bottom-up by default: every child sits above the row of its parents, partners share a row.
        for (child in positioned.filter { it.effectiveParentsRShipId != null }) {
            // A child's parents are the nodes whose active relationship is the child's effective
            // parents' relationship; child.y < parent.y puts the child higher on screen.
            val parents = positioned.filter { it.activeRelationship?.id == child.effectiveParentsRShipId }
            parents.forEach { assertTrue("${child.currentFirstName} above its parent", child.y < it.y) }
        }
        // Nodes are grouped by active relationship id, and nodes with no relationship are dropped;
        // each couple must have a single distinct y.
        positioned.groupBy { it.activeRelationship?.id }.filterKeys { it != null }.values
            .forEach { couple -> assertEquals(1, couple.map { it.y }.distinct().size) }
        // No two nodes of one row overlap.
        val width = view.calculateTreeBounds().width()
        // Within each row, sorted by x, neighbouring nodes start at least 550 apart; for example,
        // x values 0 and 600 pass, while 0 and 500 fail.
        positioned.groupBy { it.y }.values.forEach { row ->
            row.sortedBy { it.x }.zipWithNext { a, b -> assertTrue(b.x - a.x >= 550f) }
        }
        // Width is taken from the same bounds that later tests use for nodeHeight and the pan
        // limit.
        assertTrue(width > 550f)
        // Every member's first name must be among the texts recorded while the view is drawn.
        val texts = TreeViewFixture.drawnTexts(view)
        members.forEach { assertTrue(it.currentFirstName, it.currentFirstName in texts) }
    }

    @Test
    fun treeStoredOnTheServerIsDrawn() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Drawn Tree")
        fun person(name: String, gender: Gender, parents: Int? = null) = (onIo {
            service.createPerson(Person(birthFirstName = name, birthLastName = "Hof", gender = gender, creatorId = rootId, parentsRShipId = parents))
        } as Result.Success).data
        val father = person("Anton", Gender.MALE)
        val mother = person("Berta", Gender.FEMALE)
        val marriage = (onIo { service.createRelationship(Relationship(person1Id = father, person2Id = mother, creatorId = rootId)) } as Result.Success).data
        person("Clara", Gender.FEMALE, marriage)

        val view = TreeViewFixture.view()
        view.setMembersToShow(TreeViewFixture.members(view, rootId))

        assertTrue(named(view, "Clara").y < named(view, "Anton").y)
        assertEquals(named(view, "Anton").y, named(view, "Berta").y)
        assertTrue(TreeViewFixture.drawnTexts(view).containsAll(listOf("Anton", "Berta", "Clara")))
    }

    @Test
    fun nodeShapesGiveTheirSizesAndConnectionPoints() {
        // Maps each NodeShape to a pair: the gap between the two topmost rows, and the tree width,
        // both measured on a fresh demo view with that shape.
        val sizes = FamTreeSettingsData.NodeShape.values().associateWith { shape ->
            val (view, members) = demoView(FamTreeSettingsData.createDefaults().copy(nodeShape = shape))
            // Wide and tall nodes draw every member's name (a failing renderer draws nothing); round
            // nodes set the names along an arc, which the test canvas does not record.
            if (shape != FamTreeSettingsData.NodeShape.ROUND) {
                assertTrue(shape.name, TreeViewFixture.drawnTexts(view).containsAll(members.map { it.currentFirstName }))
            }
            // rows[1] - rows[0] needs at least two distinct rows; the demo tree spans several
            // generations.
            val rows = view.positionedMembers.map { it.y }.distinct().sorted()
            (rows[1] - rows[0]) to view.calculateTreeBounds().width()
        }
        // Tall nodes stack the avatar over the text, so rows lie further apart than for wide nodes.
        assertTrue(sizes.getValue(FamTreeSettingsData.NodeShape.TALL).first > sizes.getValue(FamTreeSettingsData.NodeShape.WIDE).first)
        // Round nodes must differ from wide nodes in row gap or width, or both.
        assertNotEquals(sizes.getValue(FamTreeSettingsData.NodeShape.ROUND), sizes.getValue(FamTreeSettingsData.NodeShape.WIDE))
    }

    @Test
    fun dragZoomTapAndLongPressReachTheListeners() {
        val (view, _) = demoView()
        // Holds the last values the listener reported; fitTreeToScreen reports them, which gives
        // the baseline scale and translation.
        var transform = Triple(0f, 0f, 0f)
        view.setTransformationListener(object : FamilyTreeView.TransformationListener {
            override fun onTransformationChanged(scale: Float, translationX: Float, translationY: Float) {
                transform = Triple(scale, translationX, translationY)
            }
        })
        view.fitTreeToScreen()
        val (scale, tx, ty) = transform
        // All events of one gesture share the same downTime, while the event time is read fresh
        // each call; the trailing 0 is the meta state.
        fun touch(action: Int, x: Float, y: Float, downTime: Long) =
            view.onTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))

        var t = SystemClock.uptimeMillis()
        // A drag from (500, 900) to (560, 980) moves 60 right and 80 down, and the translation
        // must follow by the same amounts within 1 px.
        touch(MotionEvent.ACTION_DOWN, 500f, 900f, t)
        touch(MotionEvent.ACTION_MOVE, 560f, 980f, t)
        touch(MotionEvent.ACTION_UP, 560f, 980f, t)
        assertEquals(tx + 60f, transform.second, 1f)
        assertEquals(ty + 80f, transform.third, 1f)

        val target = named(view, "David")
        val (s, x0, y0) = transform
        // Tree coordinates map to the screen as coordinate × scale + translation. The +100 aims
        // inside the node's top-left corner; for example, x = 1000, s = 0.5 and x0 = 20 give
        // screenX = 1100 × 0.5 + 20 = 570.
        val screenX = (target.x + 100f) * s + x0
        val screenY = (target.y + 100f) * s + y0
        var clicked: PersonDisplay? = null
        var pressed: PersonDisplay? = null
        view.setOnMemberClickListener(object : FamilyTreeView.OnMemberClickListener {
            override fun onMemberClick(member: PersonDisplay) { clicked = member }
        })
        view.setOnMemberLongPressListener(object : FamilyTreeView.OnMemberLongPressListener {
            override fun onMemberLongPress(member: PersonDisplay, x: Float, y: Float) { pressed = member }
        })
        // Letting time pass keeps the coming tap from being read as part of the earlier drag.
        SystemClock.sleep(1000)
        t = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, screenX, screenY, t)
        touch(MotionEvent.ACTION_UP, screenX, screenY, t)
        // Advancing the main looper by a second runs any delayed work that reports the single tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("David", clicked?.currentFirstName)

        t = SystemClock.uptimeMillis()
        // The pointer stays down while two seconds of looper time pass, which must fire the long
        // press before the up event arrives.
        touch(MotionEvent.ACTION_DOWN, screenX, screenY, t)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(MotionEvent.ACTION_UP, screenX, screenY, t)
        assertEquals("David", pressed?.currentFirstName)

        // Double tap zooms in around the tap.
        SystemClock.sleep(1000)
        t = SystemClock.uptimeMillis()
        // Two taps at the same point, 50 ms apart, form a double tap; the scale must grow by 1.5,
        // so 0.4 becomes 0.6.
        touch(MotionEvent.ACTION_DOWN, 300f, 300f, t)
        touch(MotionEvent.ACTION_UP, 300f, 300f, t)
        SystemClock.sleep(50)
        val t2 = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 300f, 300f, t2)
        touch(MotionEvent.ACTION_UP, 300f, 300f, t2)
        assertEquals(s * 1.5f, transform.first, 0.01f)
        // This confirms that fitTreeToScreen reported a real, positive scale as the baseline.
        assertTrue(scale > 0f)
    }

    @Test
    fun panKeepsTheTreeInSightAndGestureZoomFollowsTheSetting() {
        // Gesture zoom is switched off in the settings, while dragging stays active.
        val (view, _) = demoView(FamTreeSettingsData.createDefaults().copy(zoomWithGestures = false))
        var transform = Triple(0f, 0f, 0f)
        view.setTransformationListener(object : FamilyTreeView.TransformationListener {
            override fun onTransformationChanged(scale: Float, translationX: Float, translationY: Float) {
                transform = Triple(scale, translationX, translationY)
            }
        })
        view.fitTreeToScreen()
        val scale = transform.first
        fun touch(action: Int, x: Float, y: Float, downTime: Long) =
            view.onTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))

        // Dragged far to the right, a fifth of the view still shows the tree.
        var t = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 100f, 300f, t)
        // A drag of 20 000 px to the right goes far past any tree width. The view limits the pan
        // so the tree's left edge sits at 80 % of the view width; with a 1080 px view, that is
        // 864.
        touch(MotionEvent.ACTION_MOVE, 20100f, 300f, t)
        touch(MotionEvent.ACTION_UP, 20100f, 300f, t)
        // The tree's left bound goes through the same mapping as the tap target above: left ×
        // scale + translationX.
        val treeLeftOnScreen = view.calculateTreeBounds().left * transform.first + transform.second
        assertEquals(view.width * 0.8f, treeLeftOnScreen, 1f)

        // Zooming by gesture is off: a double tap leaves the scale alone.
        SystemClock.sleep(1000)
        t = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 300f, 300f, t)
        touch(MotionEvent.ACTION_UP, 300f, 300f, t)
        SystemClock.sleep(50)
        val t2 = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 300f, 300f, t2)
        touch(MotionEvent.ACTION_UP, 300f, 300f, t2)
        // The tight tolerance means the double tap must not change the scale at all.
        assertEquals(scale, transform.first, 0.0001f)
    }

    @Test
    fun navigationAndLevelControlsFollowTheFocusedPerson() {
        val (view, _) = demoView()
        val focus = named(view, "David")
        // Navigation targets and level controls are computed around the focused member, so the
        // focus is set first.
        view.setFocusedMember(focus.id)

        // Maps each navigation category to the first word of each target's display name, which the
        // asserts treat as the first name.
        val targets = view.getNavigationTargetsFor(focus).associate { it.type to it.targets.map { t -> t.displayName.substringBefore(' ') } }
        assertEquals(setOf("Frank", "Rebecca"), targets.getValue(NavigationCategoryType.PARENTS).toSet())
        assertEquals(listOf("Jennifer"), targets.getValue(NavigationCategoryType.SPOUSES))
        assertTrue(targets.getValue(NavigationCategoryType.CHILDREN).isNotEmpty())

        assertTrue(view.isLevelControlReady())
        // In the demo data, David has two ancestor levels (parents and grandparents); the current
        // level starts at that maximum.
        assertEquals(2, view.getMaxPossibleAncestorLevels())
        assertEquals(2, view.currentAncestorLevels)
        var changed = false
        // The callback reports the change; lowering the level to 1 lays the tree out again without
        // the grandparents.
        view.setTempAncestorLevels(1) { changed = true }
        assertTrue(changed)
        assertEquals(1, view.currentAncestorLevels)
        // George and Margaret are David's grandparents, two levels up: now out of the picture.
        assertFalse(view.positionedMembers.any { it.currentFirstName == "George" })
        assertTrue(view.positionedMembers.any { it.currentFirstName == "Frank" })

        // Moving to the first child target passes its person id and instance number. The focus
        // must follow, and the persistence listener must receive the same person.
        val child = view.getNavigationTargetsFor(focus).first { it.type == NavigationCategoryType.CHILDREN }.targets.first()
        var persisted: PersonInstanceId? = null
        view.setFocusPersistenceListener { persisted = it }
        view.navigateToPerson(child.personId, child.instanceNumber)
        assertEquals(child.personId, view.focusedMember?.id)
        assertEquals(child.personId, persisted?.personId)
    }

    @Test
    fun displayModesChangeWhatIsDrawn() {
        val (view, _) = demoView()
        val david = named(view, "David")
        view.setFocusedMember(david.id)

        // Kinship mode adds labels starting with "Relationship "; switching it off must remove
        // every one of them.
        view.setKinshipMode(true)
        val kinship = TreeViewFixture.drawnTexts(view)
        assertTrue(kinship.any { it.startsWith("Relationship ") })
        view.setKinshipMode(false)
        assertFalse(TreeViewFixture.drawnTexts(view).any { it.startsWith("Relationship ") })

        view.setContextMode(true)
        // The view's own context-mode state is handed to drawnTexts, and context mode must draw
        // labels starting with "ID: ".
        assertTrue(TreeViewFixture.drawnTexts(view, view.isContextModeEnabled()).any { it.startsWith("ID: ") })
        view.setContextMode(false)

        // At birth of David his children are not yet born: their nodes are drawn faded.
        fun fadedNodes(): Int {
            val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
            view.drawToCanvas(canvas, true, null, true, false, false)
            val shadow = shadowOf(canvas)
            return (0 until shadow.roundRectPaintHistoryCount).count { shadow.getDrawnRoundRect(it).paint.alpha == 128 }
        }
        assertEquals(0, fadedNodes())
        // David's birth date must be set (the !! throws otherwise); it becomes the reference date
        // for at-birth mode.
        view.setAtBirthMode(true, david.birthDate!!.toJavaLocalDate())
        assertTrue(view.isAtBirthMode)
        assertTrue(fadedNodes() > 0)
        // At-birth mode is switched off with a null date before the view-mode change, so it does
        // not affect the node count below.
        view.setAtBirthMode(false, null)

        // Family-units mode lays out each family unit on its own, so one person can yield more
        // than one node.
        view.setViewMode(ViewMode.FAMILY_UNITS)
        assertEquals(ViewMode.FAMILY_UNITS, view.getViewMode())
        // A child who has a family of its own stands in both units.
        assertEquals(2, view.positionedMembers.count { it.currentFirstName == "David" })
    }
}
