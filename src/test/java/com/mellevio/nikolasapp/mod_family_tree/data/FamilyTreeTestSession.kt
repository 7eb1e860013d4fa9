package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import android.os.Looper
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Registers this device with the stand-in server and opens its session as the app does at start
 * (register, auto-login), and creates trees as the add-tree dialog and its activation do.
 */
object FamilyTreeTestSession {

    /** Runs [block] off the main thread while the main looper keeps running; gives its result. */
    fun <T> onIo(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return runBlocking { job.await() }
    }

    /** The device user id after registration and auto-login. */
    fun login(context: Context): Int {
        val core = CoreDataAdapter.getInstance(context)
        core.setDemoMode(false)
        onIo {
            core.authenticateUser(false, false, object : CoreDataAdapter.AuthCallback {
                override fun onAuthenticated(data: DeviceRegistration) {}
                override fun onUnauthorized(message: String) {}
                override fun onError(message: String) {}
            })
            val login = core.performAutoLoginFlow(core.getLocalDeviceId())
            if (login is CoreDataAdapter.AutoLoginApiResult.Success) {
                core.establishAutoLoginSession(login.userData)
            }
        }
        return core.getDeviceUserId()
    }

    /** A new tree with its root person, as AddFamilyTreeDialog and TreeCreatedActivation make it. */
    fun createTree(service: FamilyTreeDataService, userId: Int, name: String): Pair<Int, Int> = onIo {
        val treeId = (service.createFamilyTree(
            hashMapOf("tree_name" to name, "creator_id" to userId, "root_person_id" to 0)
        ) as com.mellevio.nikolasapp.mod_core.util.Result.Success).data
        val rootId = (service.createPerson(Person(birthFirstName = "Root", birthLastName = name))
            as com.mellevio.nikolasapp.mod_core.util.Result.Success).data
        service.updatePerson(Person(id = rootId, birthFirstName = "Root", birthLastName = name, creatorId = rootId))
        service.updateFamilyTree(treeId, hashMapOf("tree_name" to name, "root_person_id" to rootId))
        treeId to rootId
    }
}
