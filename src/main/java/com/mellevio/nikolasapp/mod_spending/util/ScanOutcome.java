/*
 * Models the three results of a scanned receipt as value-like subclasses of one abstract type.
 * Duplicate carries one boolean, Stored carries a receipt that may be null, and Pending is a
 * singleton. Subclasses call super(null), which resolves to the marker constructor and goes on to
 * the private one.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Ergebnis eines gescannten Belegs. */
public abstract class ScanOutcome {
	private ScanOutcome() {
	}

	public static final class Duplicate extends ScanOutcome {
		private final boolean mine;

		@Override
		public String toString() {
			return "Duplicate(mine=" + this.mine + ")";
		}

		@Override
		public int hashCode() {
			return Boolean.hashCode(this.mine);
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Duplicate)) {
				return false;
			}
			// Only mine decides equality and hash, so two Duplicate(true) values are equal.
			return this.mine == ((Duplicate) obj).mine;
		}

		public Duplicate(boolean mine) {
			super(null);
			this.mine = mine;
		}

		public final boolean getMine() {
			return this.mine;
		}
	}

	public static final class Stored extends ScanOutcome {
		private final ReceiptDto receipt;

		@Override
		public String toString() {
			return "Stored(receipt=" + this.receipt + ")";
		}

		@Override
		public int hashCode() {
			// A null receipt hashes to 0. equals compares through Intrinsics.areEqual, which
			// treats two null receipts as equal.
			ReceiptDto receipt = this.receipt;
			if (receipt == null) {
				return 0;
			}
			return receipt.hashCode();
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Stored)) {
				return false;
			}
			return Intrinsics.areEqual(this.receipt, ((Stored) obj).receipt);
		}

		public Stored(ReceiptDto receipt) {
			super(null);
			this.receipt = receipt;
		}

		public final ReceiptDto getReceipt() {
			return this.receipt;
		}
	}

	public static final class Pending extends ScanOutcome {
		public static final Pending INSTANCE = new Pending();

		private Pending() {
			super(null);
		}

		@Override
		public String toString() {
			return "Pending";
		}

		@Override
		public int hashCode() {
			// Every Pending equals every other, so a fixed hash keeps the equals/hashCode
			// contract.
			return 1231861151;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Pending)) {
				return false;
			}
			return true;
		}
	}

	public ScanOutcome(DefaultConstructorMarker marker) {
		this();
	}
}
