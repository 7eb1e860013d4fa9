/*
 * Hands out GEDCOM cross-reference IDs for database row IDs during an export, with one numbering
 * sequence for persons ("I1", "I2", ...) and a separate one for families ("F1", ...). Each
 * get...ExportId call returns the stored ID when the database ID has been seen before, or else
 * takes the next number and records the pair in both a forward and a reverse map. clear() empties
 * all four maps and sets both sequences back to 1, so calling it between exports restarts the
 * numbering. Log messages reach DebugLogger as lambdas that call the public static message
 * builders.
 */
package com.mellevio.nikolasapp.mod_family_tree.export;


import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Maps database IDs to GEDCOM XREFs with logging.
 * Ensures consistent ID mapping during export.
 */
public final class ExportIdMapper {
    private final DebugLogger debugLogger = new DebugLogger(Reflection.getOrCreateKotlinClass(ExportIdMapper.class));

    /**
     * Each counter holds the number the next new ID will use. It moves forward only when an entry
     * is added to its map, and clear() resets counters and maps together, so each counter equals
     * its map's size plus one.
     */
    private final AtomicInteger personCounter = new AtomicInteger(1);
    private final AtomicInteger familyCounter = new AtomicInteger(1);

    /**
     * Forward maps are keyed by database ID, and LinkedHashMap keeps their entries in the order
     * the IDs were issued.
     */
    private final Map<Integer, String> personMap = new LinkedHashMap<>();
    private final Map<Integer, String> familyMap = new LinkedHashMap<>();

    /**
     * The reverse maps, from XREF back to database ID, are written at the same moment as the
     * forward maps.
     */
    private final Map<String, Integer> personReverseMap = new LinkedHashMap<>();
    private final Map<String, Integer> familyReverseMap = new LinkedHashMap<>();

    /**
     * Static accessors used by the logging callbacks to build their messages.
     */
    public static String familyMappingMessage(int dbId, String exportId) {
        return "Family mapping created: DB-ID " + dbId + " \u2192 " + exportId;
    }

    public static String clearedMessage() {
        return "Mapper cleared, counters reset";
    }

    public static String statsMessage(String stats) {
        return stats;
    }

    /**
     * Reads this mapper's private map sizes, so the counts are whatever the maps hold when the
     * message is built.
     */
    public static String clearingMessage(ExportIdMapper mapper) {
        return "Clearing mapper: " + mapper.personMap.size() + " persons, " + mapper.familyMap.size() + " families";
    }

    public static String personMappingMessage(int dbId, String exportId) {
        return "Person mapping created: DB-ID " + dbId + " \u2192 " + exportId;
    }

    /**
     * Clear all mappings and reset counters
     */
    public final void clear() {
        // Logged first, while the maps still hold the entries about to be discarded.
        debugLogger.log(2, () -> clearingMessage(this));

        personMap.clear();
        familyMap.clear();
        personReverseMap.clear();
        familyReverseMap.clear();
        personCounter.set(1);
        familyCounter.set(1);

        debugLogger.log(3, () -> clearedMessage());
    }

    /**
     * Get or create GEDCOM XREF for a family
     */
    public final String getFamilyExportId(int dbId) {
        String familyId = familyMap.get(dbId);
        if (familyId == null) {
            // getAndIncrement returns the current value and then advances it, so the first new
            // family gets "F1" and the counter moves to 2. A repeated dbId finds its map entry and
            // skips this block, so each database ID keeps one XREF.
            String exportId = "F" + familyCounter.getAndIncrement();
            familyReverseMap.put(exportId, dbId);
            debugLogger.log(3, () -> familyMappingMessage(dbId, exportId));
            familyMap.put(dbId, exportId);
            familyId = exportId;
        }

        return familyId;
    }

    /**
     * Get or create GEDCOM XREF for a person
     */
    public final String getPersonExportId(int dbId) {
        String personId = personMap.get(dbId);
        if (personId == null) {
            // Example: getPersonExportId(42) gives "I1", then 7 gives "I2", and 42 again gives
            // "I1". The person and family sequences are independent, so "I1" and "F1" exist side
            // by side.
            String exportId = "I" + personCounter.getAndIncrement();
            personReverseMap.put(exportId, dbId);
            debugLogger.log(3, () -> personMappingMessage(dbId, exportId));
            personMap.put(dbId, exportId);
            personId = exportId;
        }

        return personId;
    }

    /**
     * Get summary of ID mappings
     */
    public final String getStats() {
        int personCount = personMap.size();
        int familyCount = familyMap.size();
        int nextPersonId = personCounter.get();
        int nextFamilyId = familyCounter.get();
        // trimIndent drops the blank first and last lines and the shared indent. With 3 persons
        // and 1 family mapped, the lines read "ExportIdMapper Stats:", "- Persons mapped: 3", "-
        // Families mapped: 1", "- Next person ID: I4" and "- Next family ID: F2".
        String stats = StringsKt.trimIndent(new StringBuilder("\n            ExportIdMapper Stats:\n            - Persons mapped: ").append(personCount)
                .append("\n            - Families mapped: ").append(familyCount)
                .append("\n            - Next person ID: I").append(nextPersonId).append("\n            - Next family ID: F").append(nextFamilyId)
                .append("\n        ")
                .toString()
        );
        debugLogger
                .log(3, () -> statsMessage(stats));
        return stats;
    }
}
