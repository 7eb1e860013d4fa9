/*
 * Maps a list index to the content type that contentType gives the item at that position.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

/**
 * 功能：为身份分标签页定义按索引获取的内容类型。
 */
private class IdentityListTabContentTypeAt(
    private val contentType: (IdentityItem) -> Any?,
    private val items: List<IdentityItem>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
