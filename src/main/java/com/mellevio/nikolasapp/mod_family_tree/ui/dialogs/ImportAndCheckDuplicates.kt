/*
 * Parses a chosen import file, then asks the repository whether the parsed tree already exists,
 * reporting each phase through Compose state holders. Parsing and the duplicate lookup both run on
 * the IO dispatcher, and isParsing and isCheckingDuplicate mark which of the two phases is
 * running. A failed parse or a found duplicate ends the flow with errorMessage set. The result
 * reaches proceedToStatistics only when no duplicate is found or when the lookup itself returns an
 * error.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.net.Uri
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository
import com.mellevio.nikolasapp.mod_family_tree.import_.FilterConfig
import com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult
import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parse file and check for duplicates
 */
suspend fun importAndCheckDuplicates(
    debugLogger: DebugLogger,
    context: Context,
    proceedToStatistics: suspend (ParseResult, String) -> Unit,
    fileName: String,
    isParsing: androidx.compose.runtime.MutableState<Boolean>,
    errorMessage: androidx.compose.runtime.MutableState<String?>,
    selectedPattern: androidx.compose.runtime.MutableState<TextFilterPattern>,
    normalizeEnabled: androidx.compose.runtime.MutableState<Boolean>,
    fileUri: Uri,
    isCheckingDuplicate: androidx.compose.runtime.MutableState<Boolean>,
    duplicateReloadTreeId: androidx.compose.runtime.MutableState<Int?>,
) {
    try {
        isParsing.value = true
        // Clearing the previous error first means a message from an earlier attempt does not stay
        // visible during this run.
        errorMessage.value = null

        // Create filter config
        val config =
            FilterConfig(
                patternType = selectedPattern.value,
                normalizeWhitespace = normalizeEnabled.value,
                transliterationType = FilterConfig.TransliterationType.NONE,
            )

        // Parse file
        val parseResult =
            withContext(Dispatchers.IO) {
                // Parsing runs off the main thread, and the Compose state writes happen back in
                // the caller's context.
                parseFileFromUri(context, fileUri, fileName, config, debugLogger)
            }

        // This reset covers only the normal return path; if parsing throws, the catch block clears
        // the flag instead.
        isParsing.value = false

        if (!parseResult.success) {
            debugLogger.log(1) {
                parseFailedMessage(parseResult)
            }
            // The parser's own message is formatted into the localized error string, and the flow
            // stops before any duplicate check.
            errorMessage.value = context.getString(R.string.error_parse_failed, parseResult.message)
            return
        }

        debugLogger.log(1) { parseSuccessMessage() }

        // Check for duplicates
        isCheckingDuplicate.value = true

        val repository = FamilyTreeDBaseRepository.getInstance(context)
        val importCache = ImportCache.getInstance()
        // The first person held in the shared ImportCache is used as the root. An empty cache
        // gives null, which is passed to the lookup unchanged.
        val rootPersonUniqId = importCache.persons.firstOrNull()?.uniqId

        val duplicateCheckResult =
            withContext(Dispatchers.IO) {
                // The lookup compares the parsed tree id together with that root person id.
                repository.checkForDuplicateTree(parseResult.treeUniqId, rootPersonUniqId)
            }

        isCheckingDuplicate.value = false

        when (duplicateCheckResult) {
            is com.mellevio.nikolasapp.mod_core.util.Result.Success -> {
                val duplicateResult = duplicateCheckResult.data
                if (duplicateResult.found) {
                    debugLogger.log(1) {
                        duplicateDetectedMessage(duplicateResult)
                    }

                    // If it's the user's own tree and has avatars, offer reloading the avatars
                    if (duplicateResult.isOwnTree &&
                        parseResult.avatarCount > 0 &&
                        duplicateResult.treeId != null
                    ) {
                        // This path returns before importCache.clear(), so the parsed data stays
                        // cached while the reload-avatars message and tree id are shown.
                        duplicateReloadTreeId.value = duplicateResult.treeId
                        errorMessage.value = context.getString(R.string.import_duplicate_reload_avatars)
                        return
                    }

                    // Otherwise, refuse and clear cache
                    importCache.clear()
                    // The cache has already been cleared for a refused duplicate. The message only
                    // tells the user's own tree apart from another user's.
                    val message =
                        if (duplicateResult.isOwnTree) {
                            context.getString(R.string.import_duplicate_own_tree)
                        } else {
                            context.getString(R.string.import_duplicate_other_user)
                        }
                    errorMessage.value = message
                    return
                } else {
                    debugLogger.log(1) { noDuplicateMessage() }
                    // Proceed to statistics
                    proceedToStatistics(parseResult, fileName)
                }
            }
            is com.mellevio.nikolasapp.mod_core.util.Result.Error -> {
                debugLogger.log(1) {
                    // A failed lookup is logged with its error code and then treated like "no
                    // duplicate", so the import is not blocked.
                    duplicateCheckFailedMessage(duplicateCheckResult)
                }
                // Continue anyway to statistics
                proceedToStatistics(parseResult, fileName)
            }
        }
    } catch (e: Exception) {
        debugLogger.log(1) {
            exceptionMessage(e)
        }
        // Catches failures from parsing, the duplicate lookup and proceedToStatistics alike, so
        // the parsing and duplicate-check flags are reset here too.
        isParsing.value = false
        // This one handler also catches failures thrown inside proceedToStatistics, so both flags
        // are reset regardless of which phase failed.
        isCheckingDuplicate.value = false
        // e.message may be null, and it is passed into the format string unchanged.
        errorMessage.value = context.getString(R.string.error_generic, e.message)
    }
}

/**
 * Each of these helpers builds one log line for the level-1 debugLogger.log calls above.
 */
private fun parseSuccessMessage(): String = "✅ Parse successful - checking for duplicates..."

private fun duplicateDetectedMessage(
    duplicateResult: com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository.DuplicateCheckResult,
): String = "⚠️ Duplicate detected: treeId=${duplicateResult.treeId}, isOwn=${duplicateResult.isOwnTree}"

private fun noDuplicateMessage(): String = "✅ No duplicate found - switching to statistics"

/**
 * The failed Result is logged by its errorCode, and the flow continues afterward.
 */
private fun duplicateCheckFailedMessage(
    duplicateCheckResult: com.mellevio.nikolasapp.mod_core.util.Result.Error,
): String = "⚠️ Duplicate check failed: ${duplicateCheckResult.errorCode} - proceeding anyway"

private fun parseFailedMessage(parseResult: ParseResult): String = "❌ Parse failed: ${parseResult.message}"

private fun exceptionMessage(e: Exception): String = "💥 Exception: ${e.message}"
