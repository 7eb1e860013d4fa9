/*
 * Encodes and decodes Open Location Codes. decode first reduces the input to one token. Tokens
 * with '+' at index 8 or later go to decodeFull; earlier ones go to recoverNearest, which borrows
 * the missing leading characters from encode of the reference point and then calls decodeFull.
 * Both directions read the same 20-character alphabet, where a character's index is its digit
 * value. Both use fixed-point integers of 25000000 per degree of latitude and 8192000 per degree
 * of longitude.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import com.mellevio.nikolasapp.mod_spending.util.PastedCoordinates.LatLon;

import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Wandelt einen Open-Location-Code ("8FVC9G8F+6X") in Koordinaten — und außerdem zurück.
 * Rein clientseitig und ohne Netz.
 *
 * Ein *verkürzter* Code (ohne voranstehende Ortsangabe) braucht einen Referenzpunkt in der Nähe; er wird
 * bis auf den nächstliegenden passenden Offset um diesen Punkt aufgelöst.
 */
public final class PlusCode {
	public static final PlusCode INSTANCE = new PlusCode();

	private static final Regex WHITESPACE = new Regex("\\s+");
	public static final int $stable = 8;

	private PlusCode() {
	}

	/** Ein eingefügter Code enthält gelegentlich Leerraum oder Satzzeichen; wir nehmen nur das erste Wort,
	 *  und nur wenn es ein "+" enthält. */
	private final String codeToken(String raw) {
		String upperCase = StringsKt.trim(raw).toString().toUpperCase(Locale.ROOT);
		Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
		// Splitting on whitespace runs keeps only "8FVC9G8F+6X," from "8FVC9G8F+6X, near". The
		// trailing comma is cut next, and a word without '+' yields null.
		String firstWord = CollectionsKt.firstOrNull(WHITESPACE.split(upperCase, 0));
		if (firstWord == null) {
			firstWord = "";
		}
		String trimmed = StringsKt.trimEnd(firstWord, ',', ';', '.');
		return StringsKt.contains(trimmed, '+', false) ? trimmed : null;
	}

	/** Entschlüsselt einen *vollständigen* Code (genau 8 Stellen → "+" → mindestens 2 erweiterte Stellen).
	 */
	private final LatLon decodeFull(String code) {
		String digits = digitsOf(code);
		if (digits == null) {
			return null;
		}
		// The start values are -90 and -180 degrees in fixed point. latP and lngP start at 400
		// degrees, so the first division by 20 gives 20 degrees per digit (500000000 / 25000000).
		long lat = -2250000000L;
		long lng = -1474560000L;
		long latP = 10000000000L;
		long lngP = 3276800000L;
		int step = 0;
		while (true) {
			int i = step;
			// Each pass reads one latitude and one longitude character. digitsOf ensures at least
			// ten, so charAt(i + 1) stays in range.
			if (i < Math.min(digits.length(), 10)) {
				latP /= 20;
				lngP /= 20;
				lat += StringsKt.indexOf("23456789CFGHJMPQRVWX", digits.charAt(i), 0, false) * latP;
				lng += StringsKt.indexOf("23456789CFGHJMPQRVWX", digits.charAt(i + 1), 0, false) * lngP;
				step = i + 2;
			} else {
				int gridStep = step;
				while (true) {
					int gridIndex = gridStep;
					// Characters 11 to 15 split a cell into 5 rows and 4 columns. digit / 4 is the
					// row and digit % 4 the column, so 'C' (8) gives row 2, column 0.
					if (gridIndex >= Math.min(digits.length(), 15)) {
						break;
					}
					latP /= 5;
					lngP /= 4;
					int digit = StringsKt.indexOf("23456789CFGHJMPQRVWX", digits.charAt(gridIndex), 0, false);
					lat += (digit / 4) * latP;
					lng += (digit % 4) * lngP;
					gridStep = gridIndex + 1;
				}
				double latitude = (lat + latP / 2.0d) / 25000000.0d;
				double longitude = (lng + lngP / 2.0d) / 8192000.0d;
				if (latitude < -90.0d || latitude > 90.0d || longitude < -180.0d || longitude > 180.0d) {
					return null;
				}
				return new LatLon(latitude, longitude);
			}
		}
	}

	/** Gibt die Stellen eines vollständigen, gültigen Codes ohne "+" (in Großbuchstaben) zurück, sonst null. */
	private final String digitsOf(String code) {
		String upperCase = StringsKt.trim(code).toString().toUpperCase(Locale.ROOT);
		Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
		int plus = StringsKt.indexOf(upperCase, '+', 0, false);
		// Exactly one '+' is accepted, and only at index 8. Any '0' rejects the code.
		if (plus != 8 || StringsKt.indexOf(upperCase, '+', plus + 1, false) >= 0 || StringsKt.contains(upperCase, '0', false)) {
			return null;
		}
		String digits = StringsKt.removeRange(upperCase, plus, plus + 1).toString();
		if (digits.length() < 10 || digits.length() > 15) {
			return null;
		}
		int i = 0;
		while (true) {
			if (i >= digits.length()) {
				if (digits.length() > 10 && digits.length() % 2 != 0 || digits.length() % 2 == 0) {
					return digits;
				}
				return null;
			} else if (StringsKt.indexOf("23456789CFGHJMPQRVWX", digits.charAt(i), 0, false) < 0) {
				return null;
			} else {
				i++;
			}
		}
	}

	/**
	 * Shifts by whole turns into [-180, 180), so 190 becomes -170 and 180 becomes -180.
	 */
	private final double normalizeLongitude(double lon) {
		double shifted = lon;
		while (shifted < -180.0d) {
			shifted += 360.0d;
		}
		while (shifted >= 180.0d) {
			shifted -= 360.0d;
		}
		return shifted;
	}

	/** Entschlüsselt einen *verkürzten* Code bis auf den nächstliegenden passenden Offset zum Referenzpunkt. */
	private final LatLon recoverNearest(String suffix, int plusPos, LatLon referencePoint) {
		LatLon latLon;
		if (referencePoint != null) {
			// shortenBy counts the missing leading characters. With '+' at index 4, four are
			// missing and are taken from the reference point's code. Only 2, 4 or 6 are accepted.
			int shortenBy = 8 - plusPos;
			if (2 <= shortenBy && shortenBy < 7 && shortenBy % 2 == 0) {
				// span is the size in degrees of the area over which the kept characters repeat:
				// 20 when 2 are missing, 1 for 4, and 0.05 for 6.
				double span = 1.0d;
				if (shortenBy == 2) {
					span = 20.0d;
				} else if (shortenBy != 4) {
					span = 0.05d;
				}
				double refLat = RangesKt.coerceIn(referencePoint.getLatitude(), -90.0d, 90.0d);
				if (refLat >= 90.0d) {
					refLat = 89.999999d;
				}
				double refLng = normalizeLongitude(referencePoint.getLongitude());
				String referenceFull = encode(refLat, refLng);
				String referencePrefix = StringsKt.removeRange(referenceFull, 8, 9).toString().substring(0, shortenBy);
				Intrinsics.checkNotNullExpressionValue(referencePrefix, "substring(...)");
				LatLon candidate = decodeFull(referencePrefix + suffix);
				if (candidate == null) {
					return null;
				}
				double halfSpan = span / 2;
				double alat = candidate.getLatitude();
				double alng = candidate.getLongitude();
				// The candidate uses the reference's prefix, so it can lie nearly a whole span
				// from the reference. Moving it one span when it is more than half a span off
				// picks the nearer cell. With reference lat 47.98 and candidate 47.02, 47.48 >
				// 47.02, so the result becomes 48.02. Latitude is not moved past a pole.
				if (refLat + halfSpan < alat && alat - span >= -90.0d) {
					alat -= span;
				} else if (refLat - halfSpan > alat && alat + span <= 90.0d) {
					alat += span;
				}
				if (refLng + halfSpan < alng) {
					alng -= span;
				} else if (refLng - halfSpan > alng) {
					alng += span;
				}
				latLon = new LatLon(alat, alng);
			} else {
				return null;
			}
		} else {
			return null;
		}
		return latLon;
	}

	public final LatLon decode(String code, LatLon referencePoint) {
		LatLon result;
		Intrinsics.checkNotNullParameter(code, "code");
		String token = codeToken(code);
		if (token == null) {
			result = null;
		} else {
			int plus = StringsKt.indexOf(token, '+', 0, false);
			if (plus < 8) {
				result = recoverNearest(token, plus, referencePoint);
			} else {
				result = decodeFull(token);
			}
		}
		return result;
	}

	public final String encode(double latitude, double longitude) {
		double clampedLat = RangesKt.coerceIn(latitude, -90.0d, 90.0d);
		// Exactly 90 is moved just below, which keeps the code inside the northernmost cell.
		if (clampedLat == 90.0d) {
			clampedLat = 89.999999d;
		}
		double normalizedLng = normalizeLongitude(longitude);
		// Scaling and adding the offsets turns degrees into non-negative integers; lat 0 and lng 0
		// become 2250000000 and 1474560000.
		long lat = ((long) Math.floor(clampedLat * 25000000)) + 2250000000L;
		long lng = ((long) Math.floor(normalizedLng * 8192000)) + 1474560000L;
		// Die Rasterstellen abschneiden; kodiert werden nur die fünf Stellenpaare.
		for (int step = 0; step < 5; step++) {
			lat /= 5;
			lng /= 4;
		}
		char[] codeChars = new char[10];
		// Pairs are filled from last to first, using base-20 remainders. For 0, 0 the loop starts
		// from 720000 and 1440000. That gives latitude digits 4,10,0,0,0 and longitude digits
		// 9,0,0,0,0, so the result is "6FG22222+22".
		for (int pair = 4; pair >= 0; pair--) {
			codeChars[(pair * 2) + 1] = "23456789CFGHJMPQRVWX".charAt((int) (lng % 20));
			codeChars[pair * 2] = "23456789CFGHJMPQRVWX".charAt((int) (lat % 20));
			lat /= 20;
			lng /= 20;
		}
		String full = StringsKt.take(new String(codeChars), 10);
		String head = full.substring(0, 8);
		Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
		String tail = full.substring(8);
		Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
		return head + "+" + tail;
	}
}
