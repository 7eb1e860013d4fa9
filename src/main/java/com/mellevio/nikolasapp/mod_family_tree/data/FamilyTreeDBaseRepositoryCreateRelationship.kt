/*
 * Sends a new relationship between two persons to the backend and turns the reply into a Result
 * that holds either the new relationship ID or an error code. First the relationship is put in a
 * fixed order, with the lower person ID in slot 1 and every per-person field swapped along with
 * it. Then it is flattened into a CreateRelationshipRequest. An HTTP success counts only when the
 * body reports success and carries an ID. Network exceptions map to fixed error keys, and
 * coroutine cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateRelationshipRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * This is an extension on the repository, so it uses that repository's debug logger, apiService
 * and errorParser.
 */
internal suspend fun FamilyTreeDBaseRepository.createRelationship(
    relationship: Relationship
): Result<Int> {
    return try {
        debug.log(2) {
            "\u00f0\u0178\u2020\u2022 Erstelle Beziehung zwischen ${relationship.person1Id} und ${relationship.person2Id}"
        }
        // The person with the smaller ID is always stored as person 1
        val normalizedRelationship = if (
            relationship.person1Id != null &&
            relationship.person2Id != null &&
            relationship.person1Id > relationship.person2Id
        ) {
            // Example: person1Id=7 and person2Id=3 are stored as person1Id=3 and person2Id=7,
            // together with the names, confession, nationality and order of the person whose ID is
            // 3. creatorId is not part of the swap.
            relationship.copy(
                person1Id = relationship.person2Id,
                person2Id = relationship.person1Id,
                person1FirstName = relationship.person2FirstName,
                person1LastName = relationship.person2LastName,
                person1Nickname = relationship.person2Nickname,
                person1ConfessionEnum = relationship.person2ConfessionEnum,
                person1ConfessionDetail = relationship.person2ConfessionDetail,
                person1NationalityEnum = relationship.person2NationalityEnum,
                person1NationalityDetail = relationship.person2NationalityDetail,
                person1Order = relationship.person2Order,
                person2FirstName = relationship.person1FirstName,
                person2LastName = relationship.person1LastName,
                person2Nickname = relationship.person1Nickname,
                person2ConfessionEnum = relationship.person1ConfessionEnum,
                person2ConfessionDetail = relationship.person1ConfessionDetail,
                person2NationalityEnum = relationship.person1NationalityEnum,
                person2NationalityDetail = relationship.person1NationalityDetail,
                person2Order = relationship.person1Order
            )
        } else {
            // The input is kept as is when either ID is null or the IDs are already in order,
            // which includes equal IDs.
            relationship
        }

        // The arguments are positional, so their order must match the constructor's parameter
        // order exactly. Enums are sent as their name string, or as null when unset.
        val request = CreateRelationshipRequest(
            normalizedRelationship.person1Id,
            normalizedRelationship.person2Id,
            // Person 1
            normalizedRelationship.person1FirstName,
            normalizedRelationship.person1LastName,
            normalizedRelationship.person1Nickname,
            normalizedRelationship.person1ConfessionEnum?.name,
            normalizedRelationship.person1ConfessionDetail,
            normalizedRelationship.person1NationalityEnum?.name,
            normalizedRelationship.person1NationalityDetail,
            normalizedRelationship.person1Order,
            // Person 2
            normalizedRelationship.person2FirstName,
            normalizedRelationship.person2LastName,
            normalizedRelationship.person2Nickname,
            normalizedRelationship.person2ConfessionEnum?.name,
            normalizedRelationship.person2ConfessionDetail,
            normalizedRelationship.person2NationalityEnum?.name,
            normalizedRelationship.person2NationalityDetail,
            normalizedRelationship.person2Order,
            // Creator
            normalizedRelationship.creatorId
        )

        debug.log(1) { ">>> Calling API createRelationship..." }
        // Any exception thrown by this suspending call lands in the catch blocks below.
        val response = apiService.createRelationship(request)
        debug.log(1) { ">>> Response: code=${response.code()}, successful=${response.isSuccessful}" }

        val body = response.body()
        if (response.isSuccessful && body != null) {
            debug.log(1) {
                ">>> Body: success=${body.success}, rel_id=${body.relationship_id}, error=${body.error_code}"
            }
            val relId = body.relationship_id
            // An HTTP 2xx is not enough on its own: success=false or a missing ID is still treated
            // as a failure.
            if (body.success && relId != null) {
                debug.log(1) { "OK Beziehung erstellt mit ID: $relId" }
                Result.Success(relId)
            } else {
                debug.log(1) { "FAIL: success=${body.success}, error=${body.error_code}" }
                // When the server gives no error code, "error_unknown" is used together with the
                // HTTP status.
                Result.Error(body.error_code ?: "error_unknown", response.code())
            }
        } else {
            debug.log(1) { "FAIL Response: code=${response.code()}" }
            // A non-2xx status or an empty body is passed to errorParser, which decides the error.
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        // Request timeout
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        // No internet connection
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // CancellationException is an Exception, so this catch would otherwise swallow it.
        // Rethrowing lets the coroutine cancellation propagate.
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}
