/*
 * Supplies one of thirty no-argument results, chosen by the kind fixed at construction, by calling
 * a static method on the sharing overlays and dialogs, the tree display state manager, the Gson
 * date and date-time adapters, the Retrofit client or the family tree cache repository. Nothing
 * else is captured, so two instances with the same kind behave alike. invoke hands back whatever
 * the target returns without looking at it.
 */
package app.compose;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    public final int kind;

    /**
     * kind alone decides the result; values 0–28 map to their own cases, and every other value,
     * including 29, negatives and larger numbers, falls to the default.
     */
    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0–4 call the sharing overlays and the take-over dialog, with an added and
                // a dismiss call for each of the two give overlays.
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay.showAddedLogMessage();
            case 1:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay.dismissLogMessage();
            case 2:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt.describeDialogInitialized();
            case 3:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveOverlay.addedLogMessage();
            case 4:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TransferGiveOverlay.dismissLogMessage();
            case 5:
                // Kind 5 is the only call into the tree display state manager.
                return com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager.describeRestoreAll();
            case 6:
                // Kinds 6–8 and 9–11 follow the same read-null, read-empty and write-null order
                // for the date and date-time adapters, so adding 3 to a date kind gives its
                // date-time counterpart, for example 7 to 10.
                return com.mellevio.nikolasapp.mod_core.network.GsonLocalDateAdapter.readNullDateMessage();
            case 7:
                return com.mellevio.nikolasapp.mod_core.network.GsonLocalDateAdapter.readEmptyDateMessage();
            case 8:
                return com.mellevio.nikolasapp.mod_core.network.GsonLocalDateAdapter.writeNullDateMessage();
            case 9:
                return com.mellevio.nikolasapp.mod_core.network.GsonLocalDateTimeAdapter.readNullDateTimeMessage();
            case 10:
                return com.mellevio.nikolasapp.mod_core.network.GsonLocalDateTimeAdapter.readEmptyDateTimeMessage();
            case 11:
                return com.mellevio.nikolasapp.mod_core.network.GsonLocalDateTimeAdapter.writeNullDateTimeMessage();
            case 12:
                // Kinds 12 and 13 reach the Retrofit client, and kind 12 returns whatever
                // getLegacyApiService returns.
                return com.mellevio.nikolasapp.mod_core.network.RetrofitClient.getLegacyApiService();
            case 13:
                return com.mellevio.nikolasapp.mod_core.network.RetrofitClient.legacyGetInstanceWarning();
            case 14:
                // Kind 14 and every later case, default included, call the family tree cache
                // repository.
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeRelationshipsCacheUpdated();
            case 15:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeClearingImportCaches();
            case 16:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeImportCachesCleared();
            case 17:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeRelationshipHit();
            case 18:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describePersonAdded();
            case 19:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeClearingPersonsCaches();
            case 20:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describePersonsCachesCleared();
            case 21:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeSettingFocusedPerson();
            case 22:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeDemoSessionOnly();
            case 23:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describePersonUpdated();
            case 24:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeLifeEventRemoved();
            case 25:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeLifeEventUpdated();
            case 26:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeRelationshipUpdated();
            case 27:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeDocumentUpdated();
            case 28:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeExternalIdRemoved();
            // Covers kind 29 and every value no case names.
            default:
                return com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository.describeDocumentRemoved();
        }
    }
}
