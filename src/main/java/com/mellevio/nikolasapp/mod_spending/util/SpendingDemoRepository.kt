package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Repository der Ausgaben für den Demo-Modus.
 *
 * Im Demo-Modus gibt es keine Läden und keine Belege: es wird eine leere
 * Liste bzw. kein Beleg geliefert.
 */
class SpendingDemoRepository {

  private val debug = DebugLogger(SpendingDemoRepository::class)


  /**
   * Scannt im Demo-Modus nichts ein. Erreichbar sein sollte diese Stelle gar
   * nicht; wird sie doch ausgelöst, wird ein Fehler protokolliert und
   * zurückgegeben.
   */
  fun scan(): Result<Nothing> {
    debug.error("Scan im Demo-Modus — die Ausgaben-Oberfläche sollte hier nicht erreichbar sein")
    // The error is returned rather than thrown, so callers get a Result either way.
    return Result.Error("error_unexpected")
  }


  /** Läden gibt es im Demo-Modus nicht. */
  fun getShops(): List<ShopDto> {
    debug.log(2) { "Demo-Modus: keine Läden" }
    return emptyList()
  }

  /**
   * The shopId is only logged, and the result is null for every ID, so callers must handle a
   * missing receipt.
   */
  fun getReceipt(shopId: Int): ReceiptDto? {
    debug.log(2) { "Demo-Modus: Beleg $shopId gibt es nicht" }
    return null
  }
}
