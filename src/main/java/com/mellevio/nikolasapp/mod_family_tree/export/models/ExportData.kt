/*
 * Holds the exported tree's metadata, persons and families, and checks their internal consistency.
 * IDs must be unique among persons and among families, and every person ID a family names must
 * exist. Checking stops at the first problem, which is logged and returned as a failed Result
 * rather than thrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.models

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

data class ExportData(
    val treeInfo: TreeInfo,
    val persons: List<ExportPerson>,
    val families: List<ExportFamily>
) {
    /**
     * Declared in the class body, so it is not part of equals, hashCode, toString or copy. A getter,
     * because Gson builds this class without running its initialisers.
     */
    private val debugLogger get() = DebugLogger(ExportData::class)

    /**
     * Nullable fields are optional; with the exporter's serializeNulls setting they still appear
     * in the JSON as null.
     */
    data class TreeInfo(
        val name: String,
        val uniqId: String?,
        val creatorName: String,
        val exportDate: String,
        val appVersion: String,
        val languageTag: String,
        val treeAvatarPath: String?,
        val history: String?
    )

    /**
     * Checks run in this order: duplicate person IDs, duplicate family IDs, then each family's
     * person1, person2 and children in list order. Empty lists pass every check.
     */
    fun validate(): Result<Unit> {
        debugLogger.log(2) { "Validating export data: ${persons.size} persons, ${families.size} families" }

        val personIds = persons.map { it.id }.toSet()
        val familyIds = families.map { it.id }.toSet()

        // Kontrola unikátních ID
        if (personIds.size != persons.size) {
            debugLogger.log(1) { "Validation failed: Duplicate person IDs found" }
            return Result.failure(Exception("Duplicate person IDs found"))
        }
        debugLogger.log(3) { "  Person IDs unique: OK" }

        if (familyIds.size != families.size) {
            debugLogger.log(1) { "Validation failed: Duplicate family IDs found" }
            return Result.failure(Exception("Duplicate family IDs found"))
        }
        debugLogger.log(3) { "  Family IDs unique: OK" }

        // Kontrola referencí v rodinách
        debugLogger.log(3) { "  Checking family references..." }
        // forEach is inline, so each return inside these lambdas leaves validate itself, not just
        // the current iteration.
        families.forEach { family ->
            family.person1Id?.let { person1Id ->
                if (person1Id !in personIds) {
                    debugLogger.log(1) {
                        "Validation failed: Family ${family.id} references missing person1 '$person1Id'"
                    }
                    return Result.failure(
                        Exception("Family ${family.id}: person1 '$person1Id' not found")
                    )
                }
            }
            family.person2Id?.let { person2Id ->
                if (person2Id !in personIds) {
                    debugLogger.log(1) {
                        "Validation failed: Family ${family.id} references missing person2 '$person2Id'"
                    }
                    return Result.failure(
                        Exception("Family ${family.id}: person2 '$person2Id' not found")
                    )
                }
            }
            // Only existence is checked here, so the same child listed twice in one family, or in
            // several families, passes.
            family.childIds.forEach { childId ->
                if (childId !in personIds) {
                    debugLogger.log(1) {
                        "Validation failed: Family ${family.id} references missing child '$childId'"
                    }
                    return Result.failure(
                        Exception("Family ${family.id}: child '$childId' not found")
                    )
                }
            }
        }
        debugLogger.log(3) { "  All family references valid: OK" }

        debugLogger.log(2) { "Validation successful" }
        return Result.success(Unit)
    }
}
