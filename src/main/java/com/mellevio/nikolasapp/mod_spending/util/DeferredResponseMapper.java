/*
 * Pairs a server response with a numeric selector so that building the matching repository message
 * waits until invoke runs. The constructor only stores the pair. invoke casts the stored argument
 * to the response type chosen by classId and hands it to one static message builder on the
 * repository classes.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import com.mellevio.nikolasapp.mod_core.model.ClaimGrantResponse;
import com.mellevio.nikolasapp.mod_core.model.CreateGrantResponse;
import com.mellevio.nikolasapp.mod_core.model.MyRolesResponse;
import com.mellevio.nikolasapp.mod_core.model.NearbyShopsResponse;
import com.mellevio.nikolasapp.mod_core.model.ReceiptScanResponse;
import com.mellevio.nikolasapp.mod_core.model.RedeemResponse;
import com.mellevio.nikolasapp.mod_core.model.ShopListResponse;
import com.mellevio.nikolasapp.mod_core.model.TimelineResponse;

import he.Function0;

/** Verzögert ausgewerteter Aufruf auf einer Server-Antwort; classId wählt den Antworttyp. */
public final class DeferredResponseMapper implements Function0 {
	public final int classId;
	public final Object argument;

	@Override
	public final Object invoke() {
		int classId = this.classId;
		Object argument = this.argument;
		// Cases 0 to 6 pick claim-grant, create-grant, roles, redeem, scan, shop list and nearby
		// shops. Every other value, negatives included, falls to the timeline builder. A classId
		// that does not fit the argument's type throws ClassCastException here, not at
		// construction.
		switch (classId) {
			case 0:
				return SpendingDBaseRepository$claimGrant$2.claimGrantMessage((ClaimGrantResponse) argument);
			case 1:
				return SpendingDBaseRepository$createGrant$2.createGrantMessage((CreateGrantResponse) argument);
			case 2:
				return SpendingDBaseRepository$myRoles$2.myRolesMessage((MyRolesResponse) argument);
			case 3:
				return SpendingDBaseRepository$redeem$2.redeemMessage((RedeemResponse) argument);
			case 4:
				return SpendingDBaseRepository$scan$2.scanMessage((ReceiptScanResponse) argument);
			case 5:
				return SpendingDBaseRepository$shops$2.shopsMessage((ShopListResponse) argument);
			case 6:
				return SpendingDBaseRepository$shopsNearby$2.shopsNearbyMessage((NearbyShopsResponse) argument);
			default:
				return SpendingDBaseRepository$timeline$2.timelineMessage((TimelineResponse) argument);
		}
	}

	public DeferredResponseMapper(int classId, Object argument) {
		this.classId = classId;
		this.argument = argument;
	}
}
