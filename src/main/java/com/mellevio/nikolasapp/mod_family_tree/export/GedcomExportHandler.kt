package com.mellevio.nikolasapp.mod_family_tree.export

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomExportConfig
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomVendor
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFamily
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.text.Charsets

/**
 * Handles GEDCOM file export functionality
 *
 * Supports configurable GEDCOM versions and vendor-specific formats
 */
class GedcomExportHandler(private val context: Context) {

    private val debugLogger = DebugLogger(GedcomExportHandler::class)
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
    private val imageHelper = ImageExportHelper(context)

    // Export configuration (set at start of export)
    private var currentConfig: GedcomExportConfig = GedcomExportConfig.default()

    /**
     * Normalize date for GEDCOM format
     *
     * @param dateStr Original date string (ISO format: YYYY-MM-DD)
     * @param precision Date precision for formatting
     * @return Formatted date string for GEDCOM
     */
    private fun formatDateForGedcom(
        dateStr: String,
        precision: DatePrecision? = null
    ): String {
        return try {
            val date = LocalDate.parse(dateStr)

            // Format based on precision
            when (precision) {
                DatePrecision.DAY -> date.format(dateFormatter).uppercase()
                DatePrecision.MONTH -> date.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)).uppercase()
                DatePrecision.YEAR -> date.format(DateTimeFormatter.ofPattern("yyyy"))
                DatePrecision.UNKNOWN -> {
                    // UNKNOWN precision means date is completely unknown
                    // Should not write DATE tag - this is handled at call site
                    debugLogger.log(3) { "    Precision UNKNOWN - no DATE tag will be written" }
                    "" // Return empty string (shouldn't be used)
                }
                null -> {
                    // No precision specified - assume full date
                    debugLogger.log(3) { "    No precision specified, using DAY format" }
                    date.format(dateFormatter).uppercase()
                }
            }
        } catch (e: Exception) {
            debugLogger.log(3) { "    Date format warning: Could not parse '$dateStr'" }
            dateStr // Return original if parsing fails
        }
    }

    /**
     * Generate a UID for a person, formatted for the configured vendor
     *
     * @param person Person to generate UID for
     * @return UID string
     */
    private fun generateOrGetUid(person: ExportPerson): String {
        return when (currentConfig.vendor) {
            GedcomVendor.MYHERITAGE -> {
                // Remove dashes and uppercase for MyHeritage compatibility
                UUID.randomUUID().toString().replace("-", "").uppercase()
            }
            GedcomVendor.FAMILYSEARCH -> {
                // Generate new UUID
                "${UUID.randomUUID()}"
            }
            else -> {
                // Other vendors - regular UUID
                UUID.randomUUID().toString()
            }
        }
    }

    /**
     * Write a family record
     *
     * @param writer Output writer
     * @param family Family to write
     * @param persons Map of all persons for reference
     */
    private fun writeFamily(
        writer: OutputStreamWriter,
        family: ExportFamily,
        persons: Map<String, ExportPerson>
    ) {
        writeLine(writer, 0, "@${family.id}@", "FAM")

        // Write spouses, assigned by gender
        val husband = family.person1Id?.let { persons[it] }
        val wife = family.person2Id?.let { persons[it] }

        if (husband != null && wife != null) {
            // Both parents present - assign based on gender
            // Gender values: 1 = male, 2 = female
            when {
                husband.gender == 1 && wife.gender == 2 -> {
                    // person1 is male, person2 is female
                    writeLine(writer, 1, "HUSB", "@${husband.id}@")
                    writeLine(writer, 1, "WIFE", "@${wife.id}@")
                }
                husband.gender == 2 && wife.gender == 1 -> {
                    // person1 is female, person2 is male → swap!
                    writeLine(writer, 1, "HUSB", "@${wife.id}@")
                    writeLine(writer, 1, "WIFE", "@${husband.id}@")
                }
                husband.gender == 1 && wife.gender == 1 -> {
                    // Both male (same-sex couple)
                    writeLine(writer, 1, "HUSB", "@${husband.id}@")
                    writeLine(writer, 1, "HUSB", "@${wife.id}@")
                }
                husband.gender == 2 && wife.gender == 2 -> {
                    // Both female (same-sex couple) → both WIFE
                    writeLine(writer, 1, "WIFE", "@${husband.id}@")
                    writeLine(writer, 1, "WIFE", "@${wife.id}@")
                }
                else -> {
                    // Unknown gender combination - default assignment
                    debugLogger.log(3) { "    Warning: Unknown gender combination, using default assignment" }
                    writeLine(writer, 1, "HUSB", "@${husband.id}@")
                    writeLine(writer, 1, "WIFE", "@${wife.id}@")
                }
            }
        } else if (husband != null && wife == null) {
            // Single parent - write whichever parent is present
            when (husband.gender) {
                1 -> writeLine(writer, 1, "HUSB", "@${husband.id}@")  // Male
                2 -> writeLine(writer, 1, "WIFE", "@${husband.id}@")  // Female
                else -> writeLine(writer, 1, "HUSB", "@${husband.id}@")  // Unknown gender
            }
        } else if (husband == null && wife != null) {
            // Single parent (wife only)
            when (wife.gender) {
                1 -> writeLine(writer, 1, "HUSB", "@${wife.id}@")  // Male
                else -> writeLine(writer, 1, "WIFE", "@${wife.id}@")  // Female or unknown
            }
        } else {
            debugLogger.log(3) { "    Warning: No parents in family" }
        }

        // Log single parent family status
        if (family.isSingleParent) {
            debugLogger.log(3) { "    Single parent family" }
        }

        // Marriage
        // - If marriage date exists → write MARR with DATE sub-tag
        // - If only divorce date exists → write MARR (without date) to maintain sequence
        // - If precision is UNKNOWN → write MARR (without date) to indicate marriage exists but date unknown
        // - If completely null → don't write MARR at all (no information)
        if (family.marriageDate != null || family.divorceDate != null || family.marriageDatePrecision == DatePrecision.UNKNOWN) {
            writeLine(writer, 1, "MARR")
            family.marriageDate?.let {
                // Normalize date format
                if (family.marriageDatePrecision != DatePrecision.UNKNOWN) {
                    val formattedDate = formatDateForGedcom(it, family.marriageDatePrecision)
                    writeLine(writer, 2, "DATE", formattedDate)
                    debugLogger.log(3) { "    Married: $formattedDate (precision: ${family.marriageDatePrecision})" }
                } else {
                    // UNKNOWN precision - marriage exists but date completely unknown
                    // Don't write DATE tag, but keep MARR tag to indicate marriage exists
                    debugLogger.log(3) { "    Married: UNKNOWN (no DATE tag)" }
                }
            } ?: if (family.marriageDatePrecision == DatePrecision.UNKNOWN) {
                debugLogger.log(3) { "    Married: precision UNKNOWN - marriage exists, date unknown (MARR tag only)" }
            } else {
                debugLogger.log(3) { "    Married: date unknown (required for divorce record)" }
            }
        }

        // Divorce
        // Write DIV tag if divorce date exists OR if precision is UNKNOWN
        // UNKNOWN precision means divorce exists but date completely unknown (similar to death)
        if (family.divorceDate != null || family.divorceDatePrecision == DatePrecision.UNKNOWN) {
            writeLine(writer, 1, "DIV")
            family.divorceDate?.let {
                // Normalize date format
                if (family.divorceDatePrecision != DatePrecision.UNKNOWN) {
                    val formattedDate = formatDateForGedcom(it, family.divorceDatePrecision)
                    writeLine(writer, 2, "DATE", formattedDate)
                    debugLogger.log(3) { "    Divorced: $formattedDate (precision: ${family.divorceDatePrecision})" }
                } else {
                    // UNKNOWN precision - don't write DATE tag, but keep DIV tag
                    debugLogger.log(3) { "    Divorced: UNKNOWN (no DATE tag)" }
                }
            } ?: run {
                debugLogger.log(3) { "    Divorced: precision UNKNOWN - divorce exists, date unknown (DIV tag only)" }
            }
        }

        // Children
        family.childIds.forEach { childId ->
            writeLine(writer, 1, "CHIL", "@$childId@")
        }
    }

    /**
     * Write GEDCOM file content to an OutputStreamWriter
     *
     * This is shared logic used by both normal and ZIP exports
     *
     * - Write all INDI records (with FAMC links for children)
     * - Write all FAM records with their parent records
     * - Write the trailer at the end
     * - Children are linked to parents via FAMC/CHIL relationships
     *
     * @param writer OutputStreamWriter to write to
     * @param treeInfo Tree metadata
     * @param persons List of persons (with relative image paths if avatars)
     * @param families List of families
     */
    private fun writeGedcomContent(
        writer: OutputStreamWriter,
        treeInfo: ExportData.TreeInfo,
        persons: List<ExportPerson>,
        families: List<ExportFamily>
    ) {
        // Write header
        debugLogger.log(2) { "Writing GEDCOM header..." }
        writeHeader(writer, treeInfo)

        // Build child-to-familyId mapping for FAMC tags
        // Children need to be linked to their parent FAM records via FAMC tag
        val childToFamMap = mutableMapOf<String, String>()
        families.forEach { family ->
            family.childIds.forEach { childId ->
                // A child can only have one FAMC (parent family)
                childToFamMap[childId] = family.id
            }
        }
        debugLogger.log(2) { "Built child-to-family map: ${childToFamMap.size} children linked" }

        // Write all individuals first with FAMC tags for children
        debugLogger.log(2) { "Writing ${persons.size} individuals..." }
        persons.forEachIndexed { index, person ->
            // Check if this person is a child in a family
            val parentFamilyId = childToFamMap[person.id]
            debugLogger.log(3) {
                "  [${index + 1}/${persons.size}] Writing person: ${person.id} - ${person.fullBirthName}" +
                    (if (parentFamilyId != null) " [FAMC: $parentFamilyId]" else "")
            }
            // Pass parent family ID if child is linked to a family
            writeIndividual(writer, person, needsImage = person.imagePath != null, parentFamilyId)
        }

        // Build persons map once for family writes
        val personsMap = persons.associateBy { it.id }

        // Write all families
        debugLogger.log(2) { "Writing ${families.size} families..." }
        families.forEachIndexed { index, family ->
            debugLogger.log(3) { "  [${index + 1}/${families.size}] Writing family: ${family.id} (${family.childIds.size} children)" }
            writeFamily(writer, family, personsMap)
        }

        // Write trailer
        debugLogger.log(2) { "Writing GEDCOM trailer..." }
        writeTrailer(writer)
    }

    /**
     * Export data as GEDCOM format directly to output stream
     *
     * For ZIP exports, uses a temp file then creates ZIP
     * For normal exports, writes directly to output stream
     *
     * @param exportData The complete data to export
     * @param outputStream Output stream to write to
     * @param includeAvatars Whether to include avatar images in a ZIP file
     * @param config GEDCOM export configuration (version + vendor)
     */
    @Throws(IOException::class)
    fun export(exportData: ExportData, outputStream: OutputStream, includeAvatars: Boolean, config: GedcomExportConfig) {
        currentConfig = config
        debugLogger.log(1) { "=== START GEDCOM EXPORT ===" }
        debugLogger.log(2) { "Tree: '${exportData.treeInfo.name}', ${exportData.persons.size} persons, ${exportData.families.size} families" }
        debugLogger.log(2) { "Config: ${config.description}" }
        debugLogger.log(2) { "Include avatars: $includeAvatars" }

        var avatarCollection: ImageExportHelper.AvatarCollection? = null
        var tempGedcomFile: File? = null

        try {
            // Step 1: Collect avatar files (if ZIP export)
            val persons: List<ExportPerson> = if (includeAvatars) {
                avatarCollection = imageHelper.collectAvatars(exportData.persons)
                if (avatarCollection != null) {
                    debugLogger.log(2) { "Avatars collected: ${avatarCollection.avatarFiles.size}" }
                }

                // Update persons to use relative paths for ZIP
                avatarCollection?.let {
                    imageHelper.updatePersonsWithRelativePaths(exportData.persons, it)
                } ?: exportData.persons
            } else {
                exportData.persons
            }

            // Step 2: For ZIP exports, write to file first then zip
            // For normal exports, write directly to output stream
            if (includeAvatars) {
                // ZIP export: Write to temp file first
                debugLogger.log(2) { "Creating temp GEDCOM file for ZIP..." }
                tempGedcomFile = File(context.cacheDir, "temp_export_${System.currentTimeMillis()}")

                FileOutputStream(tempGedcomFile).use { fos ->
                    fos.write(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))

                    OutputStreamWriter(fos, Charsets.UTF_8).use { writer ->
                        writeGedcomContent(writer, exportData.treeInfo, persons, exportData.families)
                    }
                }

                debugLogger.log(2) { "\u2705 Temp GEDCOM created: ${tempGedcomFile.length()} bytes (with BOM)" }

                // Create ZIP
                if (avatarCollection != null) {
                    debugLogger.log(2) { "Creating ZIP with GEDCOM and ${avatarCollection.avatarFiles.size} avatars..." }
                } else {
                    debugLogger.log(2) { "Creating ZIP with GEDCOM only (no avatars found)..." }
                }

                imageHelper.createZipWithAvatars(
                    tempGedcomFile,
                    avatarCollection,
                    outputStream,
                    "family_tree.ged"
                )

                debugLogger.log(2) { "\u2705 ZIP created successfully" }

            } else {
                // Normal GEDCOM export: Write directly to output stream
                debugLogger.log(2) { "Writing GEDCOM directly to output stream..." }

                outputStream.write(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))

                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                    writeGedcomContent(writer, exportData.treeInfo, persons, exportData.families)
                }

                debugLogger.log(2) { "\u2705 GEDCOM written successfully (with BOM)" }
            }

            debugLogger.log(1) { "\u2705 GEDCOM export successful" }

        } catch (e: Exception) {
            debugLogger.log(1) { "\u274c GEDCOM export failed: ${e.message}" }
            debugLogger.log(3) { "Stack trace: ${e.stackTraceToString()}" }
            throw e
        } finally {
            // Cleanup
            tempGedcomFile?.delete() // Delete temp file if it was created
            imageHelper.cleanup(avatarCollection)
            debugLogger.log(1) { "=== END GEDCOM EXPORT ===" }
        }
    }

    /**
     * Write GEDCOM header
     *
     * Uses the configured GEDCOM version and vendor
     */
    private fun writeHeader(writer: OutputStreamWriter, treeInfo: ExportData.TreeInfo) {
        debugLogger.log(3) { "  Header: ${treeInfo.name}, version ${treeInfo.appVersion}, lang ${treeInfo.languageTag}" }
        debugLogger.log(3) { "  GEDCOM: ${currentConfig.version.versionString}, Vendor: ${currentConfig.vendor.displayName}" }

        writeLine(writer, 0, "HEAD")
        writeLine(writer, 1, "SOUR", "LineageKeeper")
        writeLine(writer, 2, "VERS", treeInfo.appVersion)
        writeLine(writer, 2, "NAME", "Lineage Keeper Genealogy")
        writeLine(writer, 1, "GEDC")
        // Use configured GEDCOM version
        writeLine(writer, 2, "VERS", currentConfig.version.versionString)
        writeLine(writer, 2, "FORM", "LINEAGE-LINKED")
        writeLine(writer, 1, "CHAR", "UTF-8")
        // Normalize date format
        val formattedExportDate = formatDateForGedcom(treeInfo.exportDate)
        writeLine(writer, 1, "DATE", formattedExportDate)

        // Filename
        val filename = treeInfo.name
        writeLine(writer, 1, "FILE", filename)

        // Our custom extension tags
        writeLine(writer, 1, "_NAME", treeInfo.name)
        writeLine(writer, 1, "_RLANG", treeInfo.languageTag)
        writeLine(writer, 1, "_AVATAR", "")

        // Our custom UUID field at the tree level (only if set)
        treeInfo.uniqId?.let { uniqId ->
            if (uniqId.isNotBlank()) {
                writeLine(writer, 1, "_TREEUNIQID", uniqId)
            }
        }

        // Add vendor-specific header for vendors other than standard GEDCOM and our own format
        if (currentConfig.vendor != GedcomVendor.STANDARD && currentConfig.vendor != GedcomVendor.NIKOLASAPP) {
            writeLine(writer, 1, "NOTE", "Exported with ${currentConfig.vendor.displayName} compatibility")
        }
    }

    /**
     * Write an individual record
     *
     * Includes FAMC tag if this person is a child in a family
     *
     * @param parentFamilyId Optional ID of the family where this person is a child (for FAMC tag)
     */
    private fun writeIndividual(
        writer: OutputStreamWriter,
        person: ExportPerson,
        needsImage: Boolean,
        parentFamilyId: String? = null
    ) {
        writeLine(writer, 0, "@${person.id}@", "INDI")

        // Our UUID field for stable identification
        person.uniqId?.let { uniqId ->
            if (uniqId.isNotBlank()) {
                writeLine(writer, 1, "_UNIQID", uniqId)
            }
        }

        // Vendor-specific UUID/ID tags (if supported by configuration)
        if (currentConfig.shouldIncludeUids()) {
            currentConfig.uidTag?.let { tag ->
                val uid = generateOrGetUid(person)
                writeLine(writer, 1, tag, uid)
                debugLogger.log(3) { "    $tag: $uid" }
            }
        }

        // Birth name
        val birthFirstName = person.birthFirstName
        val birthLastName = person.birthLastName

        val nameValue = "$birthFirstName /$birthLastName/"
        writeLine(writer, 1, "NAME", nameValue)
        writeLine(writer, 2, "GIVN", birthFirstName)
        writeLine(writer, 2, "SURN", birthLastName)
        writeLine(writer, 2, "TYPE", "BIRTH")

        // Current name (if set)
        val currentFirstName = person.currentFirstName
        val currentLastName = person.currentLastName

        if (currentFirstName != null || currentLastName != null) {
            val current_first = currentFirstName ?: birthFirstName
            val current_last = currentLastName ?: birthLastName
            writeLine(writer, 1, "NAME", "$current_first /$current_last/")
            writeLine(writer, 2, "GIVN", current_first)
            writeLine(writer, 2, "SURN", current_last)
            writeLine(writer, 2, "TYPE", "CURRENT")
            debugLogger.log(3) { "    Current name differs from birth name" }
        }

        // Gender (1 = male, 2 = female, other values = unknown)
        val genderValue = when (person.gender) {
            1 -> "M"
            2 -> "F"
            else -> "U"
        }
        writeLine(writer, 1, "SEX", genderValue)

        // Avatar/Image
        if (needsImage && person.imagePath != null) {
            writeLine(writer, 1, "OBJE")  // No @ symbols - just "OBJE"

            val imagePath = person.imagePath!!

            writeLine(writer, 2, "FILE", imagePath)

            // Determine format from extension
            val extension = imagePath.substringAfterLast('.', imagePath)
            val format = extension.uppercase()
            writeLine(writer, 2, "FORM", format)

            // Add title for clarity
            writeLine(writer, 2, "TITL", "Profile Picture")

            debugLogger.log(3) { "    Added OBJE tag: ${person.imagePath}" }
        }

        // Birth
        // Write BIRT tag if birth data exists OR if precision is UNKNOWN
        // UNKNOWN precision means birth exists but date completely unknown
        if (person.birthDate != null || person.birthPlace != null || person.birthDatePrecision == DatePrecision.UNKNOWN) {
            writeLine(writer, 1, "BIRT")
            person.birthDate?.let {
                // Normalize date format
                if (person.birthDatePrecision != DatePrecision.UNKNOWN) {
                    val formattedDate = formatDateForGedcom(it, person.birthDatePrecision)
                    writeLine(writer, 2, "DATE", formattedDate)
                    debugLogger.log(3) { "    Birth date: $formattedDate (precision: ${person.birthDatePrecision})" }
                } else {
                    // UNKNOWN precision - don't write DATE tag
                    debugLogger.log(3) { "    Birth date: UNKNOWN (no DATE tag)" }
                }
            }
            if (person.birthDate == null && person.birthDatePrecision == DatePrecision.UNKNOWN) {
                debugLogger.log(3) { "    Birth: precision UNKNOWN (BIRT tag only)" }
            }
            person.birthPlace?.let { writeLine(writer, 2, "PLAC", it) }
        }

        // Life events
        person.lifeEvents.forEach { event ->
            writeLifeEvent(writer, event)
        }

        // Death (fallback)
        // Only written from the person's own fields when no DEATH life event exists
        val shouldExportDeath = person.lifeEvents.none { LifeEventType.fromString(it.eventType) == LifeEventType.DEATH }
        if (shouldExportDeath) {
            // Write DEAT tag if death data exists OR if precision is UNKNOWN
            // UNKNOWN precision means death exists but date completely unknown
            if (person.deathDate != null || person.deathPlace != null || person.deathDatePrecision == DatePrecision.UNKNOWN) {
                writeLine(writer, 1, "DEAT")
                person.deathDate?.let { date ->
                    // Only write DATE tag if precision is not UNKNOWN
                    if (person.deathDatePrecision != DatePrecision.UNKNOWN) {
                        val formattedDate = formatDateForGedcom(date, person.deathDatePrecision)
                        writeLine(writer, 2, "DATE", formattedDate)
                        debugLogger.log(3) { "    Death date (fallback): $formattedDate" }
                    }
                }
                person.deathPlace?.let { place ->
                    writeLine(writer, 2, "PLAC", place)
                }
            }
        }

        // Occupation (fallback, only when no OCCUPATION life event exists)
        if (person.lifeEvents.none { LifeEventType.fromString(it.eventType) == LifeEventType.OCCUPATION }) {
            person.occupation?.let {
                writeLine(writer, 1, "OCCU", it)
            }
        }

        // Notes
        person.notes?.let {
            writeLine(writer, 1, "NOTE", it)
        }

        // Parent Family (FAMC tag)
        // FAMC links child to the family where they are a child
        if (parentFamilyId != null) {
            writeLine(writer, 1, "FAMC", "@$parentFamilyId@")
            debugLogger.log(3) { "    Parent family (FAMC): $parentFamilyId" }
        }
    }

    /**
     * Write a life event
     */
    private fun writeLifeEvent(writer: OutputStreamWriter, event: ExportLifeEvent) {
        val gedcomTag = event.toGedcomTag()
        val eventType = LifeEventType.fromString(event.eventType)

        // Special handling for TITLE and OCCUPATION - their title is written as the tag value
        if (eventType == LifeEventType.TITLE || eventType == LifeEventType.OCCUPATION) {
            if (event.title != null) {
                writeLine(writer, 1, gedcomTag, event.title)
            } else {
                writeLine(writer, 1, gedcomTag)
            }
        // DEATH events without date and place
        // These use the DEAT tag with empty value to explicitly indicate: "I HAVE death data, but date/place are unknown"
        } else if (eventType == LifeEventType.DEATH && event.eventDate == null && event.place == null) {
            // Empty DEAT tag indicates death occurred but details are unknown
            writeLine(writer, 1, gedcomTag, "")
        // NOTE events carry their text as the tag value, as the importer reads it
        } else if (eventType == LifeEventType.NOTE) {
            writeLine(writer, 1, gedcomTag, event.description)
        } else {
            writeLine(writer, 1, gedcomTag)
        }

        // Date (if applicable)
        event.eventDate?.let { date ->
            val precision = event.eventDatePrecision ?: DatePrecision.DAY
            val modifier = event.eventDateModifier ?: DateModifier.NONE

            // Only write DATE if precision is not UNKNOWN
            if (precision != DatePrecision.UNKNOWN) {
                // Normalize date format based on modifier
                val dateValue = when (modifier) {
                    DateModifier.NONE -> formatDateForGedcom(date, precision)
                    DateModifier.ABT -> "ABT ${formatDateForGedcom(date, precision)}"
                    DateModifier.BET -> {
                        val endDate = event.eventDateRangeEnd
                        val endPrecision = event.eventDateRangeEndPrecision ?: DatePrecision.DAY
                        if (endDate != null) {
                            "BET ${formatDateForGedcom(date, precision)} AND ${formatDateForGedcom(endDate, endPrecision)}"
                        } else {
                            // Fallback to start date only if end date is missing
                            formatDateForGedcom(date, precision)
                        }
                    }
                    DateModifier.BEF -> "BEF ${formatDateForGedcom(date, precision)}"
                    DateModifier.AFT -> "AFT ${formatDateForGedcom(date, precision)}"
                    DateModifier.CAL -> "CAL ${formatDateForGedcom(date, precision)}"
                    DateModifier.EST -> "EST ${formatDateForGedcom(date, precision)}"
                }
                writeLine(writer, 2, "DATE", dateValue)
                debugLogger.log(3) { "    $gedcomTag date: $dateValue" }
            }
            // UNKNOWN precision - don't write DATE tag, but keep the event
        }

        // Place (if applicable)
        event.place?.let { place ->
            writeLine(writer, 2, "PLAC", place)
            debugLogger.log(3) { "    $gedcomTag place: $place" }
        }

        // Description (NOTE tag)
        // SKIP for NOTE events, whose text is the tag value above
        event.description?.let { desc ->
            if (eventType != LifeEventType.NOTE && desc.isNotBlank()) {
                writeLine(writer, 2, "NOTE", event.description)
            }
        }
    }

    /**
     * Write a line in GEDCOM format with CRLF (Windows-style) line endings
     *
     * Windows line endings (CRLF: \r\n) are used for compatibility with
     * GEDCOM-compliant genealogy software
     *
     * A value with line breaks continues on CONT lines one level below
     *
     * @param writer OutputStreamWriter to write to
     * @param level Hierarchy level (0, 1, 2, 3...)
     * @param tag GEDCOM tag
     * @param value Optional value (can be NULL)
     */
    private fun writeLine(writer: OutputStreamWriter, level: Int, tag: String, value: String? = null) {
        val line = if (value != null) {
            "$level $tag ${value.lines().first()}"
        } else {
            "$level $tag"
        }
        // Use CRLF line endings (Windows-style) for compatibility
        writer.write(line + "\r\n")
        value?.lines()?.drop(1)?.forEach { writeLine(writer, level + 1, "CONT", it) }
    }

    /**
     * Write GEDCOM trailer with CRLF line ending
     */
    private fun writeTrailer(writer: OutputStreamWriter) {
        writeLine(writer, 0, "TRLR")
    }
}
