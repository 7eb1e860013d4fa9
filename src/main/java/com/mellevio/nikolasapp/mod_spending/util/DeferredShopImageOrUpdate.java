/*
 * Holds a shop id with either a string or a ShopUpdateResponse, and puts off building the matching
 * repository message until invoke.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import com.mellevio.nikolasapp.mod_core.model.ShopUpdateResponse;

import he.Function0;

/** Verzögert ausgewerteter Aufruf zu einem Laden; classId wählt Bild-Löschen oder Aktualisieren. */
public final class DeferredShopImageOrUpdate implements Function0 {
	public final int classId;
	public final int shopId;
	public final Object argument;

	@Override
	public final Object invoke() {
		int classId = this.classId;
		int shopId = this.shopId;
		Object argument = this.argument;
		// classId 0 sends the string to the delete-image builder, and any other value sends the
		// response to the update builder.
		switch (classId) {
			case 0:
				return SpendingDBaseRepository$deleteShopImage$2.deleteShopImageMessage(shopId, (String) argument);
			default:
				return SpendingDBaseRepository$updateShop$2.updateShopMessage(shopId, (ShopUpdateResponse) argument);
		}
	}

	/**
	 * The two constructors differ by parameter order, and each fixes classId, so the stored
	 * argument matches the cast that invoke applies.
	 */
	public DeferredShopImageOrUpdate(String argument, int shopId) {
		super();
		this.classId = 0;
		this.argument = argument;
		this.shopId = shopId;
	}

	public DeferredShopImageOrUpdate(int shopId, ShopUpdateResponse response) {
		super();
		this.classId = 1;
		this.shopId = shopId;
		this.argument = response;
	}
}
