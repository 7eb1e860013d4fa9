/*
 * Places a TreeGroupRingView in a Robolectric activity and gives it a group detail with one member
 * tree and one subgroup. Taps at the centre and at points on the first ring must reach the centre,
 * member and subgroup listeners, in that order. A long press on the member reaches the long-press
 * listener. After clearGroup, the detail is null and a centre tap no longer counts.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupVisibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class TreeGroupRingViewTest {

    @Test
    fun groupSitsInTheMiddleWithItsTreeAndSubgroupOnTheRing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ring = TreeGroupRingView(activity)
        // The view is set as the content and the looper idled so that it is measured; width and
        // height are used below to find the centre.
        activity.setContentView(ring)
        shadowOf(Looper.getMainLooper()).idle()
        // A single member and a single subgroup give the ring exactly two nodes.
        val member = TreeGroupMember(membershipId = 5, groupId = 1, familyTreeId = 7, displayNameOverride = null, treeName = "Miller")
        val subgroup = TreeGroup(groupId = 2, ownerUserId = 1, parentGroupId = 1, name = "Cousins", avatarPath = null, visibility = TreeGroupVisibility.PRIVATE)
        ring.groupDetail = TreeGroupDetail(groupId = 1, ownerUserId = 1, parentGroupId = null, name = "Family", avatarPath = null,
            visibility = TreeGroupVisibility.PRIVATE, members = listOf(member), subgroups = listOf(subgroup))
        var center = 0
        val clicked = mutableListOf<Any>()
        var pressed: TreeGroupMember? = null
        // center counts centre taps, and clicked gathers member and subgroup clicks in the order
        // they arrive.
        ring.onCenterClickListener = { center++ }
        ring.onMemberClickListener = { clicked += it }
        ring.onSubgroupClickListener = { clicked += it }
        ring.onMemberLongPressListener = { m, _, _ -> pressed = m }

        fun tap(x: Float, y: Float) {
            // Sleeping a second before each tap keeps consecutive taps from being read as a double
            // tap.
            SystemClock.sleep(1000)
            val t = SystemClock.uptimeMillis()
            ring.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            ring.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
            // Idling a second of looper time runs any delayed tap handling before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Default settings: avatar radius 120, centre radius 360, first ring 600 from the centre;
        // the first node sits on top, the second opposite it.
        val cx = ring.width / 2f
        val cy = ring.height / 2f
        tap(cx, cy)
        // 600 px above the centre hits the first ring node, the member; 600 px below hits the
        // second, the subgroup.
        tap(cx, cy - 600f)
        tap(cx, cy + 600f)
        assertEquals(1, center)
        // The member and the subgroup go to separate listeners, but clicked must record them in
        // tap order.
        assertEquals(listOf<Any>(member, subgroup), clicked)

        val t = SystemClock.uptimeMillis()
        // A down event with no up, followed by two seconds of looper time, must deliver a long
        // press to the member at the top of the ring.
        ring.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy - 600f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(member, pressed)

        ring.clearGroup()
        tap(cx, cy)
        // The count is still 1, so the centre tap after clearGroup reached no listener.
        assertEquals(1, center)
        assertTrue(ring.groupDetail == null)
    }
}
