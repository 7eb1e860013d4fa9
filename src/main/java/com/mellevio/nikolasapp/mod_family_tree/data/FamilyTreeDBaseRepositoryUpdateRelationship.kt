/*
 * Sends an edited relationship to the backend and turns the outcome into a Result<Boolean>. The
 * Relationship model is flattened into a snake_case request and passed to apiService. The response
 * then takes one of three paths: the body's success flag, a body-level error code, or an HTTP
 * failure handed to errorParser. Timeouts, unknown hosts and any other exception become fixed
 * error keys.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdateRelationshipRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

private const val RELATIONSHIP_START_MESSAGE = "ðŸ”„ Aktualisiere Beziehung: "

private const val RELATIONSHIP_UPDATED_MESSAGE = "Beziehung erfolgreich aktualisiert"

internal suspend fun FamilyTreeDBaseRepository.runUpdateRelationship(
    relationship: Relationship
): Result<Boolean> {
    return try {
        // Logged before any network work, so the relationship id appears in the log even when the
        // request later throws.
        debug.log(2) { RELATIONSHIP_START_MESSAGE + relationship.id }

        // Both persons' fields are copied one to one. Enum fields are sent as their constant name
        // via ?.name, so a null enum stays null in the request instead of failing.
        val request = UpdateRelationshipRequest(
            id = relationship.id,
            person1_id = relationship.person1Id,
            person2_id = relationship.person2Id,
            person1_first_name = relationship.person1FirstName,
            person1_last_name = relationship.person1LastName,
            person1_nickname = relationship.person1Nickname,
            person1_confession_enum = relationship.person1ConfessionEnum?.name,
            person1_confession_detail = relationship.person1ConfessionDetail,
            person1_nationality_enum = relationship.person1NationalityEnum?.name,
            person1_nationality_detail = relationship.person1NationalityDetail,
            person1_order = relationship.person1Order,
            person2_first_name = relationship.person2FirstName,
            person2_last_name = relationship.person2LastName,
            person2_nickname = relationship.person2Nickname,
            person2_confession_enum = relationship.person2ConfessionEnum?.name,
            person2_confession_detail = relationship.person2ConfessionDetail,
            person2_nationality_enum = relationship.person2NationalityEnum?.name,
            person2_nationality_detail = relationship.person2NationalityDetail,
            person2_order = relationship.person2Order,
            creator_id = relationship.creatorId
        )

        val response = apiService.updateRelationship(request)
        val body = response.body()

        // A 2xx response with no body falls through to errorParser, the same as a non-2xx status.
        if (response.isSuccessful && body != null) {
            if (body.success) {
                debug.log(1) { RELATIONSHIP_UPDATED_MESSAGE }
                Result.Success(true)
            } else {
                // HTTP call succeeded but the API reported a failure
                Result.Error(body.error_code ?: "error_unknown", response.code())
            }
        } else {
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        // This catch sits before the generic catch so that timeouts get their own key. Results
        // from the network catches carry no HTTP code, unlike the body-level error.
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // CancellationException is also an Exception. Without this rethrow, a cancelled coroutine
        // would be reported as error_unexpected instead of stopping.
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
