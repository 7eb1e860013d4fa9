package com.mellevio.nikolasapp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mellevio.nikolasapp.mod_core.network.DeviceAuthToken
import com.mellevio.nikolasapp.mod_core.util.data.CoreCacheRepository
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_spending.util.SpendingDataAdapter
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoDBaseRepository
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoDataAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.appserver.StandInServer

/**
 * A device user of the stand-in server, signed in on the app the way the start-up leaves it: the
 * auth token and the device user id in the app's storage. Each test uses its own device id.
 */
internal class TestDevice(private val server: StandInServer, deviceId: String) {
    val userId: Int
    private var token = ""
    private val client = OkHttpClient()

    init {
        post("user_devices.php?action=register", """{"device_id":"$deviceId"}""")
        val data = post("user_devices.php?action=auto_login", """{"device_id":"$deviceId"}""").getAsJsonObject("user_data")
        userId = data["user_id"].asInt
        token = data["auth_token"].asString
    }

    /** Leaves the app signed in as this user, out of demo mode, with fresh data adapters. */
    fun signInApp(): TestDevice {
        val context = ApplicationProvider.getApplicationContext<Context>()
        resetAdapters()
        DeviceAuthToken.init(context)
        DeviceAuthToken.update(token)
        CoreCacheRepository(context).saveLocalUserId(userId)
        CoreDataAdapter.getInstance(context).setDemoMode(false)
        return this
    }

    /** Calls one of the server's scripts as this user (what another device or the shop would do). */
    fun post(path: String, json: String): JsonObject {
        val request = Request.Builder()
            .url(server.baseUrl() + path)
            .header("Authorization", "Bearer $token")
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Scans a fiscal receipt the tax office knows: [total] as one line of [item]. */
    fun scanReceipt(vl: String, pib: String, shopName: String, item: String, total: Double, sdcTime: String = "2025-03-01 10:00:00") {
        server.addFiscalReceipt(vl, pib, shopName, sdcTime, item, 1, total)
        post("receipts.php?action=scan", """{"vl":"$vl"}""")
    }

    fun merchantId(pib: String): Int = server.rows("merchants").first { it["pib"].asString == pib }["id"].asInt

    companion object {
        /** Demo mode on a fresh app, no user signed in. */
        fun demoApp() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            resetAdapters()
            CoreDataAdapter.getInstance(context).setDemoMode(true)
        }

        /**
         * The data adapters are process-wide singletons holding the first test's application;
         * each test starts them anew on its own. The settings and premium managers keep the core
         * adapter they were made with, so they are started anew with it.
         */
        private fun resetAdapters() {
            for (holder in listOf(CoreDataAdapter::class.java, SettingsDataManager::class.java, PremiumManager::class.java, SpendingDataAdapter::class.java, ToDoDataAdapter::class.java, ToDoDBaseRepository::class.java)) {
                holder.declaredFields.filter { it.type == holder && java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
                    it.isAccessible = true
                    it.set(null, null)
                }
            }
        }
    }
}
