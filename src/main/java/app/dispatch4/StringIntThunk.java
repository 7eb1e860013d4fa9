/*
 * Holds an int, a string and a case number, and on invoke passes the int and then the string to
 * one of eleven helpers. These are in the media sync, media adapter, cache, data service, export
 * id mapping and node rendering classes. The two constructors differ only in parameter order and
 * fill the same fields. The helper reached therefore depends on the case number alone.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.AvatarSyncManager;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportIdMapper;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeNodeRenderer;

import he.a_2;

/** Lambda bridge. */
public final class StringIntThunk implements a_2 {
    public final int caseIndex;
    public final int number;
    public final String text;

    /**
     * Int-then-string form. The case number is the last argument in both constructors.
     */
    public StringIntThunk(int number, String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.number = number;
        this.text = text;
    }

    /**
     * String-then-int form. Because the parameter types differ, Java picks this overload whenever
     * the string comes first; the result behaves the same as the other constructor given the same
     * values.
     */
    public StringIntThunk(String text, int number, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: return AvatarSyncManager.intStringLambda(number, text);
            case 1: return MediaDataAdapter.firstIntStringLambda(number, text);
            case 2: return MediaDataAdapter.secondIntStringLambda(number, text);
            case 3: return FamilyTreeCacheRepository.firstIntStringLambda(number, text);
            case 4: return FamilyTreeCacheRepository.secondIntStringLambda(number, text);
            case 5: return FamilyTreeCacheRepository.thirdIntStringLambda(number, text);
            case 6: return FamilyTreeCacheRepository.fourthIntStringLambda(number, text);
            case 7: return FamilyTreeDataService.intStringLambda(number, text);
            case 8: return ExportIdMapper.firstIntStringLambda(number, text);
            case 9: return ExportIdMapper.secondIntStringLambda(number, text);
            // Case 10 and any unlisted number, such as -1, fall back to TreeNodeRenderer.
            default: return TreeNodeRenderer.intStringLambda(number, text);
        }
    }
}
