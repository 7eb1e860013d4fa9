/*
 * Builds a CreatePersonRequest from one Person, sends it through the repository's apiService, and
 * maps the reply to a Result<Int> holding the new person id. Before the call it writes debug lines
 * about the person and about the birth-date precision that will be sent. After the call a parsed
 * body with success and an id gives the id, any other body gives its error code, and a missing
 * body goes to the repository's error parser. Timeouts and unknown hosts get fixed codes, other
 * exceptions are logged as error_unexpected, and cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreatePersonRequest
import com.mellevio.nikolasapp.mod_core.model.CreatePersonResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * Logik für die Erstellung einer Person.
 * Enthält alle Netzwerk- und Mapping-Details.
 */
internal class PersonCreation(
    private val repository: FamilyTreeDBaseRepository,
    private val person: Person,
) {

    /**
     * Führt den API-Call aus und wandelt das Ergebnis in ein Result<Int> um.
     */
    suspend fun create(): Result<Int> {
        return try {
            // Logge Person-Daten VOR dem API-Call
            repository.debug.log(2) { describePersonStart(person) }
            repository.debug.log(1) { requestHeader() }
            repository.debug.log(1) { describeBirthDatePrecision(person) }
            // This log repeats the request's fallback expression, so the logged precision matches
            // what is sent; if one expression changes, the other must change too.
            repository.debug.log(1) { describeApiBirthDatePrecision(person) }

            val request = CreatePersonRequest(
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
                gedcom_version = person.gedcomVersion,
                uniq_id = person.uniqId ?: UUID.randomUUID().toString() // UUID direkt generieren

            )

            val response = repository.apiService.createPerson(request)
            // Body nur bei erfolgreicher HTTP-Antwort auswerten
            val body = if (response.isSuccessful) response.body() else null

            // A null body means either a non-2xx status or an empty 2xx reply; both are left to
            // the error parser.
            if (body != null) {
                val personId = body.person_id

                // success=true with a null person_id is still treated as a failure and becomes
                // error_unknown unless the server sent an error_code.
                if (body.success && personId != null) {
                    repository.debug.log(1) { describePersonCreated(body) }
                    Result.Success(personId)
                } else {
                    val errorCode = body.error_code ?: "error_unknown"
                    // The HTTP status goes with the code, so a 200 reply with success=false
                    // carries 200.
                    val parsedError = Result.Error(errorCode, response.code())
                    parsedError
                }
            } else {
                val parsedError =
                    repository.errorParser.parseErrorResponse<CreatePersonResponse>(response)
                parsedError
            }

        } catch (e: SocketTimeoutException) {
            // These catches must come before the general Exception clause; neither of them logs
            // the exception.
            val timeoutError = Result.Error("error_network_timeout")
            timeoutError
        } catch (e: UnknownHostException) {
            val unavailableError = Result.Error("error_network_unavailable")
            unavailableError
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation from being turned into an error_unexpected
            // result.
            if (e is CancellationException) throw e
            // Only this generic branch logs the exception before mapping it to error_unexpected.
            repository.debug.error("API call failed", e)
            val genericError = Result.Error("error_unexpected")
            genericError
        }
    }

    /**
     * These private helpers only build the debug texts that create() passes to the logger.
     */
    internal companion object {
        private fun describePersonStart(person: Person): String {
            return "\u00f0\u0178\u2020\u2022 Erstelle neue Person: ${person.birthFirstName} ${person.birthLastName}"
        }

        private fun requestHeader(): String {
            return "\u00f0\u0178\u201d\u008d CREATE PERSON REQUEST:"
        }

        private fun describeBirthDatePrecision(person: Person): String {
            return "  - birthDatePrecision: ${person.birthDatePrecision}"
        }

        private fun describeApiBirthDatePrecision(person: Person): String {
            // A null precision is logged as 'day', the same value the request sends.
            return "  - Sending to API birth_date_precision: '${person.birthDatePrecision?.name?.lowercase() ?: "day"}'"
        }

        private fun describePersonCreated(response: CreatePersonResponse): String {
            return "\u00e2\u0153\u2026 Person erfolgreich erstellt mit ID: ${response.person_id}"
        }
    }
}
