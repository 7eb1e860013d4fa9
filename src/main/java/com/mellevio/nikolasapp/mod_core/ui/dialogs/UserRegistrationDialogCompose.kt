/*
 * Drives a multi-step account dialog from one remembered DialogState. The state is chosen from the
 * mode once and then moved by button handlers or by the request helpers, which receive the state
 * holders, including dialogState. Each step validates its fields locally and shows the first error
 * in its status line. Otherwise it hands a suspend helper to runRequest, which sets the loading
 * flag and launches the helper on the caller's lifecycle scope. Two effects run beside the steps:
 * a once-a-second countdown for the verification code, and a trigger that calls onEmailSuccess
 * when verification completes. The terms help sheet loads on its own and shows apart from the
 * steps.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.HelpTopic
import com.mellevio.nikolasapp.mod_core.help.ui.HelpBottomSheet
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Minimum password length for a new account or a new password. */
private const val MIN_PASSWORD_LENGTH = 8
/**
 * Both username bounds are inclusive, checked as a range in validateUsername.
 */
private const val MIN_USERNAME_LENGTH = 3
private const val MAX_USERNAME_LENGTH = 30

/**
 * The registration and login dialog. It opens on the step the mode names: e-mail registration with
 * the first-run choices (log in to a cloud account, device-only account, explore the demo), e-mail
 * login, or password reset. Registration goes on to code verification and logs in when the code
 * is accepted.
 */
@Composable
fun UserRegistrationDialogCompose(
    currentUserId: Int,
    mode: UserRegistrationMode,
    deviceId: String,
    lifecycleScope: LifecycleCoroutineScope,
    onEmailSuccess: (Int) -> Unit,
    onLoginSuccess: (Int) -> Unit,
    onDeviceSuccess: () -> Unit,
    onDemoRequested: () -> Unit,
    onDismiss: () -> Unit,
    onError: (String) -> Unit,
) {
    // Used for strings in click handlers and validators, where stringResource cannot be called.
    val context = LocalContext.current
    // One adapter instance kept across recompositions; it seeds the fields and is passed to every
    // request helper.
    val adapter = remember { CoreDataAdapter.getInstance(context) }
    val message = rememberDialogMessage()
    val debug = UserRegistrationDialogLogger.debug
    // Logs on every composition.
    debug.log(3) { "Registration dialog for user $currentUserId on device $deviceId, mode $mode" }

    // Remembered without a key, so a different mode passed later does not move the dialog.
    // ACCOUNT_MANAGEMENT opens on the login step, just like LOGIN.
    val dialogState = remember {
        mutableStateOf(
            when (mode) {
                UserRegistrationMode.REGISTRATION -> DialogState.REGISTRATION
                UserRegistrationMode.PASSWORD_RESET -> DialogState.PASSWORD_RESET_REQUEST
                UserRegistrationMode.LOGIN, UserRegistrationMode.ACCOUNT_MANAGEMENT -> DialogState.LOGIN
            },
        )
    }
    // The fields start from the adapter's stored username, e-mail and password, with null read as
    // empty.
    val username = remember { mutableStateOf(adapter.getUsername() ?: "") }
    val email = remember { mutableStateOf(adapter.getRememberedEmail() ?: "") }
    val password = remember { mutableStateOf(adapter.getRememberedPassword() ?: "") }
    // The confirm field always starts empty, even when a password was remembered.
    val confirmPassword = remember { mutableStateOf("") }
    val termsAccepted = remember { mutableStateOf(false) }
    // Local validation error. While set, it wins over statusMessage in each status line and forces
    // the error colour.
    val fieldError = remember { mutableStateOf<String?>(null) }
    // Passed to the registration, verification and resend helpers, apart from the editable e-mail
    // and password fields.
    val registeredEmail = remember { mutableStateOf("") }
    val registeredPassword = remember { mutableStateOf("") }
    val verificationCode = remember { mutableStateOf("") }
    // Starts at 0; only a change in its value matters, not the value itself.
    val codeFieldNonce = remember { mutableStateOf(0) }
    // Seconds left on the verification code; 0 shows the expired text.
    val timeRemaining = remember { mutableStateOf(0) }
    val timerRunning = remember { mutableStateOf(false) }
    // Handed to verifyEmailCodeAndLogin along with verificationComplete; the effect below passes
    // it to onEmailSuccess.
    val verifiedUserId = remember { mutableStateOf(0) }
    val verificationComplete = remember { mutableStateOf(false) }
    val resetEmail = remember { mutableStateOf("") }
    val resetCode = remember { mutableStateOf("") }
    // Controls whether the reset-code input is shown on the confirm step.
    val resetCodeFieldOpen = remember { mutableStateOf(false) }
    // Disables the inputs and swaps the primary button's label for a spinner.
    val isLoading = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf<String?>(null) }
    val isStatusMessageError = remember { mutableStateOf(false) }
    // Terms sheet state: loadTermsHelpTopic is given the topic, loading and error holders, and
    // showTerms decides whether the sheet is drawn.
    val termsHelpTopic = remember { mutableStateOf<HelpTopic?>(null) }
    val termsHelpLoading = remember { mutableStateOf(false) }
    val termsHelpError = remember { mutableStateOf<String?>(null) }
    val showTerms = remember { mutableStateOf(false) }

    // A null code becomes an empty string before the message lookup or the report.
    val resolveAuthMessage: (String?) -> String = { code -> ErrorUtils.resolveMessage(context, code ?: "") }
    val reportError: (String?) -> Unit = { code -> onError(code ?: "") }
    // Blank input reports "required"; otherwise the trimmed text must match the platform e-mail
    // pattern.
    val validateEmail: (String) -> String? = { value ->
        when {
            value.isBlank() -> context.getString(R.string.email_validation_required)
            !Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches() -> context.getString(R.string.email_validation_invalid)
            else -> null
        }
    }

    // Clears any status text and field error, so messages from one step do not carry over when
    // switching through this function.
    fun switchTo(state: DialogState) {
        dialogState.value = state
        statusMessage.value = null
        isStatusMessageError.value = false
        fieldError.value = null
    }

    /** Shows a validation error in the status line; true when there was one. */
    fun rejected(error: String?): Boolean {
        // A null argument clears any old field error as a side effect.
        fieldError.value = error
        return error != null
    }

    // Clears the errors and sets loading before the launch. runRequest itself resets isLoading
    // only when the block throws, and the block is handed the isLoading holder. An exception shows
    // the generic network message and passes the exception message to onError.
    fun runRequest(block: suspend () -> Unit) {
        fieldError.value = null
        isLoading.value = true
        statusMessage.value = null
        // Runs on the caller's lifecycle scope, so the request follows that lifecycle rather than
        // this composable leaving the composition.
        lifecycleScope.launch {
            try {
                block()
            } catch (e: Exception) {
                debug.error("Registration request failed: ${e.message}", e)
                isLoading.value = false
                statusMessage.value = context.getString(R.string.error_network_generic)
                isStatusMessageError.value = true
                onError(e.message ?: "")
            }
        }
    }

    // The verification countdown, one step a second, ends at zero.
    LaunchedEffect(timerRunning.value) {
        // The key is timerRunning, so the loop starts when it turns true. New timeRemaining values
        // written while it runs are read by the same loop. Starting from 3, it reaches 0 after
        // about three seconds and then clears timerRunning.
        while (timerRunning.value && timeRemaining.value > 0) {
            delay(1000)
            timeRemaining.value--
        }
        // Only a countdown that reached zero clears the flag; a loop stopped by timerRunning
        // turning false leaves timeRemaining as it was.
        if (timeRemaining.value <= 0) timerRunning.value = false
    }
    // Fires each time verificationComplete turns true, calling onEmailSuccess with the stored user
    // id.
    LaunchedEffect(verificationComplete.value) {
        if (verificationComplete.value) onEmailSuccess(verifiedUserId.value)
    }

    val padding = dimensionResource(R.dimen.m3_dialog_padding)
    val spacing = dimensionResource(R.dimen.m3_spacing_small)
    // One flag shared by every input and secondary button in all steps.
    val enabled = !isLoading.value
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface,
    ) {
        // The whole step scrolls, so the long registration form fits on small screens.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // Header: title, help and close
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(
                        when (dialogState.value) {
                            DialogState.REGISTRATION -> R.string.create_account_title
                            DialogState.LOGIN -> R.string.welcome_back_title
                            DialogState.CODE_VERIFICATION -> R.string.verify_email_title
                            DialogState.PASSWORD_RESET_REQUEST -> R.string.reset_password_title
                            DialogState.PASSWORD_RESET_CONFIRM -> R.string.set_new_password_title
                        },
                    ),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.headlineSmall,
                )
                HelpIcon("account_registration")
                // Close calls onDismiss directly, even during a request.
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.btn_close))
                }
            }

            // Only one step is composed at a time, while the state of the hidden steps stays
            // remembered.
            when (dialogState.value) {
                DialogState.REGISTRATION -> {
                    Text(stringResource(R.string.cloud_profile_info_message), style = MaterialTheme.typography.bodyMedium)
                    M3FormField(
                        label = stringResource(R.string.username_label),
                        value = username.value,
                        onValueChange = { username.value = it },
                        placeholder = stringResource(R.string.username_placeholder),
                        supportingText = stringResource(R.string.username_hint),
                        enabled = enabled,
                    )
                    EmailField(email, enabled)
                    // The same password holder is shared by the login, registration and
                    // reset-confirm steps.
                    PasswordField(R.string.password_label, password, enabled, stringResource(R.string.password_min_length_hint))
                    // The strength line updates on each keystroke and is hidden for an empty
                    // password.
                    PasswordStrengthText(password.value)
                    PasswordField(R.string.confirm_password_label, confirmPassword, enabled)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = termsAccepted.value, onCheckedChange = { termsAccepted.value = it }, enabled = enabled)
                        Text(stringResource(R.string.agree_to_terms), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                        // This button has no enabled flag, so it stays usable while loading. It
                        // opens the sheet in its loading state and starts loading the topic.
                        TextButton(onClick = {
                            showTerms.value = true
                            termsHelpLoading.value = true
                            termsHelpError.value = null
                            lifecycleScope.launch { loadTermsHelpTopic(context, termsHelpTopic, termsHelpLoading, termsHelpError) }
                        }) { Text(stringResource(R.string.btn_read_terms)) }
                    }
                    // When fieldError is set, it replaces statusMessage and is always shown as an
                    // error.
                    StatusLine(fieldError.value ?: statusMessage.value, fieldError.value != null || isStatusMessageError.value)
                    PrimaryButton(R.string.btn_register, isLoading.value) {
                        // The elvis chain stops at the first error, in this order: username,
                        // e-mail, passwords, terms. With a valid username and a malformed e-mail,
                        // only the e-mail message shows.
                        if (rejected(
                                validateUsername(context, username.value)
                                    ?: validateEmail(email.value)
                                    ?: validateNewPassword(context, password.value, confirmPassword.value)
                                    ?: if (!termsAccepted.value) context.getString(R.string.terms_agreement_required) else null,
                            )
                        ) {
                            return@PrimaryButton
                        }
                        // Trimmed only after validation, which already checked the trimmed form,
                        // so the request sees no spaces at either end.
                        email.value = email.value.trim()
                        runRequest {
                            registerWithEmail(
                                adapter, context, email, password, registeredEmail, registeredPassword, username,
                                isLoading, dialogState, timeRemaining, timerRunning, statusMessage, isStatusMessageError,
                                reportError, resolveAuthMessage,
                            )
                        }
                    }
                    HorizontalDivider(Modifier.padding(vertical = spacing))
                    // These three leave the form: switch to the login step, or hand control to the
                    // caller for a device-only account or the demo.
                    Button(onClick = { switchTo(DialogState.LOGIN) }, Modifier.fillMaxWidth(), enabled = enabled) {
                        Text(stringResource(R.string.btn_cloud_account_entry), style = MaterialTheme.typography.labelLarge)
                    }
                    OutlinedButton(onClick = onDeviceSuccess, Modifier.fillMaxWidth(), enabled = enabled) {
                        Text(stringResource(R.string.btn_register_direct_account), style = MaterialTheme.typography.labelLarge)
                    }
                    TextButton(onClick = onDemoRequested, Modifier.fillMaxWidth(), enabled = enabled) {
                        Text(stringResource(R.string.btn_explore_app_first), style = MaterialTheme.typography.labelLarge)
                    }
                }

                DialogState.LOGIN -> {
                    M3FormField(
                        label = stringResource(R.string.login_id_label),
                        value = email.value,
                        onValueChange = { email.value = it },
                        placeholder = stringResource(R.string.email_placeholder),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        enabled = enabled,
                    )
                    PasswordField(R.string.password_label, password, enabled)
                    StatusLine(fieldError.value ?: statusMessage.value, fieldError.value != null || isStatusMessageError.value)
                    PrimaryButton(R.string.btn_login, isLoading.value) {
                        // Login checks only that the fields are filled: a blank login id or an
                        // empty password is rejected. The e-mail pattern is not applied here, but
                        // validateEmail is passed on to performEmailLogin.
                        if (rejected(
                                if (email.value.isBlank()) context.getString(R.string.login_id_validation_required)
                                else if (password.value.isEmpty()) context.getString(R.string.password_validation_required)
                                else null,
                            )
                        ) {
                            return@PrimaryButton
                        }
                        email.value = email.value.trim()
                        runRequest {
                            // An empty lambda fills one callback slot of performEmailLogin.
                            performEmailLogin(
                                adapter, validateEmail, onLoginSuccess, {}, resolveAuthMessage, reportError,
                                email, password, isLoading, statusMessage, isStatusMessageError,
                            )
                        }
                    }
                    // Moves to the reset request step, keeping the e-mail field as typed.
                    TextButton(onClick = { switchTo(DialogState.PASSWORD_RESET_REQUEST) }, enabled = enabled) {
                        Text(
                            stringResource(R.string.forgot_password),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    HorizontalDivider(Modifier.padding(vertical = spacing))
                    Text(stringResource(R.string.no_cloud_account_yet), style = MaterialTheme.typography.bodyMedium)
                    OutlinedButton(onClick = { switchTo(DialogState.REGISTRATION) }, Modifier.fillMaxWidth(), enabled = enabled) {
                        Text(stringResource(R.string.btn_register_cloud_account), style = MaterialTheme.typography.labelLarge)
                    }
                }

                DialogState.CODE_VERIFICATION -> {
                    Text(stringResource(R.string.verify_email_description), style = MaterialTheme.typography.bodyMedium)
                    // Shows registeredEmail, not the editable e-mail field.
                    Text(registeredEmail.value, style = MaterialTheme.typography.titleSmall)
                    // A new nonce gives a fresh field, so a cleared code shows as empty.
                    key(codeFieldNonce.value) {
                        // Input is trimmed on each change, so spaces at either end never reach the
                        // code.
                        M3FormField(
                            label = stringResource(R.string.email_verification_hint),
                            value = verificationCode.value,
                            onValueChange = { verificationCode.value = it.trim() },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            enabled = enabled,
                        )
                    }
                    Text(
                        text = if (timeRemaining.value > 0) {
                            // Minutes and zero-padded seconds, so 125 seconds shows as 2:05.
                            stringResource(R.string.code_expires_in) + " %d:%02d".format(timeRemaining.value / 60, timeRemaining.value % 60)
                        } else {
                            stringResource(R.string.code_expired)
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    StatusLine(fieldError.value ?: statusMessage.value, fieldError.value != null || isStatusMessageError.value)
                    // Only a blank code is rejected locally; format and length are left to the
                    // request.
                    PrimaryButton(R.string.btn_confirm, isLoading.value) {
                        if (rejected(if (verificationCode.value.isBlank()) context.getString(R.string.reset_code_required) else null)) {
                            return@PrimaryButton
                        }
                        // The code is copied before the launch, so the request uses the value from
                        // the time of the click.
                        val code = verificationCode.value
                        runRequest {
                            verifyEmailCodeAndLogin(
                                adapter, code, context, resolveAuthMessage, reportError, registeredEmail,
                                registeredPassword, isLoading, username, statusMessage, isStatusMessageError,
                                timerRunning, verifiedUserId, verificationComplete, verificationCode, codeFieldNonce,
                            )
                        }
                    }
                    // Resend also goes through runRequest, so it shows the spinner, disables the
                    // inputs and reports failures the same way.
                    TextButton(onClick = {
                        runRequest {
                            handleResendCodeResult(
                                adapter, context, resolveAuthMessage, registeredEmail, isLoading, statusMessage,
                                isStatusMessageError, timeRemaining, timerRunning, verificationCode, codeFieldNonce,
                            )
                        }
                    }, enabled = enabled) { Text(stringResource(R.string.btn_resend_code)) }
                }

                DialogState.PASSWORD_RESET_REQUEST -> {
                    Text(stringResource(R.string.reset_password_intro), style = MaterialTheme.typography.bodyMedium)
                    EmailField(email, enabled)
                    StatusLine(fieldError.value ?: statusMessage.value, fieldError.value != null || isStatusMessageError.value)
                    PrimaryButton(R.string.btn_send_reset_code, isLoading.value) {
                        // The same e-mail check as registration; the trimmed e-mail is then passed
                        // on.
                        if (rejected(validateEmail(email.value))) return@PrimaryButton
                        email.value = email.value.trim()
                        runRequest {
                            requestPasswordReset(
                                adapter, context, email, isLoading, resetEmail, resetCode, resetCodeFieldOpen,
                                dialogState, statusMessage, isStatusMessageError, resolveAuthMessage,
                            )
                        }
                    }
                    TextButton(onClick = { switchTo(DialogState.LOGIN) }, enabled = enabled) {
                        Text(stringResource(R.string.btn_back))
                    }
                }

                DialogState.PASSWORD_RESET_CONFIRM -> {
                    Text(stringResource(R.string.reset_password_confirm_intro), style = MaterialTheme.typography.bodyMedium)
                    // The reset code input appears only once resetCodeFieldOpen is set.
                    if (resetCodeFieldOpen.value) {
                        M3FormField(
                            label = stringResource(R.string.reset_code_label),
                            value = resetCode.value,
                            onValueChange = { resetCode.value = it.trim() },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            enabled = enabled,
                        )
                    }
                    // Reuses the password and confirm holders from the other steps, so text typed
                    // there is already filled in.
                    PasswordField(R.string.password_label, password, enabled, stringResource(R.string.password_min_length_hint))
                    PasswordField(R.string.confirm_password_label, confirmPassword, enabled)
                    StatusLine(fieldError.value ?: statusMessage.value, fieldError.value != null || isStatusMessageError.value)
                    PrimaryButton(R.string.btn_set_new_password, isLoading.value) {
                        // A blank code is reported first; otherwise the shared new-password rules
                        // apply.
                        if (rejected(
                                if (resetCode.value.isBlank()) context.getString(R.string.reset_code_required)
                                else validateNewPassword(context, password.value, confirmPassword.value),
                            )
                        ) {
                            return@PrimaryButton
                        }
                        runRequest {
                            confirmPasswordReset(
                                adapter, message, resetEmail, resetCode, password, confirmPassword, isLoading,
                                dialogState, email, statusMessage, isStatusMessageError, resetCodeFieldOpen,
                                resolveAuthMessage,
                            )
                        }
                    }
                    // Going back clears the status and errors but keeps the typed passwords.
                    TextButton(onClick = { switchTo(DialogState.LOGIN) }, enabled = enabled) {
                        Text(stringResource(R.string.btn_back))
                    }
                }
            }
        }
    }

    // Shown while showTerms is set; its dismiss only hides the sheet and keeps the loaded topic.
    if (showTerms.value) {
        HelpBottomSheet(
            topic = termsHelpTopic.value,
            isLoading = termsHelpLoading.value,
            errorMessage = termsHelpError.value,
            onDismiss = { showTerms.value = false },
        )
    }
}

/** Username rules: required, 3 to 30 characters of letters, digits, '.', '_' and '-', with a letter or digit at both ends. */
private fun validateUsername(context: android.content.Context, value: String): String? {
    // Checks run on the trimmed name in order: " ab " fails on length, "a_b" passes, and "_abc"
    // passes the charset check but fails the edge check. isLetterOrDigit accepts any Unicode
    // letter or digit, not only ASCII.
    val name = value.trim()
    return when {
        name.isEmpty() -> context.getString(R.string.error_username_required)
        name.length !in MIN_USERNAME_LENGTH..MAX_USERNAME_LENGTH -> context.getString(R.string.error_username_length)
        !name.all { it.isLetterOrDigit() || it == '.' || it == '_' || it == '-' } -> context.getString(R.string.error_username_charset)
        !name.first().isLetterOrDigit() || !name.last().isLetterOrDigit() -> context.getString(R.string.error_username_edge)
        else -> null
    }
}

/**
 * The rules stop at the first failure, in this order: missing, shorter than 8, confirm missing,
 * mismatch. So "secret12" with confirm "secret13" reports a mismatch.
 */
private fun validateNewPassword(context: android.content.Context, password: String, confirm: String): String? = when {
    password.isEmpty() -> context.getString(R.string.password_validation_required)
    password.length < MIN_PASSWORD_LENGTH -> context.getString(R.string.password_validation_min_length)
    confirm.isEmpty() -> context.getString(R.string.confirm_password_validation_required)
    confirm != password -> context.getString(R.string.password_validation_mismatch)
    else -> null
}

/** Strength from length and the kinds of characters used. */
internal fun passwordStrength(password: String): PasswordStrength {
    // Each of five checks adds one point: at least 8 characters, at least 12, mixed case, a digit,
    // and a character that is not a letter or digit.
    if (password.isEmpty()) return PasswordStrength.NONE
    var score = 0
    if (password.length >= MIN_PASSWORD_LENGTH) score++
    if (password.length >= 12) score++
    if (password.any { it.isUpperCase() } && password.any { it.isLowerCase() }) score++
    if (password.any { it.isDigit() }) score++
    if (password.any { !it.isLetterOrDigit() }) score++
    return when {
        // "password1" scores 2 (length and digit) and is MEDIUM. "Abcdefgh1234!" has 13
        // characters, mixed case, a digit and a symbol, so it scores 5 and is VERY_STRONG. The
        // 4-character "Ab1!" still scores 3 and is STRONG.
        score <= 1 -> PasswordStrength.WEAK
        score == 2 -> PasswordStrength.MEDIUM
        score == 3 -> PasswordStrength.STRONG
        else -> PasswordStrength.VERY_STRONG
    }
}

@Composable
private fun PasswordStrengthText(password: String) {
    val res = when (passwordStrength(password)) {
        // NONE returns from the composable before anything is drawn, so an empty password shows no
        // line.
        PasswordStrength.NONE -> return
        PasswordStrength.WEAK -> R.string.password_strength_weak
        PasswordStrength.MEDIUM -> R.string.password_strength_medium
        PasswordStrength.STRONG -> R.string.password_strength_strong
        PasswordStrength.VERY_STRONG -> R.string.password_strength_very_strong
    }
    Text(stringResource(res), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}

@Composable
private fun EmailField(email: MutableState<String>, enabled: Boolean) {
    // Edits go straight into the shared email holder without trimming; the handlers trim after
    // validation.
    M3FormField(
        label = stringResource(R.string.email_label),
        value = email.value,
        onValueChange = { email.value = it },
        placeholder = stringResource(R.string.email_placeholder),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        enabled = enabled,
    )
}

@Composable
private fun PasswordField(label: Int, value: MutableState<String>, enabled: Boolean, supportingText: String? = null) {
    // Always masked, with no visibility toggle.
    M3FormField(
        label = stringResource(label),
        value = value.value,
        onValueChange = { value.value = it },
        supportingText = supportingText,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = PasswordVisualTransformation(),
        enabled = enabled,
    )
}

@Composable
private fun StatusLine(text: String?, isError: Boolean) {
    // Null text draws nothing, so a step without messages takes no space.
    if (text == null) return
    Text(
        text = text,
        color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun PrimaryButton(label: Int, isLoading: Boolean, onClick: () -> Unit) {
    // Disabled while loading, with the label replaced by a small spinner.
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = !isLoading) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(dimensionResource(R.dimen.icon_size_small)), strokeWidth = 2.dp)
        } else {
            Text(stringResource(label), style = MaterialTheme.typography.labelLarge)
        }
    }
}
