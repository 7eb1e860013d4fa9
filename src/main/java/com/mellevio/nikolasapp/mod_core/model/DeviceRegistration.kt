package com.mellevio.nikolasapp.mod_core.model

import android.content.Context
import com.mellevio.nikolasapp.R

/**
 * Modelo de dados para registro de dispositivo
 */
data class DeviceRegistration(
    val id: Int,
    val device_id: String? = null,
    val is_premium: Boolean = false,
    val is_admin: Boolean = false,
    val status: String = "active"  // active, pending, inactive, deleted
) {
    companion object {
        /**
         * Cria registro para dispositivo Premium
         */
        fun createPremiumDevice(id: Int, deviceId: String, isAdmin: Boolean = false): DeviceRegistration {
            return DeviceRegistration(
                id = id,
                device_id = deviceId,
                is_premium = true,
                is_admin = isAdmin,
                status = "active"
            )
        }

        /**
         * Cria registro para dispositivo gratuito
         */
        fun createFreeDevice(id: Int, deviceId: String): DeviceRegistration {
            // A free device is never admin. Use withAdminStatus to change that.
            return DeviceRegistration(
                id = id,
                device_id = deviceId,
                is_premium = false,
                is_admin = false,
                status = "active"
            )
        }

        /**
         * Converte DeviceAuthResponse para DeviceRegistration
         */
        fun fromDeviceAuthResponse(response: DeviceAuthResponse): DeviceRegistration? {
            // Null without data or device_user_id. device_id may still be null in the result.
            val data = response.data ?: return null
            val deviceUserId = data.device_user_id ?: return null
            
            // Status is only ever "active" or "inactive" here, decided by exists. Premium comes
            // from effective_premium.
            return DeviceRegistration(
                id = deviceUserId,
                device_id = data.device_id,
                is_premium = data.effective_premium,
                is_admin = data.is_super_admin,
                status = if (data.exists) "active" else "inactive"
            )
        }
        
        /**
         * Converte DeviceRegistrationResponse para DeviceRegistration
         */
        fun fromDeviceRegistrationResponse(response: DeviceRegistrationResponse): DeviceRegistration? {
            // Both ids are required or the result is null. The success flag is not checked.
            val deviceUserId = response.device_user_id ?: return null
            val deviceId = response.device_id ?: return null
            
            // Always "active", whatever state the server holds.
            return DeviceRegistration(
                id = deviceUserId,
                device_id = deviceId,
                is_premium = response.is_premium,
                is_admin = response.is_super_admin,
                status = "active"
            )
        }
    }

    /**
     * Verifica se o dispositivo é premium
     */
    fun isPremiumAccount(): Boolean = is_premium

    /**
     * Verifica se o dispositivo é admin
     */
    fun isAdmin(): Boolean = is_admin

    /**
     * Retorna a descrição do tipo de conta
     */
    fun getAccountTypeDescription(context: Context): String {
        return when {
            // Only the premium flag decides the label. Admin devices get the same text as other
            // devices.
            isPremiumAccount() -> context.getString(R.string.subscription_premium)
            else -> context.getString(R.string.subscription_free)
        }
    }

    /**
     * Verifica se o registro está ativo
     */
    fun isActive(): Boolean = status == "active"

    /**
     * Verifica se o registro está inativo
     */
    fun isInactive(): Boolean = status == "inactive"

    /**
     * Verifica se o registro está pendente
     */
    fun isPending(): Boolean = status == "pending"

    /**
     * Verifica se o registro está deletado
     */
    fun isDeleted(): Boolean = status == "deleted"

    /**
     * Cria uma cópia com o status atualizado
     */
    fun withStatus(newStatus: String): DeviceRegistration = copy(status = newStatus)

    /**
     * Cria uma cópia com status premium atualizado
     */
    fun withPremiumStatus(isPremium: Boolean): DeviceRegistration = copy(is_premium = isPremium)

    /**
     * Cria uma cópia com status admin atualizado
     */
    fun withAdminStatus(isAdmin: Boolean): DeviceRegistration = copy(is_admin = isAdmin)
    
    /**
     * Converte DeviceRegistration para User
     */
    fun toUser(): User {
        // Arguments are positional, so this order must follow User's constructor. The nulls are
        // fields this record does not carry.
        return User(
            id,
            null,
            device_id,
            status,
            is_premium,
            is_admin,
            null,
            null,
            null,
            null,
            null
        )
    }
    
    /**
     * Converte DeviceRegistration para DeviceAuthResponse
     */
    fun toDeviceAuthResponse(): DeviceAuthResponse {
        // Only the "active" status yields true in the second argument, so pending, inactive and
        // deleted all map to false. A null device_id becomes an empty string here.
        return DeviceAuthResponse(
            true,
            DeviceAuthData(
                device_id ?: "",
                isActive(),
                id,
                null,
                null,
                false,
                false,
                is_premium,
                is_admin,
                false,
                status,
                null,
                "device"
            ),
            null,
            null
        )
    }
}
