package com.mellevio.nikolasapp.mod_todo_list

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mellevio.nikolasapp.mod_core.network.DeviceAuthToken
import com.mellevio.nikolasapp.mod_core.util.data.CoreCacheRepository
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoDBaseRepository
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoDataAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.appserver.StandInServer

/**
 * A device user of the stand-in server, signed in on the app the way the start-up leaves it: the
 * auth token and the device user id in the app's storage. Each test uses its own device id.
 */
internal class ToDoTestDevice(private val server: StandInServer, deviceId: String) {
    val userId: Int
    private val token: String
    private val client = OkHttpClient()

    init {
        call("user_devices.php?action=register", """{"device_id":"$deviceId"}""", "")
        val data = call("user_devices.php?action=auto_login", """{"device_id":"$deviceId"}""", "").getAsJsonObject("user_data")
        userId = data["user_id"].asInt
        token = data["auth_token"].asString
    }

    /** Leaves the app signed in as this user, out of demo mode, with fresh data adapters. */
    fun signInApp(): ToDoTestDevice {
        val context = ApplicationProvider.getApplicationContext<Context>()
        resetAdapters()
        DeviceAuthToken.init(context)
        DeviceAuthToken.update(token)
        CoreCacheRepository(context).saveLocalUserId(userId)
        CoreDataAdapter.getInstance(context).setDemoMode(false)
        return this
    }

    /** A task of this user stored on the server by another of the user's devices. */
    fun storeTask(date: String, time: String, description: String) {
        call("todos.php", """{"evnt_user":"$userId","evnt_date":"$date","evnt_time":"$time","evnt_descr":"$description","isDone":false}""", token)
    }

    private fun call(path: String, json: String, bearer: String): JsonObject {
        val request = Request.Builder()
            .url(server.baseUrl() + path)
            .header("Authorization", "Bearer $bearer")
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    companion object {
        /** Demo mode on a fresh app, no user signed in. */
        fun demoApp() {
            resetAdapters()
            CoreDataAdapter.getInstance(ApplicationProvider.getApplicationContext()).setDemoMode(true)
        }

        /** Runs the main looper until [done] holds (the adapters load on IO and answer on main). */
        fun waitUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                if (System.currentTimeMillis() > end) fail("timed out")
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }

        /**
         * The data adapters are process-wide singletons holding the first test's application;
         * each test starts them anew on its own. The settings and premium managers keep the core
         * adapter they were made with, so they are started anew with it.
         */
        private fun resetAdapters() {
            for (holder in listOf(CoreDataAdapter::class.java, SettingsDataManager::class.java, PremiumManager::class.java, ToDoDataAdapter::class.java, ToDoDBaseRepository::class.java)) {
                holder.declaredFields.filter { it.type == holder && java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
                    it.isAccessible = true
                    it.set(null, null)
                }
            }
        }
    }
}
