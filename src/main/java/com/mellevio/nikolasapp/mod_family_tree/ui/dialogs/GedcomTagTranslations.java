/*
 * Turns GEDCOM tag strings into display labels by looking each tag up in a fixed table of string
 * resource ids. The shared INSTANCE is the only object, since the constructor is private, and it
 * offers two getDisplayText overloads: one reads the label through an Android Context and the
 * other through a composer supplied by the caller. Both return the resource text followed by the
 * tag in parentheses, and both return the bare tag when the table has no row for it. The table is
 * static and built once, so supporting a new tag needs a row here and a matching string resource.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import android.content.Context;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import java.util.Map;

import ud.g_2;

import vd.x_2;

import z2.m_2;
import z2.q_2;

final class GedcomTagTranslations {
    public static final GedcomTagTranslations INSTANCE = new GedcomTagTranslations();
    /**
     * Keys are the tag strings as they appear in the file, including underscore-prefixed custom
     * tags such as _MARNM, and values are R.string ids named after each tag. Each g_2 receives a
     * tag and its id, the list passed to x_2.U yields this map, and both overloads read it without
     * ever writing to it.
     */
    private static final Map<String, Integer> tagResources = x_2.U(
        new g_2("ADOP", R.string.gedcom_tag_ADOP),
        new g_2("BAPM", R.string.gedcom_tag_BAPM),
        new g_2("BARM", R.string.gedcom_tag_BARM),
        new g_2("BASM", R.string.gedcom_tag_BASM),
        new g_2("BLES", R.string.gedcom_tag_BLES),
        new g_2("BURI", R.string.gedcom_tag_BURI),
        new g_2("CENS", R.string.gedcom_tag_CENS),
        new g_2("CHR", R.string.gedcom_tag_CHR),
        new g_2("CHRA", R.string.gedcom_tag_CHRA),
        new g_2("CONF", R.string.gedcom_tag_CONF),
        new g_2("CREM", R.string.gedcom_tag_CREM),
        new g_2("EDUC", R.string.gedcom_tag_EDUC),
        new g_2("EMIG", R.string.gedcom_tag_EMIG),
        new g_2("FCOM", R.string.gedcom_tag_FCOM),
        new g_2("GRAD", R.string.gedcom_tag_GRAD),
        new g_2("IMMI", R.string.gedcom_tag_IMMI),
        new g_2("NATU", R.string.gedcom_tag_NATU),
        new g_2("ORDN", R.string.gedcom_tag_ORDN),
        new g_2("PROB", R.string.gedcom_tag_PROB),
        new g_2("RETI", R.string.gedcom_tag_RETI),
        new g_2("RESI", R.string.gedcom_tag_RESI),
        new g_2("WILL", R.string.gedcom_tag_WILL),
        new g_2("EVEN", R.string.gedcom_tag_EVEN),
        new g_2("ANUL", R.string.gedcom_tag_ANUL),
        new g_2("ENGA", R.string.gedcom_tag_ENGA),
        new g_2("DIVF", R.string.gedcom_tag_DIVF),
        new g_2("MARB", R.string.gedcom_tag_MARB),
        new g_2("MARC", R.string.gedcom_tag_MARC),
        new g_2("MARL", R.string.gedcom_tag_MARL),
        new g_2("MARS", R.string.gedcom_tag_MARS),
        new g_2("CAST", R.string.gedcom_tag_CAST),
        new g_2("DSCR", R.string.gedcom_tag_DSCR),
        new g_2("IDNO", R.string.gedcom_tag_IDNO),
        new g_2("NATI", R.string.gedcom_tag_NATI),
        new g_2("NCHI", R.string.gedcom_tag_NCHI),
        new g_2("NMR", R.string.gedcom_tag_NMR),
        new g_2("OCCU", R.string.gedcom_tag_OCCU),
        new g_2("PROP", R.string.gedcom_tag_PROP),
        new g_2("RELI", R.string.gedcom_tag_RELI),
        new g_2("SSN", R.string.gedcom_tag_SSN),
        new g_2("TITL", R.string.gedcom_tag_TITL),
        new g_2("FACT", R.string.gedcom_tag_FACT),
        new g_2("BAPL", R.string.gedcom_tag_BAPL),
        new g_2("CONL", R.string.gedcom_tag_CONL),
        new g_2("ENDL", R.string.gedcom_tag_ENDL),
        new g_2("SLGC", R.string.gedcom_tag_SLGC),
        new g_2("SLGS", R.string.gedcom_tag_SLGS),
        new g_2("SOUR", R.string.gedcom_tag_SOUR),
        new g_2("AUTH", R.string.gedcom_tag_AUTH),
        new g_2("PUBL", R.string.gedcom_tag_PUBL),
        new g_2("TEXT", R.string.gedcom_tag_TEXT),
        new g_2("PAGE", R.string.gedcom_tag_PAGE),
        new g_2("QUAY", R.string.gedcom_tag_QUAY),
        new g_2("REPO", R.string.gedcom_tag_REPO),
        new g_2("OBJE", R.string.gedcom_tag_OBJE),
        new g_2("BLOB", R.string.gedcom_tag_BLOB),
        new g_2("ADDR", R.string.gedcom_tag_ADDR),
        new g_2("ADR1", R.string.gedcom_tag_ADR1),
        new g_2("ADR2", R.string.gedcom_tag_ADR2),
        new g_2("ADR3", R.string.gedcom_tag_ADR3),
        new g_2("CITY", R.string.gedcom_tag_CITY),
        new g_2("STAE", R.string.gedcom_tag_STAE),
        new g_2("POST", R.string.gedcom_tag_POST),
        new g_2("CTRY", R.string.gedcom_tag_CTRY),
        new g_2("PHON", R.string.gedcom_tag_PHON),
        new g_2("EMAIL", R.string.gedcom_tag_EMAIL),
        new g_2("FAX", R.string.gedcom_tag_FAX),
        new g_2("WWW", R.string.gedcom_tag_WWW),
        new g_2("NOTE", R.string.gedcom_tag_NOTE),
        new g_2("LANG", R.string.gedcom_tag_LANG),
        new g_2("MAP", R.string.gedcom_tag_MAP),
        new g_2("LATI", R.string.gedcom_tag_LATI),
        new g_2("LONG", R.string.gedcom_tag_LONG),
        new g_2("ASSO", R.string.gedcom_tag_ASSO),
        new g_2("_TYPE", R.string.gedcom_tag__TYPE),
        new g_2("_MEDI", R.string.gedcom_tag__MEDI),
        new g_2("_PRIM", R.string.gedcom_tag__PRIM),
        new g_2("_PHOTO", R.string.gedcom_tag__PHOTO),
        new g_2("_MARNM", R.string.gedcom_tag__MARNM),
        new g_2("_FREL", R.string.gedcom_tag__FREL),
        new g_2("_MREL", R.string.gedcom_tag__MREL),
        new g_2("_STAT", R.string.gedcom_tag__STAT),
        new g_2("_PRIV", R.string.gedcom_tag__PRIV)
    );

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private GedcomTagTranslations() {
    }

    /**
     * A tag in the table gives the Context's resource text plus the tag, so BURI returns the BURI
     * string followed by " (BURI)". A tag with no row, such as XYZ, comes back unchanged as "XYZ".
     */
    public final String getDisplayText(String gedcomTag, Context context) {
        ie.m_2.f(gedcomTag, "tag");
        ie.m_2.f(context, "context");
        // A tag with no row gives null here, and the next line turns that into the plain-tag
        // fallback.
        Integer resId = tagResources.get(gedcomTag);
        return resId != null ? context.getString(resId.intValue()) + " (" + gedcomTag + ")" : gedcomTag;
    }

    /**
     * Builds the same label as the Context overload but reads the text with y_2.Q on the composer,
     * and never reads the changed argument.
     */
    public final String getDisplayText(String gedcomTag, m_2 composer, int changed) {
        ie.m_2.f(gedcomTag, "tag");
        Integer resId = tagResources.get(gedcomTag);
        if (resId != null) {
            q_2 composerImpl = (q_2) composer;
            // Each branch makes exactly one c0 call, with its own constant, followed by one
            // q(false) call. Here q(false) comes after the text is built, and the fallback branch
            // below repeats the pair with a different constant.
            composerImpl.c0(1267925735);
            String text = y_2.Q(composerImpl, resId) + " (" + gedcomTag + ")";
            composerImpl.q(false);
            return text;
        }
        ((q_2) composer).c0(1267987301);
        ((q_2) composer).q(false);
        return gedcomTag;
    }
}
