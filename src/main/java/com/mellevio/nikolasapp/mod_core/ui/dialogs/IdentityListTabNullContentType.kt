/*
 * A content-type function that returns null for every identity item.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

/**
 * 功能：为身份分标签页定义空内容类型。
 */
internal object IdentityListTabNullContentType : (IdentityItem) -> Nothing? {
    override fun invoke(p1: IdentityItem): Nothing? {
        return null
    }
}
