package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService

/**
 * 功能：将手动输入的 ID 保存到测试身份列表。
 */
suspend fun saveManualIdToTestList(
    manualId: MutableState<String>,
    currentDeviceId: MutableState<String>,
    testIdentities: MutableState<List<IdentityItem>>,
    service: FamilyTreeDataService,
    prefs: SharedPreferences?,
    context: Context,
    message: DialogMessage
) = handleSaveToTestList(
    manualId.value, currentDeviceId.value, testIdentities.value,
    service, prefs!!, context, message,
    { testIdentities.value = it }
)
