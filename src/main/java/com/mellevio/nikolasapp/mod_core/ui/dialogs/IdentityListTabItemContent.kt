/*
 * Draws one lazy-list row by index: it looks up the item in items and renders it with
 * IdentityListItem, passing the selection callback through.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 功能：为身份分标签页定义单个条目的内容。
 */
private class IdentityListTabItemContent(
    private val items: List<IdentityItem>,
    private val onIdentitySelected: (identity: IdentityItem) -> Unit
) {
    /**
     * 功能：组合 并 显示 组合身份列表标签项内容。
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        IdentityListItem(item, onIdentitySelected)
    }
}
