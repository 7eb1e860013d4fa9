/*
 * Turns a person's relationship code, such as "sibling" or "grandparent", into a readable label
 * that can depend on gender, in either the base Context's language or a requested one.
 * getRelationshipDisplay is the only public entry point. It picks a gender and chooses a Context:
 * the injected one, or a localized one kept in a per-instance cache. It then asks
 * getRelationshipResourceId for a string resource and reads that resource from the chosen Context.
 * Codes with no resource come back raw, a failed resource lookup falls back to a formatted version
 * of the code, and each instance creates a localized Context at most once per language code.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.kinship;

import android.content.Context;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguageResolver;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * Holds no static state; each instance keeps its own base Context and language cache, and nothing
 * here synchronizes access to that cache.
 */
public final class PersonKinshipDisplay {

    /**
     * Base Context used when no language is requested, and the source every localized Context is
     * derived from.
     */
    private final Context context;
    /**
     * Maps a language code to the Context created for it. Entries are added on first use and never
     * removed, so the map grows by one entry per distinct code passed in. Null and "default" never
     * reach it.
     */
    private final Map<String, Context> contextCache;

    /**
     * Rejects a null context immediately through the Kotlin null check, so a missing Context fails
     * at construction rather than on the first label lookup.
     */
    public PersonKinshipDisplay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.contextCache = new LinkedHashMap<>();
    }

    /**
     * Returns the stored Context for languageCode, creating and storing it on a miss. For example,
     * two calls with "de" create one Context through AppLanguageResolver, and the second call
     * returns that same object.
     */
    private final Context getOrCreateLocalizedContext(String languageCode) {
        Context localizedContext;
        // Lookup is by exact string equality, so codes that differ only in case, such as "de" and
        // "DE", get separate Contexts.
        Context cached = this.contextCache.get(languageCode);
        if (cached == null) {
            Context created = AppLanguageResolver.INSTANCE.createLocalizedContext(this.context, languageCode);
            this.contextCache.put(languageCode, created);
            localizedContext = created;
        } else {
            localizedContext = cached;
        }
        return localizedContext;
    }

    /**
     * Maps a relationship code plus a gender to a string resource id, or 0 when the code is not
     * listed. Gendered codes switch on gender: MALE and FEMALE get their own labels and any other
     * value gets a neutral one. Fixed codes such as "aunt_maternal" return one resource whatever
     * the gender. Example: "child" with FEMALE gives relationship_daughter, and with any other
     * non-MALE value gives relationship_child.
     */
    private final int getRelationshipResourceId(String relationshipCode, Gender gender) {
        // Dispatches on String.hashCode() first, and each case confirms the match with equals(). A
        // different string that shares a hash therefore breaks out and reaches the final return of
        // 0. Each case constant must equal the hash code of the literal it tests, so renaming a
        // code means changing its case value too.
        switch (relationshipCode.hashCode()) {
            case -1980773418:
                if (!relationshipCode.equals("uncle_aunt")) {
                    break;
                } else {
                    // An enum switch needs a non-null value; a null gender here throws
                    // NullPointerException, so the caller must settle on a gender before calling.
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_uncle_aunt;
                        case FEMALE:
                            return R.string.relationship_uncle_aunt_female;
                        // For "uncle_aunt" the MALE and fallback branches return the same
                        // resource, and only FEMALE has its own string; "partner", "parent_in_law"
                        // and "sibling_in_law" follow the same pattern.
                        default:
                            return R.string.relationship_uncle_aunt;
                    }
                }
            // This and the other single-resource cases ignore the gender argument entirely and
            // always map to exactly one string.
            case -1871533354:
                if (relationshipCode.equals("sister_in_law_wife_sister")) {
                    return R.string.relationship_sister_in_law_wife_sister;
                }
                break;
            case -1816441110:
                if (relationshipCode.equals("brother_in_law_wife_brother")) {
                    return R.string.relationship_brother_in_law_wife_brother;
                }
                break;
            case -1783182990:
                if (relationshipCode.equals("sister_in_law_husbands_brothers_wife")) {
                    return R.string.relationship_sister_in_law_husbands_brothers_wife;
                }
                break;
            case -1558844309:
                if (!relationshipCode.equals("twin_sibling")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_twin_brother;
                        case FEMALE:
                            return R.string.relationship_twin_sister;
                        default:
                            return R.string.relationship_twin_sibling;
                    }
                }
            case -1499806319:
                if (relationshipCode.equals("aunt_maternal")) {
                    return R.string.relationship_aunt_maternal;
                }
                break;
            case -1354571089:
                if (!relationshipCode.equals("cousin")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_cousin_male;
                        case FEMALE:
                            return R.string.relationship_cousin_female;
                        default:
                            return R.string.relationship_cousin;
                    }
                }
            case -1244419402:
                if (!relationshipCode.equals("half_sibling")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_half_brother;
                        case FEMALE:
                            return R.string.relationship_half_sister;
                        default:
                            return R.string.relationship_half_sibling;
                    }
                }
            case -1101763214:
                if (relationshipCode.equals("nephew_from_brother_to_sister")) {
                    return R.string.relationship_nephew_from_brother_to_sister;
                }
                break;
            case -995424086:
                if (!relationshipCode.equals("parent")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_father;
                        case FEMALE:
                            return R.string.relationship_mother;
                        default:
                            return R.string.relationship_parent;
                    }
                }
            case -895757675:
                if (!relationshipCode.equals("spouse")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_husband;
                        case FEMALE:
                            return R.string.relationship_wife;
                        default:
                            return R.string.relationship_partner;
                    }
                }
            case -835415548:
                if (!relationshipCode.equals("great_grandparent")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_great_grandfather;
                        case FEMALE:
                            return R.string.relationship_great_grandmother;
                        default:
                            return R.string.relationship_great_grandparent;
                    }
                }
            case -808934967:
                if (relationshipCode.equals("nephew_from_brother")) {
                    return R.string.relationship_nephew_from_brother;
                }
                break;
            // Unlike "spouse", whose male and female branches give husband and wife, "partner"
            // returns relationship_partner for every value except FEMALE.
            case -792929080:
                if (!relationshipCode.equals("partner")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_partner;
                        case FEMALE:
                            return R.string.relationship_partner_female;
                        default:
                            return R.string.relationship_partner;
                    }
                }
            case -566342610:
                if (relationshipCode.equals("aunt_paternal")) {
                    return R.string.relationship_aunt_paternal;
                }
                break;
            // The three cousin_from_* codes have MALE and FEMALE labels that name the family side.
            // Any other gender falls back to the plain relationship_cousin label, which drops that
            // detail.
            case -441472915:
                if (!relationshipCode.equals("cousin_from_uncle_maternal")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_cousin_male_from_uncle_maternal;
                        case FEMALE:
                            return R.string.relationship_cousin_female_from_uncle_maternal;
                        default:
                            return R.string.relationship_cousin;
                    }
                }
            case -351672674:
                if (relationshipCode.equals("niece_from_brother")) {
                    return R.string.relationship_niece_from_brother;
                }
                break;
            case -346697723:
                if (relationshipCode.equals("father_in_law_of_wife")) {
                    return R.string.relationship_father_in_law_of_wife;
                }
                break;
            case -295813186:
                if (relationshipCode.equals("mother_in_law_of_wife")) {
                    return R.string.relationship_mother_in_law_of_wife;
                }
                break;
            case -268316490:
                if (!relationshipCode.equals("grandparent")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_grandfather;
                        case FEMALE:
                            return R.string.relationship_grandmother;
                        default:
                            return R.string.relationship_grandparent;
                    }
                }
            case -116746040:
                if (relationshipCode.equals("uncle_maternal")) {
                    return R.string.relationship_uncle_maternal;
                }
                break;
            case -87030650:
                if (relationshipCode.equals("niece_from_sister")) {
                    return R.string.relationship_niece_from_sister;
                }
                break;
            case -2942876:
                if (relationshipCode.equals("sister_in_law_husband_sister")) {
                    return R.string.relationship_sister_in_law_husband_sister;
                }
                break;
            case 3387192:
                if (relationshipCode.equals("none")) {
                    return R.string.relationship_none;
                }
                break;
            case 3526476:
                if (relationshipCode.equals("self")) {
                    return R.string.relationship_self;
                }
                break;
            case 6546552:
                if (relationshipCode.equals("brother_in_law_sister_husband")) {
                    return R.string.relationship_brother_in_law_sister_husband;
                }
                break;
            case 94631196:
                if (!relationshipCode.equals("child")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_son;
                        case FEMALE:
                            return R.string.relationship_daughter;
                        default:
                            return R.string.relationship_child;
                    }
                }
            case 113106208:
                if (!relationshipCode.equals("great_great_great_grandparent")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_great_great_great_grandfather;
                        case FEMALE:
                            return R.string.relationship_great_great_great_grandmother;
                        default:
                            return R.string.relationship_great_great_great_grandparent;
                    }
                }
            case 347833533:
                if (!relationshipCode.equals("parent_in_law")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_parent_in_law;
                        case FEMALE:
                            return R.string.relationship_parent_in_law_female;
                        default:
                            return R.string.relationship_parent_in_law;
                    }
                }
            case 376887426:
                if (!relationshipCode.equals("great_grandchild")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_great_grandson;
                        case FEMALE:
                            return R.string.relationship_great_granddaughter;
                        default:
                            return R.string.relationship_great_grandchild;
                    }
                }
            case 395180944:
                if (!relationshipCode.equals("grandchild")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_grandson;
                        case FEMALE:
                            return R.string.relationship_granddaughter;
                        default:
                            return R.string.relationship_grandchild;
                    }
                }
            case 407484902:
                if (!relationshipCode.equals("great_great_great_grandchild")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_great_great_great_grandson;
                        case FEMALE:
                            return R.string.relationship_great_great_great_granddaughter;
                        default:
                            return R.string.relationship_great_great_great_grandchild;
                    }
                }
            case 450091941:
                if (!relationshipCode.equals("sibling_in_law")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_sibling_in_law;
                        case FEMALE:
                            return R.string.relationship_sibling_in_law_female;
                        default:
                            return R.string.relationship_sibling_in_law;
                    }
                }
            case 491990794:
                if (!relationshipCode.equals("cousin_from_uncle_paternal")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_cousin_male_from_uncle_paternal;
                        case FEMALE:
                            return R.string.relationship_cousin_female_from_uncle_paternal;
                        default:
                            return R.string.relationship_cousin;
                    }
                }
            case 504982535:
                if (relationshipCode.equals("niece_from_brother_to_sister")) {
                    return R.string.relationship_niece_from_brother_to_sister;
                }
                break;
            case 602847220:
                if (!relationshipCode.equals("great_great_grandchild")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_great_great_grandson;
                        case FEMALE:
                            return R.string.relationship_great_great_granddaughter;
                        default:
                            return R.string.relationship_great_great_grandchild;
                    }
                }
            case 610735115:
                if (!relationshipCode.equals("child_in_law")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_son_in_law;
                        case FEMALE:
                            return R.string.relationship_daughter_in_law;
                        default:
                            return R.string.relationship_child_in_law;
                    }
                }
            case 630176878:
                if (relationshipCode.equals("mother_in_law_of_husband")) {
                    return R.string.relationship_mother_in_law_of_husband;
                }
                break;
            case 747727577:
                if (relationshipCode.equals("aunt_in_law_uncle_paternal_wife")) {
                    return R.string.relationship_aunt_in_law_uncle_paternal_wife;
                }
                break;
            case 797469676:
                if (relationshipCode.equals("sister_in_law_brother_wife")) {
                    return R.string.relationship_sister_in_law_brother_wife;
                }
                break;
            case 816717669:
                if (relationshipCode.equals("uncle_paternal")) {
                    return R.string.relationship_uncle_paternal;
                }
                break;
            case 852390599:
                if (relationshipCode.equals("father_in_law_of_husband")) {
                    return R.string.relationship_father_in_law_of_husband;
                }
                break;
            case 1560786939:
                if (relationshipCode.equals("nephew_from_sister")) {
                    return R.string.relationship_nephew_from_sister;
                }
                break;
            case 1592674015:
                if (!relationshipCode.equals("cousin_from_aunt")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_cousin_male_from_aunt;
                        case FEMALE:
                            return R.string.relationship_cousin_female_from_aunt;
                        default:
                            return R.string.relationship_cousin;
                    }
                }
            case 1627936598:
                if (relationshipCode.equals("aunt_in_law_uncle_maternal_wife")) {
                    return R.string.relationship_aunt_in_law_uncle_maternal_wife;
                }
                break;
            case 1672882446:
                if (!relationshipCode.equals("nephew_niece")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_nephew;
                        case FEMALE:
                            return R.string.relationship_niece;
                        default:
                            return R.string.relationship_nephew_niece;
                    }
                }
            case 1731884132:
                if (relationshipCode.equals("brother_in_law_husband_brother")) {
                    return R.string.relationship_brother_in_law_husband_brother;
                }
                break;
            case 1874370770:
                if (!relationshipCode.equals("great_great_grandparent")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_great_great_grandfather;
                        case FEMALE:
                            return R.string.relationship_great_great_grandmother;
                        default:
                            return R.string.relationship_great_great_grandparent;
                    }
                }
            case 2083595970:
                if (!relationshipCode.equals("sibling")) {
                    break;
                } else {
                    switch (gender) {
                        case MALE:
                            return R.string.relationship_brother;
                        case FEMALE:
                            return R.string.relationship_sister;
                        default:
                            return R.string.relationship_sibling;
                    }
                }
            case 2120626929:
                if (relationshipCode.equals("uncle_in_law_aunt_husband")) {
                    return R.string.relationship_uncle_in_law_aunt_husband;
                }
                break;
        }
        // Reached for any unlisted code, including the empty string, and for a hash match whose
        // equals check fails. Android never assigns 0 as a resource id, so the caller treats it as
        // the "not found" marker.
        return 0;
    }

    /**
     * Returns null when the person has no relationship to the focus person. Otherwise it returns
     * the localized label when the code is known and its resource loads, the raw code when the
     * code is unknown, or a formatted code when loading fails. A null or "default" languageCode
     * selects the base Context.
     */
    public final String getRelationshipDisplay(PersonDisplay person, String languageCode) {
        Context displayContext;
        String result;
        Intrinsics.checkNotNullParameter(person, "person");
        // A null code means there is nothing to show, and this early return is what lets the later
        // non-null assertions on the same getter pass.
        if (person.getRelationshipToFocus() == null) {
            return null;
        }
        // The relationship-specific gender wins when it is set; when it is null, the person's own
        // gender is used instead.
        Gender gender = person.getRelationshipGender();
        // Placeholder persons get the fallback to their own gender here, and the unconditional
        // check further down applies the same fallback to everyone else, so both paths end with
        // the same gender.
        if (person.isTbdPlaceholder() && gender == null) {
            gender = person.getGender();
        }
        // Null or "default" selects the base Context. Any other code goes through the cache; for
        // example, "fr" builds one localized Context on the first call and reuses it afterwards.
        if (languageCode == null || languageCode.equals("default")) {
            displayContext = this.context;
        } else {
            displayContext = getOrCreateLocalizedContext(languageCode);
        }
        // The code is read again rather than kept from the earlier check, and the assertion throws
        // NullPointerException if the getter now returns null.
        String relationshipCode = person.getRelationshipToFocus();
        Intrinsics.checkNotNull(relationshipCode);
        if (gender == null) {
            gender = person.getGender();
        }
        // Example: "sibling" with MALE resolves to relationship_brother, with FEMALE to
        // relationship_sister, and with any other value to relationship_sibling.
        int resourceId = getRelationshipResourceId(relationshipCode, gender);
        // An unlisted code is returned exactly as stored, with its underscores intact; for example
        // "step_parent" comes back as "step_parent". Only the exception path below turns
        // underscores into spaces and capitalizes.
        if (resourceId == 0) {
            return person.getRelationshipToFocus();
        }
        // getString throws Resources.NotFoundException when the chosen Context's resources have no
        // entry for the id; the catch handles that and any other exception the same way.
        try {
            return displayContext.getString(resourceId);
        } catch (Exception e) {
            // Fall back to the raw code with spaces and a capitalized first letter
            String fallbackCode = person.getRelationshipToFocus();
            Intrinsics.checkNotNull(fallbackCode);
            // Replaces every underscore with a space, matching case-sensitively, so
            // "aunt_paternal" becomes "aunt paternal".
            String readable = StringsKt.replace(fallbackCode, "_", " ", false);
            // Capitalization below uses the device's default locale, not the requested
            // languageCode.
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            // Empty text, or text whose first char is not lowercase, is returned unchanged.
            // Otherwise only the first character changes, so "aunt paternal" becomes "Aunt
            // paternal" and "self" becomes "Self".
            if (readable.length() <= 0 || !Character.isLowerCase(readable.charAt(0))) {
                result = readable;
            } else {
                StringBuilder sb = new StringBuilder();
                char firstChar = readable.charAt(0);
                char titleCase = Character.toTitleCase(firstChar);
                // For most letters the title-case and upper-case forms are the same char, so the
                // locale-aware branch runs. A few digraph characters have a distinct title-case
                // form, and that form is appended directly.
                if (titleCase != Character.toUpperCase(firstChar)) {
                    sb.append(titleCase);
                } else {
                    // Upper-casing a one-character string rather than the char lets the locale
                    // apply its own rules and allows a result longer than one character.
                    String firstLetter = readable.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(firstLetter, "substring(...)");
                    String upperCase = firstLetter.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    sb.append(upperCase);
                }
                // The rest of the text is appended as it is, so later words keep their lowercase
                // first letters.
                String rest = readable.substring(1);
                Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                result = sb.append(rest).toString();
            }
            return result;
        }
    }
}
