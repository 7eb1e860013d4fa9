/*
 * Sets up what an import needs. It keeps the Android context and the family tree data service it
 * is given, and creates its own GEDCOM and JSON parsers for each manager. It gets the ImportCache
 * and the CoreDataAdapter through their companions' getInstance calls rather than building them.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;

import kotlin.jvm.internal.Reflection;

public final class ImportManager {
    private final Context context;
    private final FamilyTreeDataService dataService;
    private final DebugLogger debugLogger;
    private final GedcomImportParser gedcomParser;
    private final JsonImportParser jsonParser;
    private final ImportCache importCache;
    private final CoreDataAdapter coreDataAdapter;

    public ImportManager(Context context, FamilyTreeDataService dataService) {
        this.context = context;
        this.dataService = dataService;
        // The logger is tagged with this class's Kotlin class reference.
        this.debugLogger = new DebugLogger(Reflection.getOrCreateKotlinClass(ImportManager.class));
        this.gedcomParser = new GedcomImportParser();
        this.jsonParser = new JsonImportParser();
        // Obtained with getInstance instead of being constructed, unlike the two parsers above.
        this.importCache = ImportCache.Companion.getInstance();
        this.coreDataAdapter = CoreDataAdapter.Companion.getInstance(context);
    }
}
