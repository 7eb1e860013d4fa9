/*
 * Describes the JSON body for updating an existing document record, with each property written
 * under the snake_case key given in its Gson annotation.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only id must be supplied; action, doc_type, both precisions, the modifier and sort_order have
 * non-null defaults and so are always serialized, while optional fields left null are dropped by
 * Gson unless it is set to serialize nulls. The range end has its own precision, separate from
 * that of doc_date.
 */
data class UpdateAttachmentRequest(
    @SerializedName("action")                     val action: String = "update_document",
    @SerializedName("id")                         val id: Int,
    @SerializedName("life_event_id")             val life_event_id: Int? = null,
    @SerializedName("relationship_id")            val relationship_id: Int? = null,
    @SerializedName("doc_type")                   val doc_type: String = "LINK",
    @SerializedName("title")                      val title: String? = null,
    @SerializedName("url")                        val url: String? = null,
    @SerializedName("params")                     val params: String? = null,
    @SerializedName("mime_type")                  val mime_type: String? = null,
    @SerializedName("note")                       val note: String? = null,
    @SerializedName("doc_date")                   val doc_date: String? = null,
    @SerializedName("doc_date_precision")         val doc_date_precision: String = "day",
    @SerializedName("doc_date_modifier")          val doc_date_modifier: String = "NONE",
    @SerializedName("doc_date_range_end")         val doc_date_range_end: String? = null,
    @SerializedName("doc_date_range_end_precision") val doc_date_range_end_precision: String = "day",
    @SerializedName("sort_order")                 val sort_order: Int = 0,
    @SerializedName("occasion")                   val occasion: String? = null
)
