/*
 * Fills Compose state holders in a fixed order. It reads the device's Android ID, then loads
 * device details, saved identities and database members for that ID. Each step writes its results
 * into the passed MutableState holders through callbacks. The ID is stored first because every
 * later step reads currentDeviceId.value.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService

/**
 * 功能：读取设备 ID，并加载当前设备信息、已保存的身份和数据库中的成员。
 */
suspend fun loadSuperAdminInitialData(
    context: Context,
    adapter: CoreDataAdapter,
    service: FamilyTreeDataService,
    prefs: SharedPreferences?,
    message: DialogMessage,
    currentDeviceId: MutableState<String>,
    formattedId: MutableState<String>,
    currentAppInfo: MutableState<String>,
    currentMember: MutableState<String>,
    recentIdentities: MutableState<List<IdentityItem>>,
    testIdentities: MutableState<List<IdentityItem>>,
    supportedIdentities: MutableState<List<IdentityItem>>
) {
    // Each later step reads the ID from this state instead of querying Settings.Secure again.
    currentDeviceId.value = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    loadCurrentDeviceInfo(
        adapter,
        service,
        context,
        currentDeviceId.value,
        { formattedId.value = it },
        { currentAppInfo.value = it },
        { currentMember.value = it }
    )
    // If prefs is null, prefs!! throws NullPointerException here, after the device info has
    // already been written.
    loadSavedIdentities(
        prefs!!, currentDeviceId.value,
        { recentIdentities.value = it },
        { testIdentities.value = it }
    )
    loadMembersFromDatabase(
        service, currentDeviceId.value, message,
        { supportedIdentities.value = it }
    )
}
