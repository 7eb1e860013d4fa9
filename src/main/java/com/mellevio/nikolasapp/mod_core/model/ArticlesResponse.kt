/*
 * Gson-mapped reply to an article listing: a success flag, the ArticleDto rows, paging values and
 * an optional error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys keep them, e.g. windowDays becomes 7.
 */
data class ArticlesResponse(
    @SerializedName("success")     val success: Boolean = false,
    @SerializedName("articles")    val articles: List<ArticleDto> = emptyList(),
    @SerializedName("window_days") val windowDays: Int = 7,
    @SerializedName("limit")       val limit: Int = 0,
    @SerializedName("offset")      val offset: Int = 0,
    @SerializedName("error_code")  val errorCode: String? = null
)
