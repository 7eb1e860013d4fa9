/*
 * Packs thirty no-argument static calls behind one Function0 object. The constructor stores an
 * index, and invoke() runs the matching call and returns its result unchanged. The calls reach the
 * GEDCOM and JSON import parsers, the image import helper, the progress tracker, the import cache,
 * the tall and wide node renderers and a dialog helper. Nothing is computed here; the object only
 * holds the call until a caller invokes it. It may be invoked any number of times, and each
 * invoke() repeats the call.
 */
package app.familytree.deferred;

import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessageKt;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImportProgressTracker;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.Function0;

/**
 * Holds only a final int, so an instance never changes after construction and every invoke() on it
 * makes the same call.
 */
public final class ImportDefaultsTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;

    /**
     * No range check is made here; any index outside 0 to 28, negative ones included, is accepted
     * and later falls to the default branch.
     */
    public ImportDefaultsTask(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Each case returns at once, so there is no fall-through, and each index from 0 to 28 maps
        // to exactly one target.
        switch (caseIndex) {
            case 0:
                return GedcomImportParser.describeImportStart();
            case 1:
                return GedcomImportParser.describeImportEnd();
            case 2:
                return GedcomImportParser.describeImportProgress();
            case 3:
                return GedcomImportParser.describeImportSummary();
            case 4:
                return ImageImportHelper.zipStartMessage();
            case 5:
                return ImageImportHelper.zipEndMessage();
            case 6:
                return ImageImportHelper.avatarPreviewStartMessage();
            case 7:
                return ImageImportHelper.previewEndMessage();
            case 8:
                return ImageImportHelper.byFileSizeStartMessage();
            case 9:
                return ImageImportHelper.avatarsDirMissingMessage();
            case 10:
                return ImageImportHelper.photoDirNotFoundMessage();
            case 11:
                return ImportProgressTracker.clearFlagsMessage();
            case 12:
                return JsonImportParser.describeParseStart();
            case 13:
                return JsonImportParser.describeIdExtractionStart();
            case 14:
                return JsonImportParser.describeImportSummary();
            case 15:
                return JsonImportParser.describeParseEnd();
            case 16:
                return JsonImportParser.describeConversionStart();
            case 17:
                return JsonImportParser.describeReadStart();
            case 18:
                return JsonImportParser.describeValidationSuccess();
            case 19:
                return TallNodeShapeRenderer.describeConstruction();
            case 20:
                return TallNodeShapeRenderer.describeConnectionPoint();
            case 21:
                return TallNodeShapeRenderer.describeMeasure();
            case 22:
                return TallNodeShapeRenderer.describeRelationshipSkipped();
            case 23:
                return WideNodeShapeRenderer.describeConstruction();
            case 24:
                return WideNodeShapeRenderer.describeConnectionPoint();
            case 25:
                return WideNodeShapeRenderer.describeMeasure();
            case 26:
                return WideNodeShapeRenderer.describeRelationshipSkipped();
            case 27:
                // The only target taken from the core UI module rather than the family tree import
                // or shape classes.
                return DialogMessageKt.defaultDialogSnackbar();
            case 28:
                return ImportCache.clearingCacheMessage();
            // Reached for index 29 and for every unlisted value, for example -1 or 100, so a
            // mistyped index quietly yields ImportCache.lifeEventsEmptyWarning() instead of
            // failing.
            default:
                return ImportCache.lifeEventsEmptyWarning();
        }
    }
}
