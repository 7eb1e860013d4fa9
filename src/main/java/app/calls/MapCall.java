/*
 * Keeps a raw Map and an int kind. On invoke it passes that same map object to one of seven static
 * describers, on the cache repository, tree view, image import helper, import cache and layout
 * classes.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import he.a_2;

import java.util.Map;

public final class MapCall implements a_2 {
    public final int kind;
    /**
     * The constructor stores the reference, not a copy, so later changes to the map are seen by
     * later invoke calls.
     */
    public final Map map;

    public MapCall(int kind, Map map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeCacheMap(this.map);
            case 1:
                return FamilyTreeView.describeLayoutMap(this.map);
            case 2:
                return ImageImportHelper.describeImageMap(this.map);
            case 3:
                return ImageImportHelper.describeImportedImages(this.map);
            case 4:
                return ImportCache.describeCacheEntries(this.map);
            case 5:
                return ImportCache.describeCacheContents(this.map);
            default:
                return FamilyTreeLayout.describeLayout(this.map);
        }
    }
}
