/*
 * Picks one of 29 argument handlers through a caseIndex that is fixed when the object is built.
 * Each handler casts the untyped argument to the type it expects and forwards it to a selector, a
 * sort key or a constructor. Cases 0 and 23 take a list and read its first two elements. A wrong
 * argument type makes the cast throw, so each caller must pass what its index expects.
 */
package app.callbacks

import com.mellevio.nikolasapp.mod_core.help.ui.`ComposableSingletons$HelpBottomSheetKt`
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyUnit
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ignoreCheckedChange
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ignoreText
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ignoreBoolean
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ignoreString
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ignoreTextChange
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.invitationKey
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.recipientKey

/**
 * Each instance only ever runs one branch, because caseIndex never changes; any index outside
 * 0..28, including a negative one, falls into the final else branch.
 */
class SwitchFunction1(val caseIndex: Int) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		return when (caseIndex) {
			0 -> {
				// The list needs at least two numeric elements; for example, listOf(3, 5L) gives i
				// = 3 and i2 = 5, and toInt truncates wider values.
				val values = p1 as List<*>
				val i = (values[0] as Number).toInt()
				val i2 = (values[1] as Number).toInt()
				a2.t0_2(i, i2)
			}
			1 -> {
				// The cast only checks the argument's type and its value is ignored, so every Int
				// argument returns the same empty list.
				p1 as Int
				emptyList<Any?>()
			}
			2 -> {
				// As in case 1, the Int is checked and discarded, and the constant -1 is returned.
				p1 as Int
				-1
			}
			3 -> ignoreCheckedChange(p1 as Boolean)
			4 -> ignoreText(p1 as String)
			5 -> recipientKey(p1 as com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient)
			6 -> invitationKey(p1 as com.mellevio.nikolasapp.mod_family_tree.model.ShareInvitation)
			7 -> ignoreString(p1 as String)
			8 -> ignoreBoolean(p1 as Boolean)
			9 -> ignoreTextChange(p1 as String)
			10 -> `ComposableSingletons$HelpBottomSheetKt`.drawHelpCanvas(p1 as w3.d_2)
			11 -> FamilyTreeNode.selectId(p1 as FamilyTreeNode)
			12 -> FamilyTreeNode.selectParents(p1 as com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode)
			13 -> FamilyTreeNode.selectChildren(p1 as FamilyTreeNode)
			14 -> FamilyTreeNode.selectSpouses(p1 as com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode)
			15 -> FamilyTreeNode.selectSiblings(p1 as com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode)
			16 -> FamilyTreeNode.selectGeneration(p1 as com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode)
			17 -> FamilyTreeNode.selectPerson(p1 as FamilyTreeNode)
			18 -> FamilyTreeNode.selectLabel(p1 as FamilyTreeNode)
			19 -> FamilyTreeNode.selectUnits(p1 as com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode)
			20 -> com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode.selectKey(p1 as FamilyTreeNode)
			21 -> FamilyUnit.personSortKey(p1 as com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay)
			22 -> {
				val receiver = p1 as v4.z_2
				// The receiver's a method gets the fixed key and Unit, and that same Unit becomes
				// the result.
				val key = v4.v_2.e
				val unit = Unit
				receiver.a(key, unit)
				unit
			}
			23 -> {
				// Rebuild from the two saved values; false or null marks a missing value
				val values = p1 as List<*>
				val first = values[0]
				val firstSaver = y4.c0_2.a
				// A false or null entry makes the if yield null, and the !! then throws, so both
				// saved values must be present for the rebuild to succeed.
				val restoredFirst = (if (first == false || first == null) null else (firstSaver.Z as Function1<Any?, Any?>).invoke(first) as y4.g_2)!!
				val second = values[1]
				val secondSaver = y4.c0_2.p
				val restoredSecond = (if (second == false || second == null) null else (secondSaver.Z as Function1<Any?, Any?>).invoke(second) as y4.m0_2)!!
				// Only the a member of the second restored value is used, and the third argument
				// is always null.
				d5.x_2(restoredFirst, restoredSecond.a, null)
			}
			// This is an identity handler: it returns the argument unchanged once the cast
			// succeeds.
			24 -> p1 as e8.c_2
			25 -> FamilyTreeCacheRepository.lifeEventDateOrder(p1 as PersonLifeEvent)
			26 -> FamilyTreeCacheRepository.lifeEventSortOrder(p1 as PersonLifeEvent)
			27 -> FamilyTreeCacheRepository.lifeEventDateOrMax(p1 as PersonLifeEvent)
			28 -> FamilyTreeCacheRepository.lifeEventSortOrderForUpdate(p1 as PersonLifeEvent)
			else -> FamilyTreeCacheRepository.documentSortOrderForUpdate(p1 as PersonAttachment)
		}
	}
}
