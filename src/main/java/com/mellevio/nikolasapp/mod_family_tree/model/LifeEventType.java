/*
 * Lists the kinds of life event a person can have and converts them to and from four-letter GEDCOM
 * tags, loose name strings, biography sort priorities and categories. fromGedcomTag and
 * toGedcomTag translate in each direction. fromString parses by constant name and falls back to
 * NOTE. getCategory drives both isRelationshipEvent and getRelationshipTypes. The two tag
 * conversions are not inverses: several constants share one tag, so an exported tag can read back
 * as a different constant.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * getEntries, and therefore fromString's scan and getRelationshipTypes' result, follow this
 * declaration order, so reordering constants changes the order of that returned list.
 */
public enum LifeEventType {
    BIRTH,
    ENGAGEMENT,
    MARRIAGE,
    PARTNERSHIP,
    MARRIAGE_BANN,
    MARRIAGE_CONTRACT,
    MARRIAGE_LICENSE,
    MARRIAGE_SETTLEMENT,
    DIVORCE,
    ANNULMENT,
    DIVORCE_FILED,
    SEPARATION,
    RESIDENCE,
    EMIGRATION,
    IMMIGRATION,
    EDUCATION,
    GRADUATION,
    OCCUPATION,
    RETIREMENT,
    TITLE,
    BAPTISM,
    CONFIRMATION,
    FIRST_COMMUNION,
    BAR_MITZVAH,
    BAT_MITZVAH,
    ORDINATION,
    BLESSING,
    NATURALIZATION,
    CENSUS,
    PROBATE,
    WILL,
    DEATH,
    BURIAL,
    CREMATION,
    BURIAL_BUDDHIST,
    BURIAL_NATURAL,
    BURIAL_SEA,
    ADOPTION,
    GENERIC_EVENT,
    NOTE;

    /**
     * Built once from values(), which returns a fresh array clone on each call, so getEntries
     * hands out this one shared list instead.
     */
    private static final EnumEntries<LifeEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());



        /**
         * Matches the tag case-insensitively but without trimming, so " BIRT" falls to the default
         * branch. Any tag not listed becomes GENERIC_EVENT, not NOTE as in fromString. A null tag
         * is rejected with an exception before any matching.
         */
        public static LifeEventType fromGedcomTag(String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            String upperCase = tag.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            switch (upperCase) {
                case "ADOP":
                    return LifeEventType.ADOPTION;
                case "ANUL":
                    return LifeEventType.ANNULMENT;
                // Three tags collapse into BAPTISM, but toGedcomTag writes only "BAPM", so a
                // record read with "CHR" is exported as "BAPM".
                case "BAPM":
                case "CHR":
                case "CHRA":
                    return LifeEventType.BAPTISM;
                case "BARM":
                    return LifeEventType.BAR_MITZVAH;
                case "BATM":
                    return LifeEventType.BAT_MITZVAH;
                case "BIRT":
                    return LifeEventType.BIRTH;
                case "BLES":
                    return LifeEventType.BLESSING;
                case "BURI":
                    return LifeEventType.BURIAL;
                case "CENS":
                    return LifeEventType.CENSUS;
                case "CONF":
                    return LifeEventType.CONFIRMATION;
                case "CREM":
                    return LifeEventType.CREMATION;
                case "DEAT":
                    return LifeEventType.DEATH;
                case "DIV":
                    return LifeEventType.DIVORCE;
                case "DIVF":
                    return LifeEventType.DIVORCE_FILED;
                case "EDUC":
                    return LifeEventType.EDUCATION;
                case "EMIG":
                    return LifeEventType.EMIGRATION;
                case "ENGA":
                    return LifeEventType.ENGAGEMENT;
                case "EVEN":
                    return LifeEventType.GENERIC_EVENT;
                case "FCOM":
                    return LifeEventType.FIRST_COMMUNION;
                case "GRAD":
                    return LifeEventType.GRADUATION;
                case "IMMI":
                    return LifeEventType.IMMIGRATION;
                case "MARB":
                    return LifeEventType.MARRIAGE_BANN;
                case "MARC":
                    return LifeEventType.MARRIAGE_CONTRACT;
                case "MARL":
                    return LifeEventType.MARRIAGE_LICENSE;
                case "MARR":
                    return LifeEventType.MARRIAGE;
                case "MARS":
                    return LifeEventType.MARRIAGE_SETTLEMENT;
                case "NATU":
                    return LifeEventType.NATURALIZATION;
                case "NOTE":
                    return LifeEventType.NOTE;
                case "OCCU":
                    return LifeEventType.OCCUPATION;
                case "ORDN":
                    return LifeEventType.ORDINATION;
                case "PROB":
                    return LifeEventType.PROBATE;
                case "RESI":
                    return LifeEventType.RESIDENCE;
                case "RETI":
                    return LifeEventType.RETIREMENT;
                case "TITL":
                    return LifeEventType.TITLE;
                case "WILL":
                    return LifeEventType.WILL;
                // Unknown or custom tags, for example "XYZ", land here as GENERIC_EVENT, the same
                // result as an explicit "EVEN".
                default:
                    return LifeEventType.GENERIC_EVENT;
            }
        }

        /**
         * Not a lossless inverse of fromGedcomTag. BURIAL_BUDDHIST, BURIAL_NATURAL and BURIAL_SEA
         * all write "BURI", which reads back as BURIAL. PARTNERSHIP and SEPARATION write "EVEN",
         * which reads back as GENERIC_EVENT.
         */
        public static String toGedcomTag(LifeEventType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            switch (type) {
                case BIRTH:
                    return "BIRT";
                case DEATH:
                    return "DEAT";
                case BURIAL:
                    return "BURI";
                case CREMATION:
                    return "CREM";
                case BURIAL_BUDDHIST:
                    return "BURI";
                case BURIAL_NATURAL:
                    return "BURI";
                case BURIAL_SEA:
                    return "BURI";
                case MARRIAGE:
                    return "MARR";
                case ENGAGEMENT:
                    return "ENGA";
                case DIVORCE:
                    return "DIV";
                case ANNULMENT:
                    return "ANUL";
                case DIVORCE_FILED:
                    return "DIVF";
                case RESIDENCE:
                    return "RESI";
                case EMIGRATION:
                    return "EMIG";
                case IMMIGRATION:
                    return "IMMI";
                case MARRIAGE_BANN:
                    return "MARB";
                case MARRIAGE_CONTRACT:
                    return "MARC";
                case MARRIAGE_LICENSE:
                    return "MARL";
                case MARRIAGE_SETTLEMENT:
                    return "MARS";
                case EDUCATION:
                    return "EDUC";
                case GRADUATION:
                    return "GRAD";
                case OCCUPATION:
                    return "OCCU";
                case RETIREMENT:
                    return "RETI";
                case TITLE:
                    return "TITL";
                case BAPTISM:
                    return "BAPM";
                case CONFIRMATION:
                    return "CONF";
                case FIRST_COMMUNION:
                    return "FCOM";
                case BAR_MITZVAH:
                    return "BARM";
                case BAT_MITZVAH:
                    return "BATM";
                case ORDINATION:
                    return "ORDN";
                case NATURALIZATION:
                    return "NATU";
                case CENSUS:
                    return "CENS";
                case ADOPTION:
                    return "ADOP";
                case PROBATE:
                    return "PROB";
                case WILL:
                    return "WILL";
                case PARTNERSHIP:
                    return "EVEN";
                case SEPARATION:
                    return "EVEN";
                case BLESSING:
                    return "BLES";
                case GENERIC_EVENT:
                    return "EVEN";
                case NOTE:
                    return "NOTE";
                // Every current constant has a case above, so this is reached only if a constant
                // is added without a matching case; the call then throws.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }

        /**
         * Scans getEntries in declaration order and compares each constant name to the input
         * ignoring case, stopping at the first hit. For example, "marriage" gives MARRIAGE. There
         * is no trimming, so " marriage" finds nothing, and unmatched text such as "wedding"
         * returns NOTE rather than null.
         */
        public static LifeEventType fromString(String value) {
            LifeEventType match;
            Intrinsics.checkNotNullParameter(value, "value");
            Iterator<LifeEventType> it = LifeEventType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (StringsKt.equals(match.name(), value, true)) {
                    break;
                }
            }
            return match == null ? LifeEventType.NOTE : match;
        }

        /**
         * Builds a new list on each call, keeping only constants whose category is RELATIONSHIP,
         * in declaration order. This yields 11 entries, starting ENGAGEMENT, MARRIAGE,
         * PARTNERSHIP, MARRIAGE_BANN and ending DIVORCE, ANNULMENT, DIVORCE_FILED, SEPARATION.
         */
        public static List<LifeEventType> getRelationshipTypes() {
            List<LifeEventType> entries = LifeEventType.getEntries();
            ArrayList<LifeEventType> relationshipTypes = new ArrayList<>();
            for (LifeEventType type : entries) {
                if (type.isRelationshipEvent()) {
                    relationshipTypes.add(type);
                }
            }
            return relationshipTypes;
        }

    public static EnumEntries<LifeEventType> getEntries() {
        return $ENTRIES;
    }

    /**
     * In an ascending sort by this value, BIRTH (-1000) comes before everything else. Ordinary
     * events (0) follow. DEATH (1000) comes next, and the five burial and cremation kinds (1001)
     * come after DEATH. Events with equal priority keep whatever secondary order the caller
     * applies.
     */
    public final int getBiographySortPriority() {
        switch (this) {
            case BIRTH:
                return -1000;
            case DEATH:
                return 1000;
            case BURIAL:
            case CREMATION:
            case BURIAL_BUDDHIST:
            case BURIAL_NATURAL:
            case BURIAL_SEA:
                return 1001;
            default:
                return 0;
        }
    }

    /**
     * Each constant falls into exactly one category. The default branch throws only for a constant
     * missing from these cases.
     */
    public final LifeEventCategory getCategory() {
        switch (this) {
            case BIRTH:
            case DEATH:
            case BURIAL:
            case CREMATION:
            case BURIAL_BUDDHIST:
            case BURIAL_NATURAL:
            case BURIAL_SEA:
                return LifeEventCategory.LIFE_CYCLE;
            case MARRIAGE:
            case ENGAGEMENT:
            case DIVORCE:
            case ANNULMENT:
            case DIVORCE_FILED:
            case SEPARATION:
            case PARTNERSHIP:
            case MARRIAGE_BANN:
            case MARRIAGE_CONTRACT:
            case MARRIAGE_LICENSE:
            case MARRIAGE_SETTLEMENT:
                return LifeEventCategory.RELATIONSHIP;
            case RESIDENCE:
            case EMIGRATION:
            case IMMIGRATION:
                return LifeEventCategory.RESIDENCE;
            case EDUCATION:
            case GRADUATION:
            case OCCUPATION:
            case RETIREMENT:
            case TITLE:
                return LifeEventCategory.CAREER;
            case BAPTISM:
            case CONFIRMATION:
            case FIRST_COMMUNION:
            case BAR_MITZVAH:
            case BAT_MITZVAH:
            case ORDINATION:
            case BLESSING:
                return LifeEventCategory.RELIGIOUS;
            case NATURALIZATION:
            case CENSUS:
            case PROBATE:
            case WILL:
                return LifeEventCategory.LEGAL;
            case ADOPTION:
            case GENERIC_EVENT:
            case NOTE:
                return LifeEventCategory.OTHER;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Derived from getCategory, so moving a constant into or out of RELATIONSHIP there changes
     * this result and the contents of getRelationshipTypes.
     */
    public final boolean isRelationshipEvent() {
        return getCategory() == LifeEventCategory.RELATIONSHIP;
    }

    /**
     * Builds a new list on each call. Its 11 constants are the same set getCategory maps to
     * RELATIONSHIP, so it currently agrees with isRelationshipEvent. Editing one list without the
     * other makes the two methods disagree.
     */
    public final boolean requiresRelationship() {
        return kotlin.collections.CollectionsKt.listOf(new LifeEventType[]{MARRIAGE, ENGAGEMENT, DIVORCE, ANNULMENT, DIVORCE_FILED, SEPARATION, PARTNERSHIP, MARRIAGE_BANN, MARRIAGE_CONTRACT, MARRIAGE_LICENSE, MARRIAGE_SETTLEMENT}).contains(this);
    }
}
