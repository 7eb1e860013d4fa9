/*
 * Gson type token for List<? extends ShopDto>, keeping the element type when cached shops are
 * read.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class CachedShopsType extends TypeToken<List<? extends ShopDto>> {
}
