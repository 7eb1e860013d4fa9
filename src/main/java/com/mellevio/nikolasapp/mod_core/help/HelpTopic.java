/*
 * Holds one help topic as an immutable value: id, category, sort position, title, body, an
 * optional video link, version and language. The constructor passes every string except youtubeUrl
 * to Intrinsics.f with its parameter name before storing it. equals and hashCode cover all eight
 * fields, so topics that differ only in language or version are distinct.
 */
package com.mellevio.nikolasapp.mod_core.help;

import a4.ErrorLog;

import app.calls.MiscUtils;

import ie.Intrinsics;

import p2.TemplateFormatter;

import u.IntToStringBuilders;

/**
 * HelpTopic
 *
 * Domain model representing a single help topic with all content properties.
 */
public final class HelpTopic {

    private final String topicId;
    private final String category;
    private final int sortOrder;
    private final String title;
    private final String body;
    /**
     * Not passed to Intrinsics.f, unlike the other strings, so it can be null; hashCode counts a
     * null link as 0.
     */
    private final String youtubeUrl;
    private final int version;
    private final String lang;

    public HelpTopic(String topicId, String category, int sortOrder, String title, String body, String youtubeUrl, int version, String lang) {
        Intrinsics.f(topicId, "topicId");
        Intrinsics.f(category, "category");
        Intrinsics.f(title, "title");
        Intrinsics.f(body, "body");
        Intrinsics.f(lang, "lang");
        this.topicId = topicId;
        this.category = category;
        this.sortOrder = sortOrder;
        this.title = title;
        this.body = body;
        this.youtubeUrl = youtubeUrl;
        this.version = version;
        this.lang = lang;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; int
     * fields are compared with !=, strings through Intrinsics.b. A non-HelpTopic, including null,
     * fails the instanceof test and gives false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HelpTopic)) {
            return false;
        }
        HelpTopic other = (HelpTopic) o;
        if (!Intrinsics.b(this.topicId, other.topicId)) {
            return false;
        }
        if (!Intrinsics.b(this.category, other.category)) {
            return false;
        }
        if (this.sortOrder != other.sortOrder) {
            return false;
        }
        if (!Intrinsics.b(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.b(this.body, other.body)) {
            return false;
        }
        if (!Intrinsics.b(this.youtubeUrl, other.youtubeUrl)) {
            return false;
        }
        if (this.version != other.version) {
            return false;
        }
        if (!Intrinsics.b(this.lang, other.lang)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the body.
     *
     * @return Body content.
     */
    public final String getBody() {
        return this.body;
    }

    /**
     * Returns the title.
     *
     * @return Title content.
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the version.
     *
     * @return Version number.
     */
    public final int getVersion() {
        return this.version;
    }

    /**
     * Returns the YouTube URL, or null.
     *
     * @return YouTube URL or null.
     */
    public final String getYoutubeUrl() {
        return this.youtubeUrl;
    }

    /**
     * Folds the fields in declaration order into a running value with multiplier 31, using
     * TemplateFormatter.hashCombineString for strings and MiscUtils.hashCombineInt for ints.
     */
    public int hashCode() {
        int categoryHash = TemplateFormatter.hashCombineString(this.topicId.hashCode() * 31, 31, this.category);
        int bodyHash = TemplateFormatter.hashCombineString(TemplateFormatter.hashCombineString(MiscUtils.hashCombineInt(this.sortOrder, categoryHash, 31), 31, this.title), 31, this.body);
        String youtubeUrl = this.youtubeUrl;
        // A null youtubeUrl adds 0 before the product with 31, so a topic without a video still
        // hashes instead of throwing.
        int youtubeHash = (bodyHash + (youtubeUrl == null ? 0 : youtubeUrl.hashCode())) * 31;
        int versionHash = MiscUtils.hashCombineInt(this.version, youtubeHash, 31);
        // lang is added last with no further multiply by 31, ending the chain.
        return this.lang.hashCode() + versionHash;
    }

    public String toString() {
        String topicId = this.topicId;
        String category = this.category;
        int sortOrder = this.sortOrder;
        String title = this.title;
        String body = this.body;
        String youtubeUrl = this.youtubeUrl;
        int version = this.version;
        String lang = this.lang;
        // The text follows field order with each label before its value, for example
        // HelpTopic(topicId=..., category=..., sortOrder=..., and so on through lang=...).
        StringBuilder builder = IntToStringBuilders.builderOf("HelpTopic(topicId=", topicId, ", category=", category, ", sortOrder=");
        ErrorLog.appendFields(sortOrder, ", title=", title, ", body=", builder);
        TemplateFormatter.appendStrings(builder, body, ", youtubeUrl=", youtubeUrl, ", version=");
        builder.append(version);
        builder.append(", lang=");
        builder.append(lang);
        builder.append(")");
        return builder.toString();
    }

}
