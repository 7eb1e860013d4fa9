package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

// Maps an item index to the content type of the item at that position.
class IndexedItemContent(
    private val contentType: (element: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must fall within items, the same list the lazy list shows.
        return contentType(items[index])
    }
}
