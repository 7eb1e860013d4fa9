package com.mellevio.nikolasapp.mod_family_tree.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A FamilyTreeView filling an activity, fed as FamilyTreeActivity's data loading does:
 * the tree's persons and relationships from the data service, with instances generated.
 */
object TreeViewFixture {

    fun view(settings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()): FamilyTreeView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        onIo { SettingsDataManager.getInstance(activity).saveTreeSettings(settings) }
        val view = FamilyTreeView(activity)
        activity.setContentView(view)
        view.refreshSettings()
        while (!view.settingsLoaded) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /** The demo tree's members (loaded in demo mode, creator 0; demo mode is left off again). */
    fun demoMembers(view: FamilyTreeView): List<PersonDisplay> {
        val core = CoreDataAdapter.getInstance(view.context)
        core.setDemoMode(true)
        try {
            return members(view, 0)
        } finally {
            core.setDemoMode(false)
        }
    }

    fun members(view: FamilyTreeView, creatorId: Int): List<PersonDisplay> {
        val data = onIo { FamilyTreeDataService(view.context).getTreeDataCombinedWithIntegrity(creatorId) {} }
        return InstanceGenerationHelper().generateInstancesAndTbds(data.persons, data.relationships)
    }

    /** The texts drawing the tree puts on a canvas (names, dates, labels). */
    fun drawnTexts(view: FamilyTreeView, showIds: Boolean = false): List<String> {
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        view.drawToCanvas(canvas, true, null, true, showIds, false)
        val shadow = shadowOf(canvas)
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text.toString() }
    }
}
