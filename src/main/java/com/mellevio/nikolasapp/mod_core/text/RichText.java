/*
 * Converts user-entered text into display HTML. The input is first escaped in full. A small
 * allow-list of tags is then turned back into markup, and http or https links are restored or
 * created. Last, newlines become <br> and <p>. toDisplayHtml runs these steps in order, and
 * linkifyBareUrls depends on restoreAnchors having already written anchors in the exact form that
 * ANCHOR_REGION matches.
 */
package com.mellevio.nikolasapp.mod_core.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

/** HTML text helpers for anchors, block tags, plain text, and safe linkification. */
public final class RichText {
    public static final RichText INSTANCE = new RichText();

    /**
     * Matches the escaped form of an allowed tag, with an optional leading slash for closing tags
     * and an optional trailing slash, such as "&lt;/em&gt;" or "&lt;br/&gt;".
     */
    private static final Regex SIMPLE_TAG = new Regex("&lt;(/?)(b|strong|i|em|p|br|ul|ol|li)\\s*/?&gt;", RegexOption.IGNORE_CASE);
    /**
     * Quotes around the href value are optional and the capture is lazy, so it ends at the first
     * optional quote, whitespace or slash before the escaped ">".
     */
    private static final Regex ANCHOR_OPEN = new Regex("&lt;a\\s+href\\s*=\\s*(?:\"|')?([\\s\\S]+?)(?:\"|')?\\s*/?&gt;", RegexOption.IGNORE_CASE);
    private static final Regex ANCHOR_CLOSE = new Regex("&lt;/a\\s*&gt;", RegexOption.IGNORE_CASE);
    /**
     * Allows only http or https with no whitespace, quotes or angle brackets, so the value cannot
     * end the href attribute it is placed in.
     */
    private static final Regex SAFE_URL = new Regex("^https?://[^\\s\"'<>]+$");
    private static final Regex ANCHOR_REGION = new Regex("<a href=\"[^\"]*\">[\\s\\S]*?</a>");
    private static final Regex BARE_URL = new Regex("https?://(?:(?!&[lg]t;)[^\\s<])+");
    private static final Regex BLOCK_TAG = new Regex("<(p|ul|ol|li)>", RegexOption.IGNORE_CASE);
    /**
     * Together with the next pattern, this removes the newlines and whitespace next to block tags,
     * so they are not later turned into <br>.
     */
    private static final Regex NEWLINE_BEFORE_BLOCK = new Regex("\\s*\\n\\s*(</?(?:p|ul|ol|li)>)", RegexOption.IGNORE_CASE);
    private static final Regex NEWLINE_AFTER_BLOCK = new Regex("(</?(?:p|ul|ol|li)>)\\s*\\n\\s*", RegexOption.IGNORE_CASE);
    private static final Regex BLANK_LINE = new Regex("\\n[ \\t]*\\n");

    private RichText() {
    }

    public boolean isEmpty(String html) {
        return html == null || StringsKt.isBlank(html);
    }

    public String toDisplayHtml(String html) {
        if (html == null || StringsKt.isBlank(html)) {
            return "";
        }
        String normalized = html.replace("\r\n", "\n").replace("\r", "\n");
        // "&" must be escaped first; otherwise the "&lt;" produced next would turn into
        // "&amp;lt;". From here on, any markup in the input is plain text.
        String escaped = StringsKt.trim(normalized).toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;");
        String withAnchors = restoreAnchors(escaped);
        // Group 1 is "/" or empty and group 2 is the tag name, so "&lt;BR /&gt;" becomes "<br>"
        // and the self-closing slash is dropped.
        String withTags = SIMPLE_TAG.replace(withAnchors, match -> {
            List<String> groups = match.getGroupValues();
            return "<" + groups.get(1) + groups.get(2).toLowerCase(Locale.ROOT) + ">";
        });
        // Runs after the anchors are restored, so linkifyBareUrls can skip them instead of
        // wrapping their URLs a second time.
        String linkified = linkifyBareUrls(withTags);
        return applyLineStructure(linkified);
    }

    private String applyLineStructure(String html) {
        // Text that already has an opening p, ul, ol or li tag keeps its own structure, and only
        // its other newlines become <br>: "<p>a\nb</p>" gives "<p>a<br>b</p>".
        if (BLOCK_TAG.containsMatchIn(html)) {
            String trimmedBefore = NEWLINE_BEFORE_BLOCK.replace(html, "$1");
            return NEWLINE_AFTER_BLOCK.replace(trimmedBefore, "$1").replace("\n", "<br>");
        }
        // Without block tags, blank lines split paragraphs and blank blocks are dropped:
        // "a\n\nb\nc" gives "<p>a</p><p>b<br>c</p>".
        List<String> blocks = new ArrayList<>();
        for (String block : BLANK_LINE.split(html, 0)) {
            if (!StringsKt.isBlank(block)) {
                blocks.add(block);
            }
        }
        return CollectionsKt.joinToString(blocks,
            "",
            "",
            "",
            -1,
            "...",
            block -> "<p>" + StringsKt.trim(block).toString().replace("\n", "<br>") + "</p>");
    }

    private String linkifyBareUrls(String html) {
        StringBuilder sb = new StringBuilder();
        int segmentStart = 0;
        // Existing anchors are copied as they are; only the text between them is linkified.
        Iterator<MatchResult> it = ANCHOR_REGION.findAll(html, 0).iterator();
        while (it.hasNext()) {
            MatchResult match = it.next();
            String segment = html.substring(segmentStart, match.getRange().getFirst());
            sb.append(linkifySegment(segment));
            sb.append(match.getValue());
            // The range end is inclusive, so the next segment starts one past it.
            segmentStart = match.getRange().getLast() + 1;
        }
        String tail = html.substring(segmentStart);
        sb.append(linkifySegment(tail));
        return sb.toString();
    }

    private String linkifySegment(String raw) {
        return BARE_URL.replace(raw, RichText::linkifyMatch);
    }

    private static CharSequence linkifyMatch(MatchResult match) {
        String value = match.getValue();
        // Trailing punctuation stays outside the link.
        int end = value.length();
        while (end > 0 && ".,;:!?)\u201c\u201d\"".indexOf(value.charAt(end - 1)) >= 0) {
            end--;
        }
        String url = value.substring(0, end);
        String rest = value.substring(url.length());
        // A match that still fails SAFE_URL, such as one containing a quote, stays as plain text.
        return SAFE_URL.matches(url) ? "<a href=\"" + url + "\">" + url + "</a>" + rest : value;
    }

    private String restoreAnchors(String html) {
        String withOpenTags = ANCHOR_OPEN.replace(html, match -> {
            String url = StringsKt.trim(match.getGroupValues().get(1)).toString();
            if (SAFE_URL.matches(url)) {
                return "<a href=\"" + url + "\">";
            }
            return match.getValue();
        });
        return ANCHOR_CLOSE.replace(withOpenTags, "</a>");
    }
}
