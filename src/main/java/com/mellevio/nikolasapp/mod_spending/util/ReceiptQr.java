package com.mellevio.nikolasapp.mod_spending.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Packt den rohen QR-Inhalt eines Belegs aus. Reine Extraktion, ohne Netz und ohne Kryptografie.
 *
 * Der kodierte Beleg-Wert steht unter dem Parameter "vl" — wir extrahieren ihn. Eine Webadresse *ohne*
 * "vl=" lehnen wir ab; roher Inhalt ohne URL (ab 40 Zeichen) kommt unverändert zurück.
 */
public final class ReceiptQr {
	public static final ReceiptQr INSTANCE = new ReceiptQr();

	private ReceiptQr() {
	}

	/** Gibt den kodierten "vl="-Wert eines Beleg-QR zurück oder null, wenn es keiner zu sein scheint. */
	public static String extractVl(String rawText) {
		// Both null and blank input give null.
		String raw;
		String text;
		if (rawText == null) {
			raw = null;
		} else {
			raw = StringsKt.trim(rawText).toString();
		}
		if (raw == null) {
			text = "";
		} else {
			text = raw;
		}
		if (text.length() == 0) {
			return null;
		}
		// Only the first "vl=" counts. Its value is cut at the next "&", and an empty value gives
		// null.
		int vlIndex = StringsKt.indexOf(text, "vl=", 0, true);
		if (vlIndex >= 0) {
			String substring = text.substring(vlIndex + 3);
			Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
			String vl = StringsKt.substringBefore(substring, '&', substring);
			if (vl.length() == 0) {
				return null;
			}
			return vl;
		} else if (StringsKt.contains(text, "://", false)) {
			return null;
		} else {
			// Raw content without a URL must be at least 40 characters long.
			if (text.length() >= 40) {
				return text;
			}
			return null;
		}
	}
}
