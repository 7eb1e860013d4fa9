/*
 * Gson type token for LinkedHashMap<String, ReceiptDto>, so cached receipts deserialize with their
 * generic map type.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

public final class CachedReceiptsType extends TypeToken<LinkedHashMap<String, ReceiptDto>> {
}
