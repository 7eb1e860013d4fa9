/*
 * Turns pasted text into a latitude/longitude pair, or null. parse first asks PlusCode to decode
 * the text, passing the optional reference point for shortened codes. Only when that gives nothing
 * does it try a plain "lat, lon" match. The nested LatLon is an immutable value class that both
 * paths return.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Interpretiert eine eingefügte Koordinaten-Zeile — Open-Location-Code ("8FVC9G8F+6X") oder schlicht
 * "48.21, 16.37". Liegt kein gültiges Koordinaten-Paar darin, kommt null zurück.
 */
public final class PastedCoordinates {
	public static final PastedCoordinates INSTANCE = new PastedCoordinates();

	/** "48.2082,16.3738" / "48.2082, 16.3738" — ein Paar, klar abgegrenzt, ohne Rauschen dahinter. */
	private static final Regex PATTERN = new Regex("^[^\\d+-]*(-?\\d{1,3}(?:\\.\\d+)?)\\s*,\\s*(-?\\d{1,3}(?:\\.\\d+)?)\\s*$");
	public static final int $stable = 8;

	private PastedCoordinates() {
	}

	public final LatLon parse(String text, LatLon referencePoint) {
		Intrinsics.checkNotNullParameter(text, "text");
		LatLon decoded = PlusCode.INSTANCE.decode(text, referencePoint);
		if (decoded != null) {
			return decoded;
		}
		// The pattern allows leading text without digits, '+' or '-', such as "Pos: 48.2, 16.3",
		// but only whitespace after the second number. Each number has at most three integer
		// digits, so "1000, 5" fails here, while "200, 10" matches and is then rejected by the
		// range check.
		MatchResult matchResult = PATTERN.find(text, 0);
		if (matchResult == null) {
			return null;
		}
		Double parsedLat = StringsKt.toDoubleOrNull(matchResult.getGroupValues().get(1));
		if (parsedLat == null) {
			return null;
		}
		double lat = parsedLat;
		Double parsedLon = StringsKt.toDoubleOrNull(matchResult.getGroupValues().get(2));
		if (parsedLon == null) {
			return null;
		}
		double lon = parsedLon;
		// Außerhalb des Wertebereichs oder genau 0,0 gilt nicht als Koordinate.
		if (lat < -90.0d || lat > 90.0d || lon < -180.0d || lon > 180.0d || (lat == 0.0d && lon == 0.0d)) {
			return null;
		}
		return new LatLon(lat, lon);
	}

	public static final class LatLon {
		private final double latitude;
		private final double longitude;

		@Override
		public String toString() {
			return "LatLon(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
		}

		@Override
		public int hashCode() {
			return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof LatLon)) {
				return false;
			}
			LatLon latLon = (LatLon) obj;
			// Double.compare treats NaN as equal to itself and keeps 0.0 and -0.0 apart, which
			// matches what Double.hashCode gives.
			if (Double.compare(this.latitude, latLon.latitude) != 0) {
				return false;
			}
			return Double.compare(this.longitude, latLon.longitude) == 0;
		}

		public LatLon(double latitude, double longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}

		public final double getLatitude() {
			return this.latitude;
		}

		public final double getLongitude() {
			return this.longitude;
		}
	}
}
