/*
 * Defers one of four calls that each take the same two lists, chosen by kind when invoke runs.
 * Kind 0 builds the demo-data log message, 1 parses GEDCOM import arguments and 2 describes a JSON
 * parse success. Any other value describes orphan identification in the layout.
 */
package app.dispatch6;

import com.mellevio.nikolasapp.mod_family_tree.data.demo.FamilyTreeDemoDataProvider;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;

import java.util.ArrayList;

public final class ListArgsInvoker implements he.Function0 {

	public final int kind;
	public final ArrayList firstArgs;
	public final ArrayList secondArgs;
	
	public ListArgsInvoker(ArrayList firstArgs, ArrayList secondArgs, int kind) {
        this.kind = kind;
		this.firstArgs = firstArgs;
		this.secondArgs = secondArgs;
    }

	@Override
	public final Object invoke() {
		// Both lists are passed on unchanged, and every kind outside 0 to 2, negative values
		// included, lands in the default branch.
		switch (kind) {
			case 0:
				return FamilyTreeDemoDataProvider.buildLogMessage(firstArgs, secondArgs);
			case 1:
				return GedcomImportParser.parseArgs(firstArgs, secondArgs);
			case 2:
				return JsonImportParser.describeParseSuccess(firstArgs, secondArgs);
			default:
				return FamilyTreeLayout.describeOrphanIdentification(firstArgs, secondArgs);
		}
	}
}
