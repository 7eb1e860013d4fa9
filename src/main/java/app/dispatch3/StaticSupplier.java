/*
 * Zero-argument callback that holds only an int kind. Each invoke calls one of thirty
 * parameterless static methods, spread across MainActivity, NikolasApplication, the media classes,
 * the navigation helpers and the relationship tab, and returns the result. Nothing is cached, so
 * every invoke repeats the call, including for kinds 21 and 23.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.base.NikolasApplication;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarSyncManager;
import com.mellevio.nikolasapp.mod_core.util.media.MediaCacheRepository;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.media.MediaServerRepository;
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;
import com.mellevio.nikolasapp.mod_core.util.navigation.NavigationManager;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContentKt;

import he.a_2;

/**
 * The kind is the instance's only state, so two instances with the same kind behave identically.
 */
public final class StaticSupplier implements a_2 {
    public final int kind;

    public StaticSupplier(int msg) {
        this.kind = msg;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 to 28 are explicit. Kind 29 and every other value, whether negative or too
        // large, fall to fullScreenEnabledMessage instead of failing, so a mistyped kind silently
        // returns the wrong result.
        switch (this.kind) {
            case 0:
                return MainActivity.getInfoBannerClosedMessage();
            case 1:
                return MainActivity.getDeviceRegistrationCloudWarning();
            case 2:
                return MainActivity.getDemoModeCloudWarning();
            case 3:
                return MainActivity.getCloudConnectCancelledMessage();
            case 4:
                return MainActivity.getDefaultPortraitMessage();
            case 5:
                return NikolasApplication.getStartupMessage();
            case 6:
                return NikolasApplication.getHiltReadyMessage();
            case 7:
                return NikolasApplication.getInitCompleteMessage();
            case 8:
                return NikolasApplication.getDebugLogger();
            case 9:
                return NikolasApplication.getDialogManagerInitMessage();
            case 10:
                return NikolasApplication.getCoreDataInitMessage();
            case 11:
                return NikolasApplication.getFallbackThemeMessage();
            case 12:
                return NikolasApplication.getThreeTenInitMessage();
            case 13:
                return AvatarQualityAnalyzer.analysisStartMessage();
            case 14:
                return AvatarQualityAnalyzer.analysisEndMessage();
            case 15:
                return AvatarSyncManager.describeRefreshSet();
            case 16:
                return AvatarSyncManager.describeSessionReset();
            case 17:
                return MediaCacheRepository.clearedMessage();
            case 18:
                return MediaDataAdapter.getDemoModeMessage();
            case 19:
                return MediaDataAdapter.getCacheMissMessage();
            case 20:
                return MediaDataAdapter.getImportModeMessage();
            case 21:
                // Each invoke with kind 21 calls createHttpClient again and returns whatever that
                // call produces.
                return MediaServerRepository.createHttpClient();
            case 22:
                return MediaServerRepository.circuitBreakerMessage();
            case 23:
                return OwnRelationshipsTabContentKt.createInitialState();
            case 24:
                return BottomNavigationHelper.navigationTooFastMessage();
            case 25:
                return BottomNavigationHelper.navigationBusyMessage();
            case 26:
                return NavigationManager.landscapeModeMessage();
            case 27:
                return NavigationManager.portraitModeMessage();
            case 28:
                return NavigationManager.containerSetupMessage();
            default:
                return NavigationManager.fullScreenEnabledMessage();
        }
    }
}
