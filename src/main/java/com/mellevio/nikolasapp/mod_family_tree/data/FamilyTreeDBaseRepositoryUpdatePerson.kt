/*
 * Sends an edited Person to the backend as an UpdatePersonRequest. When the server confirms
 * success, it writes the same Person into the local cache through cacheRepository. Before sending,
 * it logs the birth-date fields twice: once as the Person holds them and once as they will be
 * serialized, using the companion's message builders. Success carries only true, because no server
 * copy of the person is read back. Failures are handled as in the life-event update: the server's
 * error codes, errorParser for replies that are not 2xx, fixed codes for timeout and unknown host,
 * and rethrown cancellation.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdatePersonRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal class FamilyTreeDBaseRepositoryUpdatePerson(
    private val repository: FamilyTreeDBaseRepository,
    private val person: Person
) {
    /**
     * The Result is Success(true) only when both the HTTP call and the body's success flag agree;
     * the returned value never holds person data.
     */
    suspend operator fun invoke(): Result<Boolean> {
        return try {
            repository.debug.log(2) {
                getUpdateStartMessage(person)
            }

            // Debug-Ausgaben zum Request
            repository.debug.log(1) { getUpdateRequestHeader() }
            repository.debug.log(1) { getPersonIdLog(person) }
            repository.debug.log(1) { getBirthDateLog(person) }
            repository.debug.log(1) { getBirthDatePrecisionLog(person) }
            repository.debug.log(1) { getBirthDateModifierLog(person) }
            repository.debug.log(1) { getBirthDateRangeEndLog(person) }
            // Follows the request's own rule: a null birthDatePrecision is sent as day, otherwise
            // as the enum name lowercased. For example, YEAR is sent as year, so the log shows
            // exactly what goes out.
            repository.debug.log(1) { getApiBirthDatePrecisionLog(person) }
            // The modifier is not defaulted, unlike the precision fields, because
            // birthDateModifier is read without a null check both here and in the request.
            repository.debug.log(1) { getApiBirthDateModifierLog(person) }

            // Person → UpdatePersonRequest konvertieren
            val request = UpdatePersonRequest(
                id = person.id,
                birth_first_name = person.birthFirstName,
                birth_last_name = person.birthLastName,
                birth_nickname = person.birthNickname,
                birth_date = person.birthDate?.toString(),
                birth_date_precision = person.birthDatePrecision?.name?.lowercase() ?: "day",
                birth_date_modifier = person.birthDateModifier.name,
                birth_date_range_end = person.birthDateRangeEnd?.toString(),
                birth_date_range_end_precision = person.birthDateRangeEndPrecision?.name?.lowercase() ?: "day",
                birth_place = person.birthPlace,
                birth_country = person.birthCountry,
                sibling_order = person.siblingOrder,
                confession_enum = person.confessionEnum.name,
                confession_detail = person.confessionDetail,
                nationality_enum = person.nationalityEnum.name,
                nationality_detail = person.nationalityDetail,
                mother_tongue_enum = person.motherTongueEnum.name,
                mother_tongue_detail = person.motherTongueDetail,
                gender = person.gender.name,
                is_multiple_birth = person.isMultipleBirth,
                avatar_url = person.avatarUrl,
                avatar_mime_type = person.avatarMimeType,
                avatar_title = person.avatarTitle,
                relationship_id = person.parentsRShipId,
                mother_rel_type = person.motherRelType.name,
                father_rel_type = person.fatherRelType.name,
                creator_id = person.creatorId,
                gedcom_version = person.gedcomVersion
            )

            val response = repository.apiService.updatePerson(request)
            val responseData = response.body()
            
            if (response.isSuccessful && responseData != null) {
                // The cache changes only after the server has accepted the update, and it receives
                // the local Person instead of anything from the response. An error reply or an
                // exception therefore leaves the cached person as it was.
                if (responseData.success) {
                    repository.debug.log(1) { getUpdateSuccessMessage() }
                    
                    // ✅ CACHE aktualisieren nach erfolgreichem Update
                    repository.cacheRepository.updatePersonInCache(person)
                    
                    Result.Success(true)
                } else {
                    // A 2xx body with success false maps to its error_code, or error_unknown if
                    // that is missing, paired with the HTTP status below.
                    val errorCode = responseData.error_code ?: "error_unknown"
                    Result.Error(errorCode, response.code())
                }
            } else {
                // Replies that are not 2xx, or have no body, are turned into the error Result by
                // errorParser, and the cache is not touched.
                repository.errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            // Cancellation must propagate, or a cancelled coroutine would be reported as
            // error_unexpected and carry on.
            if (e is CancellationException) throw e
            repository.debug.error("API call failed", e)
            Result.Error("error_unexpected")
        }
    }

    /**
     * Builders for the log texts passed to debug.log. Each one reads only the Person it is given
     * and has no side effects.
     */
    companion object {
        fun getUpdateStartMessage(person: Person): String =
            "\u00f0\u0178\u201d\u201e Aktualisiere Person: ${person.birthFirstName} (ID: ${person.id})"
        fun getUpdateRequestHeader(): String = "\u00f0\u0178\u201d\u008d UPDATE PERSON REQUEST:"
        fun getPersonIdLog(person: Person): String = "  - personId: ${person.id}"
        fun getBirthDateLog(person: Person): String = "  - birthDate: ${person.birthDate}"
        fun getBirthDatePrecisionLog(person: Person): String =
            "  - birthDatePrecision: ${person.birthDatePrecision}"
        fun getBirthDateModifierLog(person: Person): String =
            "  - birthDateModifier: ${person.birthDateModifier}"
        fun getBirthDateRangeEndLog(person: Person): String =
            "  - birthDateRangeEnd: ${person.birthDateRangeEnd}"
        /**
         * Repeats the request's conversion for birth_date_precision, so the log and the payload
         * can't disagree unless only one of them is changed.
         */
        fun getApiBirthDatePrecisionLog(person: Person): String =
            "  - Sending to API birth_date_precision: '${person.birthDatePrecision?.name?.lowercase() ?: "day"}'"
        fun getApiBirthDateModifierLog(person: Person): String =
            "  - Sending to API birth_date_modifier: '${person.birthDateModifier.name}'"
        fun getUpdateSuccessMessage(): String = "✅ Person erfolgreich aktualisiert"
    }
}
