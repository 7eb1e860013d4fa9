/*
 * Holds an index and a target object and, when invoked as a no-argument function, runs the action
 * chosen by that index against the target, after casting the target to the type that branch
 * expects. Many call sites can share this one class by pairing a different index with a different
 * receiver. Some branches return a computed value, such as a message, a saved-state handle, an
 * InputMethodManager or an input connection. Others update cached fields on a node and return
 * UnitValue.INSTANCE or true. A target whose type does not match its index fails with
 * ClassCastException when invoked.
 */
package app.dispatch8

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import base.UnitValue

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AboutAppDialogFragment
import com.mellevio.nikolasapp.mod_core.ui.dialogs.OpenSourceLicensesDialogFragment
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomVendor
import com.mellevio.nikolasapp.mod_family_tree.export.models.GedcomVersion
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper
import com.mellevio.nikolasapp.mod_family_tree.print.HeaderPosition
import com.mellevio.nikolasapp.mod_family_tree.print.PrintQuality
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.`FamilyTreeDataLoadingHelper$loadFilteredMembers$2$focusedPersonInstance$1`
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddTreeDialogResult
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeHistoryOverlay
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.describeAvatarPreview
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.gedcomVersionMessage
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.headerPositionChangedMessage
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.qualityChangedMessage
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.vendorMessage
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoDemoRepository

import navigation.ChildEntry

import navstate.HandleViewModel

import node.Refresher

import nodes.CachingModifierNode
import nodes.CachingNode

import provider.ValueProvider

import reflect.ClassNames

import spacing.Spacing
import spacing.SpacingLocals
import spacing.SpacingNode
import spacing.SpacingSource

import state.CachedLongNode
import state.ValueMapper

import textinput.ImeController
import textinput.TextInputSession

import viewmodel.ViewModelProviderCore

import viewmodelfactory.ViewModelProviderFactory

/**
 * Indices 0 to 28 have their own branches, and any other index, including negative ones, falls to
 * the final branch, which expects a TreeListContextMenu.
 */
class IndexedDispatcher(@JvmField val index: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> PrintSettingsCache.createPrefs(target as PrintSettingsCache)
        1 -> ToDoDemoRepository.demoItemsGeneratedMessage(target as ToDoDemoRepository)
        // Checks that the entry can supply saved state, then fetches or creates its
        // HandleViewModel and returns the handle stored in it.
        2 -> {val impl = (target as ChildEntry).impl
                // The order of the checks matters: an entry whose saved-state registry is not yet
                // attached throws before its lifecycle state is examined.
                if (!impl.savedStateRegistryAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                // An attached entry whose lifecycle has reached DESTROYED is refused, so no new
                // view model is created for a finished entry.
                if (impl.lifecycleRegistry.state == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // mask 4 leaves the creation extras at their default
                val provider: ViewModelProvider = ViewModelProviderFactory.create(impl.owner, impl.defaultFactory.value as ViewModelProvider.Factory, 4)
                val modelClass = HandleViewModel::class
                val core = provider.a as ViewModelProviderCore
                // The canonical name is null for local and anonymous classes, which are rejected
                // here; otherwise the key becomes, for example,
                // "androidx.lifecycle.ViewModelProvider.DefaultKey:navstate.HandleViewModel", so
                // repeated calls for the same entry reach the same stored view model.
                val canonicalName = ClassNames.canonicalName(modelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (core.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName) as HandleViewModel).handle}
        // "input_method" is the platform name of the input method service; the controller's view
        // must be a View because its context supplies the service.
        3 -> ((target as ImeController).view as View).context.getSystemService("input_method") as InputMethodManager
        4 -> {val session = target as TextInputSession
                // Passing false as fullEditor creates a minimal connection tied to the session's
                // view rather than a full text editor.
                BaseInputConnection(session.view, false)}
        5 -> RenderManager.describeAdapter(target as MediaDataAdapter)
        6 -> ValueMapper.map((target as ValueProvider).current())
        7 -> {val node = target as CachedLongNode
                val holder = node.holder
                // With no holder the cache resets to 0L; otherwise the state value must be a
                // Number, so an Int 5 is stored as 5L.
                node.cachedValue = if (holder != null) (holder.valueState.value as Number).toLong() else 0L
                UnitValue.INSTANCE
                }
        // Branches 8 and 9 do the same work for two node types: they drop the cached value, then
        // invalidate semantics, measurement and draw so the next pass recomputes it, and return
        // true.
        8 -> {val node = target as CachingNode
                node.cachedValue = null
                Refresher.invalidateSemantics(node)
                Refresher.invalidateMeasurement(node)
                Refresher.invalidateDraw(node); true}
        9 -> {val node = target as CachingModifierNode
                node.cachedValue = null
                Refresher.invalidateSemantics(node)
                Refresher.invalidateMeasurement(node)
                Refresher.invalidateDraw(node); true}
        10 -> FamilyTreeActivity.describeLevelDirection(target as FamTreeSettingsData.TreeDirection)
        11 -> FamilyTreeDataLoadingHelper.resolveFocusedPerson(target as `FamilyTreeDataLoadingHelper$loadFilteredMembers$2$focusedPersonInstance$1`)
        12 -> FamilyTreeSelectionHelper.addTreeDialogResultMessage(target as AddTreeDialogResult)
        13 -> {val node = target as SpacingNode
                // Reads the current SpacingLocals.localSpacing value seen by this node, which may
                // be null.
                val source = Refresher.currentValueOf(node, SpacingLocals.localSpacing) as SpacingSource?
                node.source = source
                // A null source also clears the spacing, so source and spacing stay consistent; a
                // source with left 4, top 8, right 4 and bottom 8 gives Spacing(4, 8, 4, 8).
                node.spacing = if (source != null) Spacing(source.left, source.top, source.right, source.bottom) else null
                UnitValue.INSTANCE}
        // Branches 14, 15, 22 and 23 pass an enum-like value to a top-level function that builds
        // its message.
        14 -> gedcomVersionMessage(target as GedcomVersion)
        15 -> vendorMessage(target as GedcomVendor)
        // Branches 16 to 21 and 24 to 27 each hand a dialog or overlay to that class's own closing
        // helper, so all dismissal logic stays in those classes.
        16 -> ExportDialogFragment.dismissDialog(target as ExportDialogFragment)
        17 -> describeAvatarPreview(target as ImageImportHelper.AvatarPreviewResult)
        18 -> ImportDialogFragment.dismissDialog(target as ImportDialogFragment)
        19 -> PersonBookmarksOverlay.dismissAction(target as PersonBookmarksOverlay)
        20 -> PlotterPreviewDialogFragment.closeDialog(target as PlotterPreviewDialogFragment)
        21 -> PrintOptionsDialogFragment.closeDialog(target as PrintOptionsDialogFragment)
        22 -> headerPositionChangedMessage(target as HeaderPosition)
        23 -> qualityChangedMessage(target as PrintQuality)
        24 -> TreeHistoryOverlay.requestDismiss(target as TreeHistoryOverlay)
        25 -> AboutAppDialogFragment.dismissOnOk(target as AboutAppDialogFragment)
        26 -> OpenSourceLicensesDialogFragment.dismissFromCompose(target as OpenSourceLicensesDialogFragment)
        27 -> SuperAdminDialogFragment.dismissAndClose(target as SuperAdminDialogFragment)
        28 -> PersonMenuHelper.unitResult(target as PersonMenuHelper)
        else -> TreeListContextMenu.onDismissRequest(target as TreeListContextMenu)
    }
}
