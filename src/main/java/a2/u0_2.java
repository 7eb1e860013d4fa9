/*
 * Wraps one of thirty deferred calls that each take a single int. The constructor captures the int
 * and a case index, and invoke() forwards the int to the helper the index selects. Index 0 builds
 * a new t0_2 from the int, while index 29 and any index outside 0 to 28 fall to the last helper.
 * The object holds no other state, so repeated invoke() calls repeat the same call.
 */
package a2;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.media.MediaServerRepository;
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkInstaller;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;

public final class u0_2 implements he.a_2 {
   public final int X;
   public final int Y;

   /**
    * Parameter order is the reverse of field order: the first parameter becomes Y and the second
    * becomes X. For example, new u0_2(5, 0), as built in w0_2.a, stores X = 0 and Y = 5, so
    * invoke() returns new t0_2(5, 0).
    */
   public u0_2(int argument, int caseIndex) {
      this.X = caseIndex;
      this.Y = argument;
   }

   @Override
   public final Object invoke() {
      // X picks the wrapped call; Y is its captured argument
      switch (this.X) {
         // Creates a fresh t0_2 on every call, always with 0 as the second argument. This is the
         // factory that w0_2.a remembers.
         case 0:
            return new t0_2(this.Y, 0);
         case 1:
            return MainActivity.initializePortraitManager$lambda$1(this.Y);
         case 2:
            return MainActivity.initializePortraitManager$lambda$3(this.Y);
         case 3:
            return MainActivity.initializePortraitManager$lambda$5(this.Y);
         case 4:
            return MainActivity.logCloudAuthState$lambda$9(this.Y);
         case 5:
            return MainActivity.logCloudAuthState$lambda$11(this.Y);
         case 6:
            return MainActivity.logCloudAuthState$lambda$13(this.Y);
         case 7:
            return MainActivity.initializePortraitManager$lambda$2(this.Y);
         case 8:
            return AvatarQualityAnalyzer.screenTypeToResolutionThreshold$lambda$2(this.Y);
         case 9:
            return MediaDataAdapter.getMaskedApiKey$lambda$12(this.Y);
         case 10:
            return MediaDataAdapter.deleteOldAvatarFromR2$lambda$20(this.Y);
         case 11:
            return MediaDataAdapter.getMaskedApiKey$lambda$6(this.Y);
         case 12:
            return MediaDataAdapter.deleteOldAvatarFromR2$lambda$3(this.Y);
         case 13:
            return MediaServerRepository.getEffectiveClientKey$lambda$8(this.Y);
         case 14:
            return BottomNavigationHelper.selectedItemSafelyInvoke$lambda$2(this.Y);
         case 15:
            return BottomNavigationHelper.forceFocusOnSelectedButton$lambda$14(this.Y);
         case 16:
            return BottomNavigationHelper.forceFocusOnSelectedButton$lambda$18(this.Y);
         case 17:
            return PremiumApkInstaller.downloadAndInstallPremiumApk$lambda$1(this.Y);
         case 18:
            return FamilyTreeCacheRepository.getActiveTree$lambda$5(this.Y);
         case 19:
            return FamilyTreeCacheRepository.forceCacheInvalidation$lambda$20(this.Y);
         case 20:
            return FamilyTreeCacheRepository.getAllDeathEvents$lambda$14(this.Y);
         case 21:
            return FamilyTreeCacheRepository.getAllRelationships$lambda$2(this.Y);
         case 22:
            return FamilyTreeCacheRepository.getAllRelationships$lambda$5(this.Y);
         case 23:
            return FamilyTreeCacheRepository.getAllRelationships$lambda$10(this.Y);
         case 24:
            return FamilyTreeCacheRepository.getFocusedPersonSync$lambda$2(this.Y);
         case 25:
            return FamilyTreeCacheRepository.getFocusedPersonSync$lambda$5(this.Y);
         case 26:
            return FamilyTreeCacheRepository.getCachedDocuments$lambda$12(this.Y);
         case 27:
            return FamilyTreeCacheRepository.getFocusedPersonSync$lambda$10(this.Y);
         case 28:
            return FamilyTreeCacheRepository.getFocusedPersonSync$lambda$13(this.Y);
         default:
            return FamilyTreeCacheRepository.getActiveTree$lambda$2(this.Y);
      }
   }
}
