package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request to create a document attachment.
 *
 * @property action Fixed action identifier. Defaults to "create_document".
 * @property person_id Required person ID.
 * @property life_event_id Optional event ID to link the document to.
 * @property relationship_id Optional relationship ID to link the document to.
 * @property doc_type Document source type. Defaults to "LINK".
 * @property title Optional title of the document.
 * @property url Optional resource URL or identifier.
 * @property params Optional source parameters.
 * @property mime_type Optional MIME type.
 * @property note Optional description or note.
 * @property doc_date Optional document date.
 * @property doc_date_precision Precision of the document date. Defaults to "day".
 * @property doc_date_modifier Modifier of the document date. Defaults to "NONE".
 * @property doc_date_range_end Optional end of a date range.
 * @property doc_date_range_end_precision Precision of the range end. Defaults to "day".
 * @property sort_order Display order. Defaults to 0.
 * @property occasion Optional occasion label.
 */
data class CreateAttachmentRequest(
    @SerializedName("action") val action: String = "create_document",
    @SerializedName("person_id") val person_id: Int,
    @SerializedName("life_event_id") val life_event_id: Int? = null,
    @SerializedName("relationship_id") val relationship_id: Int? = null,
    @SerializedName("doc_type") val doc_type: String = "LINK",
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("params") val params: String? = null,
    @SerializedName("mime_type") val mime_type: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("doc_date") val doc_date: String? = null,
    @SerializedName("doc_date_precision") val doc_date_precision: String = "day",
    @SerializedName("doc_date_modifier") val doc_date_modifier: String = "NONE",
    @SerializedName("doc_date_range_end") val doc_date_range_end: String? = null,
    @SerializedName("doc_date_range_end_precision") val doc_date_range_end_precision: String = "day",
    @SerializedName("sort_order") val sort_order: Int = 0,
    @SerializedName("occasion") val occasion: String? = null,
)
