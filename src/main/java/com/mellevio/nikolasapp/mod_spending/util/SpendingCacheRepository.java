/*
 * Keeps receipts and the shop list in one private SharedPreferences file as Gson JSON, tagged with
 * the user id that last wrote them. Each read first calls belongsToOwner, which wipes the whole
 * file when a different user id asks. Each write puts owner_user_id and the data through one
 * editor. The static builders produce the log texts that the lambdas hand to debug.log.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;
import com.mellevio.nikolasapp.mod_core.model.ShopDto;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Offline-Cache für die Ausgaben-App: Belege + Ladenliste lokal in SharedPreferences
 * (JSON über Gson). Der Cache ist pro Konto versiegelt (owner_user_id): fragt ein anderes
 * Konto an, wird er verworfen.
 */
public final class SpendingCacheRepository {
	public static final Companion Companion = new Companion(null);
	public static final int $stable = 8;
	private final DebugLogger debug;
	private final SharedPreferences prefs;
	private final Gson gson = new Gson();

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}

	/**
	 * Builders for the log texts below, public so other classes can produce them.
	 */
	public static String ownerMismatchMessage(int ownerId, int userId) {
		return "Cache gehört Konto " + ownerId + ", angefragt " + userId + " — verworfen";
	}

	public static String receiptCachedMessage(ReceiptDto receipt, LinkedHashMap receipts) {
		return "Beleg " + receipt.getId() + " gecacht (" + receipts.size() + " im Cache)";
	}

	public static String shopsCachedMessage(List shops) {
		return "Ladenliste gecacht: " + shops.size();
	}

	public static String clearAllCachesMessage() {
		return "Alle Ausgaben-Caches geleert";
	}

	public static String cachedReceiptMessage(int receiptId) {
		return "Beleg " + receiptId + " aus dem Cache";
	}

	public static String cachedShopsExpiredMessage() {
		return "Ladenliste im Cache abgelaufen";
	}

	public static String cachedShopsLoadedMessage(List shops) {
		return "Ladenliste aus dem Cache: " + shops.size();
	}

	public static String invalidateReceiptListMessage() {
		return "Belegliste im Cache verworfen";
	}

	public SpendingCacheRepository(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(SpendingCacheRepository.class));
		// All keys of this repository live in "spending_cache".
		SharedPreferences sharedPreferences = context.getSharedPreferences("spending_cache", Context.MODE_PRIVATE);
		Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
		this.prefs = sharedPreferences;
	}

	private final LinkedHashMap<String, ReceiptDto> readReceipts() {
		try {
			// A missing key, a JSON null and any parse exception all give an empty mutable map, so
			// callers can add to the result directly.
			String json = this.prefs.getString("cached_receipts", null);
			if (json == null) {
				return new LinkedHashMap<>();
			}
			// The TypeToken subclass keeps the generic map type at runtime; a class literal would
			// lose it.
			Type type = new CachedReceiptsType().getType();
			LinkedHashMap<String, ReceiptDto> receipts = this.gson.fromJson(json, type);
			return receipts == null ? new LinkedHashMap<>() : receipts;
		} catch (Exception e) {
			this.debug.error("Belege im Cache unlesbar: " + e.getMessage(), e);
			return new LinkedHashMap<>();
		}
	}

	/** Prüft, ob der Cache diesem Konto gehört; gehört er einem anderen, wird er verworfen. */
	private final boolean belongsToOwner(int userId) {
		int ownerId = this.prefs.getInt("owner_user_id", 0);
		// 0 is the default when owner_user_id is absent, so nothing is cached yet. That case is
		// not a mismatch and clears nothing.
		if (ownerId == 0) {
			return false;
		}
		if (ownerId == userId) {
			return true;
		}
		this.debug.log(1, () -> ownerMismatchMessage(ownerId, userId));
		// A different account wipes the whole file, owner_user_id included, so the next write
		// starts fresh for the new user.
		clearAllCaches();
		return false;
	}

	public final void cacheShops(int userId, List<ShopDto> shops) {
		Intrinsics.checkNotNullParameter(shops, "shops");
		try {
			// Owner, JSON and timestamp go through one editor, so apply stores them together.
			// apply updates memory at once and writes to disk in the background.
			this.prefs.edit().putInt("owner_user_id", userId).putString("cached_shops", this.gson.toJson(shops))
					.putLong("shops_last_sync", System.currentTimeMillis()).apply();
			this.debug.log(3, () -> shopsCachedMessage(shops));
		} catch (Exception e) {
			this.debug.error("Ladenliste konnte nicht gecacht werden: " + e.getMessage(), e);
		}
	}

	public final List<ShopDto> getCachedShops(int userId) {
		// belongsToOwner runs first, so a foreign cache is wiped before the age check. A missing
		// shops_last_sync reads as 0 and counts as expired.
		if (belongsToOwner(userId)) {
			// Die gecachte Ladenliste gilt fünf Minuten.
			if (System.currentTimeMillis() - this.prefs.getLong("shops_last_sync", 0) > 300000) {
				this.debug.log(3, () -> cachedShopsExpiredMessage());
				return null;
			}
			try {
				String json = this.prefs.getString("cached_shops", null);
				if (json != null) {
					Type type = new CachedShopsType().getType();
					List<ShopDto> shops = this.gson.fromJson(json, type);
					if (shops != null) {
						this.debug.log(3, () -> cachedShopsLoadedMessage(shops));
						return shops;
					}
				}
			} catch (Exception e) {
				this.debug.error("Ladenliste im Cache unlesbar: " + e.getMessage(), e);
				return null;
			}
		}
		// Null covers several cases: a foreign or empty cache, an expired list, a missing or null
		// JSON value, and a parse failure. Callers cannot tell these apart.
		return null;
	}

	public final void invalidateReceiptList() {
		// Besides the receipt-list keys, this drops the shop list and its timestamp. It keeps
		// cached_receipts and owner_user_id.
		this.prefs.edit().remove("cached_receipt_list").remove("receipt_list_last_sync").remove("cached_shops")
				.remove("shops_last_sync").apply();
		this.debug.log(2, () -> invalidateReceiptListMessage());
	}

	public final void cacheReceipt(int userId, ReceiptDto receipt) {
		Intrinsics.checkNotNullParameter(receipt, "receipt");
		try {
			// For a foreign or empty cache the map starts empty, so the write below replaces any
			// earlier cached_receipts completely.
			LinkedHashMap<String, ReceiptDto> receipts = belongsToOwner(userId) ? readReceipts() : new LinkedHashMap<>();
			// Removing before put moves an already cached receipt to the end of insertion order.
			// put alone would keep its old position, and it would be evicted first.
			receipts.remove(String.valueOf(receipt.getId()));
			receipts.put(String.valueOf(receipt.getId()), receipt);
			// Höchstens 50 Belege; der älteste fällt zuerst heraus.
			while (receipts.size() > 50) {
				// The first key is the least recently cached receipt. With 50 stored plus one new
				// there are 51, and one removal brings it back to 50.
				String first = CollectionsKt.first(receipts.keySet());
				receipts.remove(first);
			}
			this.prefs.edit().putInt("owner_user_id", userId).putString("cached_receipts", this.gson.toJson(receipts)).apply();
			this.debug.log(3, () -> receiptCachedMessage(receipt, receipts));
		} catch (Exception e) {
			this.debug.error("Beleg konnte nicht gecacht werden: " + e.getMessage(), e);
		}
	}

	public final ReceiptDto getCachedReceipt(int userId, int receiptId) {
		if (belongsToOwner(userId)) {
			// Each lookup parses the whole receipts JSON again; no copy is held in memory.
			ReceiptDto receiptDto = readReceipts().get(String.valueOf(receiptId));
			if (receiptDto != null) {
				this.debug.log(3, () -> cachedReceiptMessage(receiptId));
				return receiptDto;
			}
		}
		return null;
	}

	public final void clearAllCaches() {
		// clear removes every key in the file, owner_user_id included, so belongsToOwner reads 0
		// afterwards.
		this.prefs.edit().clear().apply();
		this.debug.log(1, () -> clearAllCachesMessage());
	}
}
