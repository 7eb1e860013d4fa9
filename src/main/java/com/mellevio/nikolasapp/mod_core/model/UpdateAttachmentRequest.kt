package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only id is required. action defaults to "update_document" and doc_type to "LINK". Both precision
 * fields default to "day" and the modifier to "NONE", so they hold those values even when no date
 * is set. Every other field defaults to null or 0.
 */
data class UpdateAttachmentRequest(
    @b_2("action")                     val action: String = "update_document",
    @b_2("id")                         val id: Int,
    @b_2("life_event_id")             val life_event_id: Int? = null,
    @b_2("relationship_id")            val relationship_id: Int? = null,
    @b_2("doc_type")                   val doc_type: String = "LINK",
    @b_2("title")                      val title: String? = null,
    @b_2("url")                        val url: String? = null,
    @b_2("params")                     val params: String? = null,
    @b_2("mime_type")                  val mime_type: String? = null,
    @b_2("note")                       val note: String? = null,
    @b_2("doc_date")                   val doc_date: String? = null,
    @b_2("doc_date_precision")         val doc_date_precision: String = "day",
    @b_2("doc_date_modifier")          val doc_date_modifier: String = "NONE",
    @b_2("doc_date_range_end")         val doc_date_range_end: String? = null,
    @b_2("doc_date_range_end_precision") val doc_date_range_end_precision: String = "day",
    @b_2("sort_order")                 val sort_order: Int = 0,
    @b_2("occasion")                   val occasion: String? = null
)
