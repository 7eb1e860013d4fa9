/*
 * Pairs a String with an int kind and, on each invoke, hands that string to one of thirty static
 * describers, returning the result unchanged. Kinds 0 to 3 reach the database repository, data
 * service and demo repository. Kinds 4 to 9 reach the export id mapper, the GEDCOM export handler,
 * the image export helper and the person node renderer. Kinds 10 onward reach the GEDCOM import
 * parser. The string is passed as stored, even when null or empty, so handling those cases is up
 * to each target.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportIdMapper;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import he.a_2;

public final class StringCall implements a_2 {
    public final int kind;
    public final String text;

    /**
     * The text comes first and the kind second; the constructor stores both without checks.
     */
    public StringCall(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 5, 6 and 7 all go to GedcomExportHandler and differ only in which describer
        // receives the text.
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository.describeDatabaseQuery(this.text);
            case 1:
                return FamilyTreeDataService.describeServiceMessage(this.text);
            case 2:
                return FamilyTreeDataService.describeServiceError(this.text);
            case 3:
                return FamilyTreeDemoRepository.describeDemoValue(this.text);
            case 4:
                return ExportIdMapper.describeMappedId(this.text);
            case 5:
                return GedcomExportHandler.describeExportLine(this.text);
            case 6:
                return GedcomExportHandler.describeExportRecord(this.text);
            case 7:
                return GedcomExportHandler.describeExportError(this.text);
            case 8:
                return ImageExportHelper.describeImageExport(this.text);
            case 9:
                return PersonNodeRenderer.describeRenderedText(this.text);
            // From here on every branch, the default included, calls GedcomImportParser: twenty of
            // the thirty targets.
            case 10:
                return GedcomImportParser.describeLine(this.text);
            case 11:
                return GedcomImportParser.describeTag(this.text);
            case 12:
                return GedcomImportParser.describeRecord(this.text);
            case 13:
                return GedcomImportParser.describeIndividual(this.text);
            case 14:
                return GedcomImportParser.describeFamily(this.text);
            case 15:
                return GedcomImportParser.describeName(this.text);
            case 16:
                return GedcomImportParser.describeDate(this.text);
            case 17:
                return GedcomImportParser.describePlace(this.text);
            case 18:
                return GedcomImportParser.describeEvent(this.text);
            case 19:
                return GedcomImportParser.describeNote(this.text);
            case 20:
                return GedcomImportParser.describeSource(this.text);
            case 21:
                return GedcomImportParser.describeMedia(this.text);
            case 22:
                return GedcomImportParser.describeReference(this.text);
            case 23:
                return GedcomImportParser.describeHeader(this.text);
            case 24:
                return GedcomImportParser.describeTrailer(this.text);
            case 25:
                return GedcomImportParser.describeUnsupportedTag(this.text);
            case 26:
                return GedcomImportParser.describeSkippedLine(this.text);
            case 27:
                return GedcomImportParser.describeParseError(this.text);
            case 28:
                return GedcomImportParser.describeValue(this.text);
            // Kind 29 and every value outside 0 to 28 run the level describer, so a mistyped kind
            // gets a result from it rather than an error.
            default:
                return GedcomImportParser.describeLevel(this.text);
        }
    }
}
