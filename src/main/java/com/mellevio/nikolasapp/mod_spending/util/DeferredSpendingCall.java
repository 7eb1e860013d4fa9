/*
 * Puts off building one of two repository messages. One is the articles message for a response
 * plus a string; the other is the shop-image upload message for two strings. The constructor used
 * sets classId, and invoke switches on it.
 */
package com.mellevio.nikolasapp.mod_spending.util;

import com.mellevio.nikolasapp.mod_core.model.ArticlesResponse;

import he.Function0;

/** Verzögert ausgewerteter Aufruf; classId wählt, welcher Lambda-Rumpf läuft. */
public final class DeferredSpendingCall implements Function0 {
	public final int classId;
	public final Object block;
	public final String argument;

	@Override
	public final Object invoke() {
		int classId = this.classId;
		Object block = this.block;
		String argument = this.argument;
		switch (classId) {
			case 0:
				return SpendingDBaseRepository$articles$2.articlesMessage((ArticlesResponse) block, argument);
			default:
				{
					// Here block holds the constructor's second string; it becomes the builder's
					// second parameter, after argument.
					String text = (String) block;
					return SpendingDBaseRepository$uploadShopImage$2.uploadShopImageMessage(argument, text);
				}
		}
	}

	public DeferredSpendingCall(ArticlesResponse response, String argument) {
		super();
		this.classId = 0;
		this.block = response;
		this.argument = argument;
	}

	public DeferredSpendingCall(String argument, String block) {
		super();
		this.classId = 1;
		this.argument = argument;
		this.block = block;
	}
}
