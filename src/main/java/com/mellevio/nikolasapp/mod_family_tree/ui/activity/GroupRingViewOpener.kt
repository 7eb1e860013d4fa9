package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View

import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView

/**
 * Lädt die Details einer Gruppe und zeigt sie in der [TreeGroupRingView] an.
 */
internal class GroupRingViewOpener(
    private val helper: FamilyTreeSelectionHelper,
    private val groupId: Int,
) {
    /** Blendet die übrigen Ansichten aus und zeigt den Gruppenring mit seinen Klick-Handlern. */
    private fun showGroupRingView(groupDetail: TreeGroupDetail) {
        // The other views are hidden so that only the ring is visible.
        helper.loadingIndicator.visibility = View.GONE
        helper.treeView.visibility = View.GONE
        helper.treeSelectionView.visibility = View.GONE

        val ringView: TreeGroupRingView = helper.activity.treeGroupRingView
        ringView.visibility = View.VISIBLE
        ringView.groupDetail = groupDetail
        // All listeners are reassigned on each open, so a reused ring view keeps no handler bound
        // to an earlier group.
        ringView.onMemberClickListener = { member -> memberClickAction(helper, member) }
        ringView.onSubgroupClickListener = { subgroup -> subgroupClickAction(helper, subgroup) }
        ringView.onCenterClickListener = { centerClickAction(helper) }
        ringView.onMemberLongPressListener = { member, x, y ->
            helper.handleGroupMemberLongPress(member, x, y)
        }

        // The mode flags are set before updateToolbarTitle runs.
        helper.activity.isInGroupRingMode = true
        helper.activity.isInTreeSelectionMode = false
        helper.activity.uiHelper.updateToolbarTitle()

        // The message is passed as a lambda, so it is built only if the log call invokes it.
        helper.debug.log(
            1,
            { describeGroupDetail(groupDetail) }
        )
    }

    /** Nur auf dem UI-Thread ausführen. */
    private fun showLoadError(error: Result.Error) {
        helper.loadingIndicator.visibility = View.GONE
        ErrorUtils.showError(helper.activity, error.errorCode)
    }

    private companion object {
        /** Debug-Trace-Label nach erfolgreichem Öffnen des Gruppenrings. */
        @JvmStatic
        fun describeGroupDetail(groupDetail: TreeGroupDetail): String {
            return "Group ring view opened: '${groupDetail.name}' " +
                "with ${groupDetail.members.size} members"
        }

        /** Leitet einen Klick auf ein Mitglied an den Helper weiter. */
        @JvmStatic
        fun memberClickAction(helper: FamilyTreeSelectionHelper, member: TreeGroupMember) {
            helper.handleGroupMemberClick(member)
        }

        /** Öffnet den Ring der angeklickten Untergruppe. */
        @JvmStatic
        fun subgroupClickAction(helper: FamilyTreeSelectionHelper, subgroup: TreeGroup) {
            // Subgroups open their own ring by id, so groups can be navigated downward repeatedly.
            helper.openGroupRingView(subgroup.groupId)
        }

        /** Leitet einen Klick auf die Mitte an den Helper weiter. */
        @JvmStatic
        fun centerClickAction(helper: FamilyTreeSelectionHelper) {
            helper.handleGroupCenterClick()
        }
    }

    /** Lädt die Gruppendetails und zeigt Ring oder Fehler auf dem UI-Thread. */
    suspend fun run() {
        // The load suspends. Every view change afterwards is posted with runOnUiThread.
        val groupResult: Result<TreeGroupDetail> = helper.dataService.loadTreeGroupDetail(groupId)
        when (groupResult) {
            is Result.Success -> {
                // Zugriff auf den UI-Zustand (Laden-Indikator-Objekt, View-Objekt,
                // Teilnahme-Flags) geht an den UI-Thread.
                helper.currentGroupId = groupId
                val groupDetail: TreeGroupDetail = groupResult.data
                helper.activity.runOnUiThread { showGroupRingView(groupDetail) }
            }
            is Result.Error -> {
                // On error only the loading indicator is hidden. Views, mode flags and
                // currentGroupId keep their previous state.
                helper.activity.runOnUiThread { showLoadError(groupResult) }
            }
        }
    }
}
