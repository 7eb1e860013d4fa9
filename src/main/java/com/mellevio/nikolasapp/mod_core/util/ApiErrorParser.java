/*
 * Turns an error response into a Result.Error. parseErrorCode pulls a code string out of a JSON
 * body. parseErrorResponse reads an int code and an optional body from the response. It uses the
 * parsed code, or a fallback derived from the int, and attaches a diagnostic tagged
 * DiagnosticLayer.API.
 */
package com.mellevio.nikolasapp.mod_core.util;

import app.calls.s0_2;

import ie.Intrinsics;

import kf.f0_2;

import og.n0_2;

import org.json.JSONObject;

import p2.n_2;

public final class ApiErrorParser {
    public final String parseErrorCode(String str) {
        String errorCode;
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(str);
            // error_code is preferred, and error is read only when error_code is absent. Empty
            // input or any parse exception gives null instead of throwing.
            errorCode = json.optString("error_code", null);
            if (errorCode == null) {
                errorCode = json.optString("error", null);
            }
        } catch (Exception e) {
            errorCode = null;
        }
        return errorCode;
    }

    public final <T> Result parseErrorResponse(n0_2<T> response) {
        Intrinsics.f(response, "response");
        int code = response.a.a0;
        f0_2 errorBody = response.c;
        String errorCode = parseErrorCode(errorBody != null ? errorBody.p() : null);
        if (errorCode == null) {
            errorCode = s0_2.p("error_http_", code);
        }
        return ErrorUtilsKt.withDiagnostic(new Result.Error(errorCode, Integer.valueOf(code), null, 4, null), DiagnosticLayer.API, n_2.c(code, "HTTP ", ": ", errorCode));
    }
}
