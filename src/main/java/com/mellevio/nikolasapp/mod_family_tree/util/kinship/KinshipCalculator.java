/*
 * Labels every person in a family tree with a kinship string relative to one focus person, writing
 * the label and the labeled person's gender back onto each PersonDisplay. calculateKinships clears
 * old labels, indexes members by id, marks the focus as "self", then runs the direct, collateral
 * and in-law passes in that order. Every pass labels a person only while their label is still
 * null, so the first pass to reach someone decides their label. The in-law pass also reads the
 * sibling labels written by the collateral pass. Members no pass reaches end as "none" or stay
 * null, depending on includeUnrelated.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.kinship;

import com.mellevio.nikolasapp.mod_core.platform.AndroidPlatformLoggerKt;
import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Rekursiver Algorithmus zur Berechnung von Verwandtschaftsverhältnissen
 */
public final class KinshipCalculator {
    /**
     * Logger for this class. Every call below passes its message as a lambda, so the text helpers
     * at the end are built inside the lambda and not before the call.
     */
    private final PlatformLogger debug = AndroidPlatformLoggerKt.platformLogger(Reflection.getOrCreateKotlinClass(KinshipCalculator.class));

    /**
     * Shared companion instance; it holds no state or methods, so nothing in the calculation
     * depends on it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Berechnet alle Verwandtschaftsverhältnisse zur Fokus-Person
     *
     * @param focusPerson Personen, für die die Verwandtschaft berechnet werden soll
     * @param allMembers Liste aller Personen im Stammbaum
     * @param includeUnrelated Ob nicht verwandte Personen einbezogen werden sollen
     */
    public void calculateKinships(PersonDisplay focusPerson, List<PersonDisplay> allMembers, boolean includeUnrelated) {
        // The start marker is logged before the try, so the finally block pairs it with the end
        // marker even when one of the passes throws.
        debug.log(2, () -> "=== BEGIN VERWANDTSCHAFTSBERECHNUNG ===");
        try {
            debug.log(2, () -> focusPersonText(focusPerson));
            debug.log(2, () -> kinshipCountText(allMembers));

            // Erstelle eine Map für schnellen Zugriff
            int capacity;
            // Sizes the id map from the member count, and any requested capacity below 16 is
            // raised to 16, e.g. a request of 8 becomes 16 while a request of 41 stays 41.
            int requestedCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allMembers, 10));
            if (requestedCapacity < 16) {
                capacity = 16;
            } else {
                capacity = requestedCapacity;
            }
            // LinkedHashMap iterates in first-insertion order, so every later scan over
            // memberMap.values() visits members in list order, and that order decides who is
            // labeled first when two rules compete. With duplicate ids the later list entry
            // replaces the earlier value, and only the kept object can be found or labeled by the
            // passes.
            Map<Integer, PersonDisplay> memberMap = new LinkedHashMap<>(capacity);
            for (PersonDisplay member : allMembers) {
                memberMap.put(member.getId(), member);
            }

            // Reset alle Verwandtschaftswerte
            for (PersonDisplay member : allMembers) {
                // Every label must be cleared first because each pass treats a non-null label as
                // already decided. Stale labels from an earlier focus would otherwise block
                // relabeling.
                member.setRelationshipToFocus(null);
                member.setRelationshipGender(null);
            }

            // Markiere die Fokus-Person
            focusPerson.setRelationshipToFocus("self");
            // Setting "self" after the reset means no pass can relabel the focus, since every pass
            // skips non-null labels.
            focusPerson.setRelationshipGender(focusPerson.getGender());

            // Berechne alle Verwandtschaftsverhältnisse
            calculateDirectRelatives(focusPerson, memberMap);
            // Order matters because labels are first-come: anyone already labeled as a parent,
            // ancestor, child or descendant by the direct pass keeps that label, even if they also
            // meet a sibling or uncle/aunt test here.
            calculateCollateralRelatives(focusPerson, memberMap);
            // Runs last because calculateSiblingPartners inside it looks for the "sibling",
            // "half_sibling" and "twin_sibling" labels, which exist only after the collateral
            // pass.
            calculateInLawRelatives(focusPerson, memberMap);

            // Berechne alle verbleibenden Personen als "NONE"
            if (!includeUnrelated) {
                // With includeUnrelated false, everyone still unlabeled becomes "none" with their
                // own gender. With true, they keep a null label and a null gender.
                for (PersonDisplay member : allMembers) {
                    if (member.getRelationshipToFocus() == null) {
                        member.setRelationshipToFocus("none");
                        member.setRelationshipGender(member.getGender());
                    }
                }
            }

            // Counts members whose label is non-null and not "none", so "self" is counted when the
            // focus is in the list. For example, 10 members where the focus, two parents and one
            // sibling are labeled and six are "none" give 4.
            int count = 0;
            if (!allMembers.isEmpty()) {
                Iterator<PersonDisplay> it = allMembers.iterator();
                while (it.hasNext()) {
                    String rel = it.next().getRelationshipToFocus();
                    if (rel != null && !Intrinsics.areEqual(rel, "none")) {
                        count++;
                        // Guards the counter against int overflow through the Kotlin helper. The
                        // helper throws, so the throw null after it is not reached.
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            // Copied into a final local because the logging lambda can only capture effectively
            // final variables, and count changes inside the loop.
            int found = count;
            debug.log(2, () -> relativesFoundText(found, allMembers));
        } finally {
            debug.log(2, () -> "=== END VERWANDTSCHAFTSBERECHNUNG ===");
        }
    }

    /**
     * Berechnet direkte Verwandtschaftsverhältnisse (Eltern, Kinder)
     */
    private void calculateDirectRelatives(PersonDisplay focusPerson, Map<Integer, PersonDisplay> memberMap) {
        // Eltern
        if (focusPerson.getFatherId() != null) {
            // A parent id that is not in memberMap yields null and is skipped without error. The
            // null-label check keeps an already labeled person, such as the focus with "self",
            // from being relabeled.
            PersonDisplay father = memberMap.get(focusPerson.getFatherId().intValue());
            if (father != null && father.getRelationshipToFocus() == null) {
                father.setRelationshipToFocus("parent");
                father.setRelationshipGender(father.getGender());
                // Recursion starts at generation 2 so that the father's own parents become
                // "grandparent".
                calculateAncestors(father, memberMap, 2);
            }
        }
        // Same steps for the mother. If both ids resolve to the same person, this check finds the
        // label already set and skips that person.
        if (focusPerson.getMotherId() != null) {
            PersonDisplay mother = memberMap.get(focusPerson.getMotherId().intValue());
            if (mother != null && mother.getRelationshipToFocus() == null) {
                mother.setRelationshipToFocus("parent");
                mother.setRelationshipGender(mother.getGender());
                calculateAncestors(mother, memberMap, 2);
            }
        }

        // Kinder
        for (PersonDisplay candidate : memberMap.values()) {
            // Children are found by scanning all members for a father or mother id equal to the
            // focus id, because the model stores only parent links. Each child labeled here then
            // triggers another full scan in calculateDescendants.
            if ((candidate.getFatherId() != null && candidate.getFatherId().intValue() == focusPerson.getId()) || (candidate.getMotherId() != null && candidate.getMotherId().intValue() == focusPerson.getId())) {
                if (candidate.getRelationshipToFocus() == null) {
                    candidate.setRelationshipToFocus("child");
                    candidate.setRelationshipGender(candidate.getGender());
                    calculateDescendants(candidate, memberMap, 2);
                }
            }
        }
    }

    /**
     * Berechnet Großeltern rekursiv
     */
    private void calculateAncestors(PersonDisplay person, Map<Integer, PersonDisplay> memberMap, int generation) {
        // Depth cap: generation 6 would be the parents of a great-great-great-grandparent, and
        // they stay unlabeled. Together with the null-label check, this also ends the recursion if
        // parent ids form a cycle.
        if (generation > 5) {
            return;
        }

        // The label is for the parents of person, who is one generation nearer to the focus. For
        // example, the focus's father's father is labeled at generation 2 as "grandparent", and
        // that man's mother at generation 3 as "great_grandparent".
        String relationshipType = null;
        // The default branch is reached only for a generation below 2, since larger values already
        // returned above.
        switch (generation) {
            case 2:
                relationshipType = "grandparent";
                break;
            case 3:
                relationshipType = "great_grandparent";
                break;
            case 4:
                relationshipType = "great_great_grandparent";
                break;
            case 5:
                relationshipType = "great_great_great_grandparent";
                break;
            default:
                return;
        }

        // Each parent is labeled and then recursed into with generation + 1, so the father's line
        // is walked to the cap before the mother of person is looked at.
        if (person.getFatherId() != null) {
            PersonDisplay father = memberMap.get(person.getFatherId().intValue());
            if (father != null && father.getRelationshipToFocus() == null) {
                father.setRelationshipToFocus(relationshipType);
                father.setRelationshipGender(father.getGender());
                calculateAncestors(father, memberMap, generation + 1);
            }
        }
        if (person.getMotherId() != null) {
            PersonDisplay mother = memberMap.get(person.getMotherId().intValue());
            if (mother != null && mother.getRelationshipToFocus() == null) {
                mother.setRelationshipToFocus(relationshipType);
                mother.setRelationshipGender(mother.getGender());
                calculateAncestors(mother, memberMap, generation + 1);
            }
        }
    }

    /**
     * Berechnet Kinder rekursiv
     */
    private void calculateDescendants(PersonDisplay person, Map<Integer, PersonDisplay> memberMap, int generation) {
        // Same cap as for ancestors: the children of a great-great-great-grandchild stay
        // unlabeled.
        if (generation > 5) return;
        
        String relationshipType = null;
        switch (generation) {
            case 2: relationshipType = "grandchild"; break;
            case 3: relationshipType = "great_grandchild"; break;
            case 4: relationshipType = "great_great_grandchild"; break;
            case 5: relationshipType = "great_great_great_grandchild"; break;
            default: return;
        }
        
        // Descendants are found by scanning every member for a parent id equal to person's id. The
        // recursion is depth-first, so a grandchild's own children are labeled before the next
        // grandchild is checked.
        for (PersonDisplay candidate : memberMap.values()) {
            if ((candidate.getFatherId() != null && candidate.getFatherId().intValue() == person.getId()) || 
                (candidate.getMotherId() != null && candidate.getMotherId().intValue() == person.getId())) {
                if (candidate.getRelationshipToFocus() == null) {
                    candidate.setRelationshipToFocus(relationshipType);
                    candidate.setRelationshipGender(candidate.getGender());
                    calculateDescendants(candidate, memberMap, generation + 1);
                }
            }
        }
    }

    /**
     * Berechnet kollaterale Verwandtschaftsverhältnisse (Geschwister, Onkel/Tanten, Cousins)
     * WICHTIG: Vollgeschwister (beide Eltern gleich) werden als SIBLING klassifiziert,
     * nur Halbgeschwister (ein Elternteil gleich) werden als HALF_SIBLING klassifiziert.
     */
    private void calculateCollateralRelatives(PersonDisplay focusPerson, Map<Integer, PersonDisplay> memberMap) {
        // Geschwister
        for (PersonDisplay candidate : memberMap.values()) {
            // Skips the focus by id and anyone the direct pass already labeled, so a parent or
            // child is never reclassified as a sibling.
            if (candidate.getId() != focusPerson.getId() && candidate.getRelationshipToFocus() == null) {
                // Prüfe ob sie die gleichen Eltern haben
                boolean hasSameFather = false;
                boolean hasSameMother = false;
                
                // A parent counts as shared only when both ids are non-null and equal. An unknown
                // parent on either side never matches, so full siblings need both parents recorded
                // on both people.
                if (focusPerson.getFatherId() != null && candidate.getFatherId() != null) {
                    hasSameFather = focusPerson.getFatherId().equals(candidate.getFatherId());
                }
                if (focusPerson.getMotherId() != null && candidate.getMotherId() != null) {
                    hasSameMother = focusPerson.getMotherId().equals(candidate.getMotherId());
                }
                
                // Debug-Ausgabe für Geschwister-Prüfung
                if (hasSameFather || hasSameMother) {
                    // The diagnostic lines are written only for candidates that share at least one
                    // parent.
                    debug.log(2, () -> siblingCheckText(focusPerson, candidate));
                    debug.log(2, () -> focusParentsText(focusPerson));
                    debug.log(2, () -> candidateParentsText(candidate));
                    // Copied into new locals because hasSameFather and hasSameMother are assigned
                    // more than once and so cannot be captured by the lambda.
                    boolean sameFather = hasSameFather;
                    boolean sameMother = hasSameMother;
                    debug.log(2, () -> "  Gemeinsamer Vater: " + sameFather + ", Gemeinsame Mutter: " + sameMother);
                }
                
                // Vollgeschwister: beide Eltern gleich
                if (hasSameFather && hasSameMother) {
                    // Prüfe ob es Mehrlinge sind (gleiches Geburtsdatum oder isMultipleBirth Flag)
                    boolean isTwin = (candidate.isMultipleBirth() && focusPerson.isMultipleBirth()) ||
                                   (focusPerson.getBirthDate() != null && candidate.getBirthDate() != null && 
                                    focusPerson.getBirthDate().equals(candidate.getBirthDate()));
                    
                    // A multiple-birth flag on both persons, or equal non-null birth dates, makes
                    // a full sibling "twin_sibling". Half siblings are never marked as twins here.
                    candidate.setRelationshipToFocus(isTwin ? "twin_sibling" : "sibling");
                    candidate.setRelationshipGender(candidate.getGender());
                    // After logging, the sibling's children are labeled at once by
                    // calculateNephewsNieces. Because this happens before the uncle and aunt scans
                    // below, those children can no longer be taken as cousins.
                    debug.log(2, () -> siblingLogText(isTwin, candidate));
                    
                    // Berechne Neffen/Nichten für diese Geschwister
                    calculateNephewsNieces(candidate, memberMap, focusPerson);
                } 
                // Halbgeschwister: mindestens ein Elternteil gleich
                else if (hasSameFather || hasSameMother) {
                    // Exactly one shared non-null parent id gives "half_sibling", e.g. the same
                    // father id with different mother ids.
                    candidate.setRelationshipToFocus("half_sibling");
                    candidate.setRelationshipGender(candidate.getGender());
                    debug.log(2, () -> halfSiblingLogText(candidate));
                    
                    // Berechne auch Neffen/Nichten für Halbgeschwister
                    calculateNephewsNieces(candidate, memberMap, focusPerson);
                }
            }
        }

        // Onkel/Tanten väterlicherseits
        if (focusPerson.getFatherId() != null) {
            // The father must resolve in memberMap, because his parent ids define who counts as
            // his sibling. If the id does not resolve, paternal uncles, aunts and cousins are
            // skipped entirely.
            PersonDisplay father = memberMap.get(focusPerson.getFatherId().intValue());
            if (father != null) {
                for (PersonDisplay candidate : memberMap.values()) {
                    // Excludes the father himself and anyone already labeled, such as the focus's
                    // parents, grandparents and siblings.
                    if (candidate.getId() != father.getId() && candidate.getRelationshipToFocus() == null) {
                        // A candidate counts as the father's sibling when it shares his non-null
                        // father id or his non-null mother id, so the father's half-siblings are
                        // included too. A null id on the candidate's side never matches, because
                        // the father's id is checked to be non-null first.
                        if ((father.getFatherId() != null && Intrinsics.areEqual(candidate.getFatherId(), father.getFatherId())) || (father.getMotherId() != null && Intrinsics.areEqual(candidate.getMotherId(), father.getMotherId()))) {
                            // A male candidate gets "uncle_paternal", a female one
                            // "aunt_paternal", and any other gender value "uncle_aunt".
                            switch (candidate.getGender()) {
                                case MALE: candidate.setRelationshipToFocus("uncle_paternal"); break;
                                case FEMALE: candidate.setRelationshipToFocus("aunt_paternal"); break;
                                default: candidate.setRelationshipToFocus("uncle_aunt"); break;
                            }
                            candidate.setRelationshipGender(candidate.getGender());
                            // Only a candidate whose own active relationship is a MARRIAGE and who
                            // has a partner id leads to a spouse label. That label is chosen by
                            // the candidate's gender, not the spouse's, e.g. a male uncle's spouse
                            // becomes "aunt_in_law_uncle_paternal_wife".
                            if ((candidate.getActiveRelationship() != null ? candidate.getActiveRelationship().getRelationshipType() : null) == RelationshipType.MARRIAGE && candidate.getPartnerId() != null) {
                                PersonDisplay spouse = memberMap.get(candidate.getPartnerId().intValue());
                                if (spouse != null && spouse.getRelationshipToFocus() == null) {
                                    switch (candidate.getGender()) {
                                        case MALE:
                                            spouse.setRelationshipToFocus("aunt_in_law_uncle_paternal_wife");
                                            spouse.setRelationshipGender(spouse.getGender());
                                            break;
                                        case FEMALE:
                                            spouse.setRelationshipToFocus("uncle_in_law_aunt_husband");
                                            spouse.setRelationshipGender(spouse.getGender());
                                            break;
                                        default:
                                            spouse.setRelationshipToFocus("sibling_in_law");
                                            spouse.setRelationshipGender(spouse.getGender());
                                            break;
                                    }
                                }
                            }
                            // Cousins are labeled right after each uncle or aunt. The side and
                            // that person's gender are passed so that calculateCousins can pick
                            // the label.
                            calculateCousins(candidate, memberMap, "paternal", candidate.getGender());
                        }
                    }
                }
            }
        }

        // Onkel/Tanten mütterlicherseits
        if (focusPerson.getMotherId() != null) {
            // Mirrors the paternal scan using the mother's parents. Anyone the paternal scan
            // already labeled keeps that label.
            PersonDisplay mother = memberMap.get(focusPerson.getMotherId().intValue());
            if (mother != null) {
                for (PersonDisplay candidate : memberMap.values()) {
                    if (candidate.getId() != mother.getId() && candidate.getRelationshipToFocus() == null) {
                        if ((mother.getFatherId() != null && Intrinsics.areEqual(candidate.getFatherId(), mother.getFatherId())) || (mother.getMotherId() != null && Intrinsics.areEqual(candidate.getMotherId(), mother.getMotherId()))) {
                            switch (candidate.getGender()) {
                                case MALE: candidate.setRelationshipToFocus("uncle_maternal"); break;
                                case FEMALE: candidate.setRelationshipToFocus("aunt_maternal"); break;
                                default: candidate.setRelationshipToFocus("uncle_aunt"); break;
                            }
                            candidate.setRelationshipGender(candidate.getGender());
                            if ((candidate.getActiveRelationship() != null ? candidate.getActiveRelationship().getRelationshipType() : null) == RelationshipType.MARRIAGE && candidate.getPartnerId() != null) {
                                PersonDisplay spouse = memberMap.get(candidate.getPartnerId().intValue());
                                if (spouse != null && spouse.getRelationshipToFocus() == null) {
                                    switch (candidate.getGender()) {
                                        case MALE:
                                            spouse.setRelationshipToFocus("aunt_in_law_uncle_maternal_wife");
                                            spouse.setRelationshipGender(spouse.getGender());
                                            break;
                                        case FEMALE:
                                            // A female aunt's spouse gets the same
                                            // "uncle_in_law_aunt_husband" label on both sides;
                                            // only a male uncle's spouse has side-specific labels.
                                            spouse.setRelationshipToFocus("uncle_in_law_aunt_husband");
                                            spouse.setRelationshipGender(spouse.getGender());
                                            break;
                                        default:
                                            spouse.setRelationshipToFocus("sibling_in_law");
                                            spouse.setRelationshipGender(spouse.getGender());
                                            break;
                                    }
                                }
                            }
                            calculateCousins(candidate, memberMap, "maternal", candidate.getGender());
                        }
                    }
                }
            }
        }
    }

    /**
     * Berechnet Neffen und Nichten basierend auf Geschwisterbeziehung
     */
    private void calculateNephewsNieces(PersonDisplay sibling, Map<Integer, PersonDisplay> memberMap, PersonDisplay focusPerson) {
        for (PersonDisplay candidate : memberMap.values()) {
            // The sibling's children are found by parent id, as elsewhere, and a child that
            // already has a label keeps it.
            if ((candidate.getFatherId() != null && candidate.getFatherId().intValue() == sibling.getId()) || 
                (candidate.getMotherId() != null && candidate.getMotherId().intValue() == sibling.getId())) {
                if (candidate.getRelationshipToFocus() == null) {
                    // The default stays when the sibling's gender is neither male nor female, or
                    // when, for a male sibling, the focus or the child has any other gender.
                    String relationshipType = "nephew_niece"; // Default
                    
                    // Wenn wir von der Perspektive des Bruders schauen (Vater oder Mutter der Neffen)
                    if (sibling.getGender() == Gender.MALE) {
                        // For a brother, both the focus's and the child's gender choose the label.
                        // For example, a female focus and a male child give
                        // "nephew_from_brother_to_sister", while a male focus and a female child
                        // give "niece_from_brother".
                        if (focusPerson.getGender() == Gender.FEMALE && candidate.getGender() == Gender.MALE) {
                            relationshipType = "nephew_from_brother_to_sister"; // Ein Neffe von einem Bruder einer Schwester
                        } else if (focusPerson.getGender() == Gender.FEMALE && candidate.getGender() == Gender.FEMALE) {
                            relationshipType = "niece_from_brother_to_sister"; // Eine Nichte von einem Bruder einer Schwester
                        } else if (focusPerson.getGender() == Gender.MALE && candidate.getGender() == Gender.MALE) {
                            relationshipType = "nephew_from_brother"; // Ein Neffe von Bruder
                        } else if (focusPerson.getGender() == Gender.MALE && candidate.getGender() == Gender.FEMALE) {
                            relationshipType = "niece_from_brother"; // Eine Nichte von Bruder
                        }
                    } 
                    // Wenn wir von der Perspektive der Schwester schauen (Vater oder Mutter der Neffen)
                    else if (sibling.getGender() == Gender.FEMALE) {
                        // For a sister, only the child's gender matters, whatever the focus's
                        // gender is.
                        switch (candidate.getGender()) {
                            case MALE: relationshipType = "nephew_from_sister"; break;
                            case FEMALE: relationshipType = "niece_from_sister"; break;
                            // sonst bleibt der Standardwert
                            default: break;
                        }
                    }
                    
                    candidate.setRelationshipToFocus(relationshipType);
                    candidate.setRelationshipGender(candidate.getGender());
                    debug.log(2, () -> nephewNieceLogText(candidate, sibling, focusPerson));
                }
            }
        }
    }

    /**
     * Berechnet Cousins/Cousinen
     */
    private void calculateCousins(PersonDisplay parent, Map<Integer, PersonDisplay> memberMap, String side, Gender parentGender) {
        for (PersonDisplay candidate : memberMap.values()) {
            if ((candidate.getFatherId() != null && candidate.getFatherId().intValue() == parent.getId()) || (candidate.getMotherId() != null && candidate.getMotherId().intValue() == parent.getId())) {
                if (candidate.getRelationshipToFocus() == null) {
                    // The label depends on the gender passed in for the uncle or aunt. Female
                    // gives "cousin_from_aunt" on either side, male gives the side-specific uncle
                    // label, and any other gender keeps "cousin".
                    String relationshipType = "cousin";

                    // Für Kinder der Tanten
                    if (parentGender == Gender.FEMALE) {
                        relationshipType = "cousin_from_aunt";
                    } 
                    else if (parentGender == Gender.MALE) {
                        // Callers in this class pass only "paternal" or "maternal", and any other
                        // value would leave the label as "cousin".
                        if (side.equals("paternal")) {
                            relationshipType = "cousin_from_uncle_paternal";
                        } else if (side.equals("maternal")) {
                            relationshipType = "cousin_from_uncle_maternal";
                        }
                    }

                    candidate.setRelationshipToFocus(relationshipType);
                    candidate.setRelationshipGender(candidate.getGender());
                    debug.log(2, () -> cousinLogText(candidate, parent, parentGender, side));
                }
            }
        }
    }

    /**
     * Berechnet Verwandtschaftsverhältnisse über Heiratsbeziehungen
     */
    private void calculateInLawRelatives(PersonDisplay focusPerson, Map<Integer, PersonDisplay> memberMap) {
        if (focusPerson.getPartnerId() != null) {
            // The partner's label comes from the focus's own active relationship: MARRIAGE gives
            // "spouse", while any other type, or no active relationship, gives "partner".
            PersonDisplay partner = memberMap.get(focusPerson.getPartnerId().intValue());
            // A partner who already has a label, e.g. as a blood relative, keeps it, and in that
            // case no parents-in-law are labeled either.
            if (partner != null && partner.getRelationshipToFocus() == null) {
                Relationship activeRelationship = focusPerson.getActiveRelationship();
                RelationshipType relationshipType = activeRelationship != null ? activeRelationship.getRelationshipType() : null;
                partner.setRelationshipToFocus(relationshipType == RelationshipType.MARRIAGE ? "spouse" : "partner");
                partner.setRelationshipGender(partner.getGender());
                if (relationshipType == RelationshipType.MARRIAGE) {
                    // isWife is true only for a female focus. A male focus, or one with any other
                    // gender, gets the "_of_wife" labels; a female focus's husband's father
                    // becomes "father_in_law_of_husband".
                    boolean isWife = focusPerson.getGender() == Gender.FEMALE;
                    if (partner.getFatherId() != null) {
                        PersonDisplay partnersFather = memberMap.get(partner.getFatherId().intValue());
                        // Because of the null-label check, a partner's parent who is already a
                        // blood relative keeps the blood label.
                        if (partnersFather != null && partnersFather.getRelationshipToFocus() == null) {
                            partnersFather.setRelationshipToFocus(isWife ? "father_in_law_of_husband" : "father_in_law_of_wife");
                            partnersFather.setRelationshipGender(partnersFather.getGender());
                        }
                    }
                    if (partner.getMotherId() != null) {
                        PersonDisplay partnersMother = memberMap.get(partner.getMotherId().intValue());
                        if (partnersMother != null && partnersMother.getRelationshipToFocus() == null) {
                            partnersMother.setRelationshipToFocus(isWife ? "mother_in_law_of_husband" : "mother_in_law_of_wife");
                            partnersMother.setRelationshipGender(partnersMother.getGender());
                        }
                    }
                }
            }
        }

        // Kinder-Partner
        for (PersonDisplay candidate : memberMap.values()) {
            // Children are found again by parent id. A child whose own active relationship is a
            // MARRIAGE has its partner labeled "child_in_law", unless that partner already has a
            // label.
            if ((candidate.getFatherId() != null && candidate.getFatherId().intValue() == focusPerson.getId()) || (candidate.getMotherId() != null && candidate.getMotherId().intValue() == focusPerson.getId())) {
                if ((candidate.getActiveRelationship() != null ? candidate.getActiveRelationship().getRelationshipType() : null) == RelationshipType.MARRIAGE && candidate.getPartnerId() != null) {
                    PersonDisplay childSpouse = memberMap.get(candidate.getPartnerId().intValue());
                    if (childSpouse != null && childSpouse.getRelationshipToFocus() == null) {
                        childSpouse.setRelationshipToFocus("child_in_law");
                        childSpouse.setRelationshipGender(childSpouse.getGender());
                    }
                }
            }
        }

        // Berechne erweiterte Verwandtschaftsverhältnisse
        if ((focusPerson.getActiveRelationship() != null ? focusPerson.getActiveRelationship().getRelationshipType() : null) == RelationshipType.MARRIAGE) {
            // The spouse's siblings, and for a wife her husband's brothers' wives, are labeled
            // only when the focus's own active relationship is a MARRIAGE.
            calculateComplexInLawRelatives(focusPerson, memberMap);
        }
        
        // Berechne Partner von Geschwistern (Schwager/Schagerin)
        calculateSiblingPartners(focusPerson, memberMap);
    }

    /**
     * Berechnet Partner von Geschwistern (Schwager/Schagerin)
     */
    private final void calculateSiblingPartners(PersonDisplay focusPerson, Map<Integer, PersonDisplay> memberMap) {
        // Relies on the sibling labels written by calculateCollateralRelatives, so it must run
        // after that pass. Anyone an earlier pass labeled as something else is skipped here.
        for (PersonDisplay candidate : memberMap.values()) {
            // Prüfe ob der Kandidat ein Geschwister der Fokus-Person ist
            if ((Intrinsics.areEqual(candidate.getRelationshipToFocus(), "sibling")) || (Intrinsics.areEqual(candidate.getRelationshipToFocus(), "half_sibling")) || (Intrinsics.areEqual(candidate.getRelationshipToFocus(), "twin_sibling"))) {

                // A sibling's partner is considered only when the sibling's own active
                // relationship is a MARRIAGE and the partner id resolves to a person who is still
                // unlabeled.
                if ((candidate.getActiveRelationship() != null ? candidate.getActiveRelationship().getRelationshipType() : null) == RelationshipType.MARRIAGE && candidate.getPartnerId() != null) {
                    PersonDisplay sibSpouse = memberMap.get(candidate.getPartnerId().intValue());
                    if (sibSpouse != null && sibSpouse.getRelationshipToFocus() == null) {
                        // A sister with a male spouse gives "brother_in_law_sister_husband", a
                        // brother with a female spouse gives "sister_in_law_brother_wife", and any
                        // other pair of genders gives "sibling_in_law".
                        if (candidate.getGender() == Gender.FEMALE && sibSpouse.getGender() == Gender.MALE) {
                            sibSpouse.setRelationshipToFocus("brother_in_law_sister_husband");
                        } else if (candidate.getGender() == Gender.MALE && sibSpouse.getGender() == Gender.FEMALE) {
                            sibSpouse.setRelationshipToFocus("sister_in_law_brother_wife");
                        } else {
                            sibSpouse.setRelationshipToFocus("sibling_in_law");
                        }
                        sibSpouse.setRelationshipGender(sibSpouse.getGender());
                    }
                }
            }
        }
    }

    /**
     * Berechnet Verwandtschaftsverhältnisse zur Familie des Ehepartners
     */
    private void calculateComplexInLawRelatives(PersonDisplay focusPerson, Map<Integer, PersonDisplay> memberMap) {
        PersonDisplay spouse;
        Gender focusPersonGender = focusPerson.getGender();
        if (focusPerson.getPartnerId() != null) {
            // The spouse is looked up again from the partner id. This does not require the partner
            // to hold the "spouse" label, so a partner who kept an earlier blood label still
            // serves as the spouse here.
            spouse = memberMap.get(focusPerson.getPartnerId().intValue());
        } else {
            spouse = null;
        }
        if (spouse != null) {
            for (PersonDisplay candidate : memberMap.values()) {
                // The spouse's siblings are found as for uncles: they share the spouse's non-null
                // father id or mother id, excluding the spouse and anyone already labeled.
                if (candidate.getId() != spouse.getId() && candidate.getRelationshipToFocus() == null) {
                    if ((spouse.getFatherId() != null && Intrinsics.areEqual(candidate.getFatherId(), spouse.getFatherId())) || (spouse.getMotherId() != null && Intrinsics.areEqual(candidate.getMotherId(), spouse.getMotherId()))) {
                        // The label combines the focus's and the sibling's gender, e.g. a male
                        // focus and his wife's brother give "brother_in_law_wife_brother". If
                        // either gender is neither male nor female, the label is "sibling_in_law".
                        if (focusPersonGender == Gender.MALE && candidate.getGender() == Gender.MALE) {
                            candidate.setRelationshipToFocus("brother_in_law_wife_brother");
                        } else if (focusPersonGender == Gender.FEMALE && candidate.getGender() == Gender.MALE) {
                            candidate.setRelationshipToFocus("brother_in_law_husband_brother");
                        } else if (focusPersonGender == Gender.MALE && candidate.getGender() == Gender.FEMALE) {
                            candidate.setRelationshipToFocus("sister_in_law_wife_sister");
                        } else if (focusPersonGender == Gender.FEMALE && candidate.getGender() == Gender.FEMALE) {
                            candidate.setRelationshipToFocus("sister_in_law_husband_sister");
                        } else {
                            candidate.setRelationshipToFocus("sibling_in_law");
                        }
                        candidate.setRelationshipGender(candidate.getGender());
                    }
                }
            }
            // The wives of the husband's brothers are labeled only for a female focus with a male
            // spouse.
            if (focusPersonGender == Gender.FEMALE && spouse.getGender() == Gender.MALE) {
                // Brüder des Ehemanns
                List<PersonDisplay> brothers = new ArrayList<>();
                for (PersonDisplay person : memberMap.values()) {
                    // Brothers are collected without checking their own labels, so a brother who
                    // was already labeled by an earlier pass still has his wife considered.
                    if (person.getGender() == Gender.MALE && person.getId() != spouse.getId()
                            && ((spouse.getFatherId() != null && Intrinsics.areEqual(person.getFatherId(), spouse.getFatherId())) || (spouse.getMotherId() != null && Intrinsics.areEqual(person.getMotherId(), spouse.getMotherId())))) {
                        brothers.add(person);
                    }
                }
                for (PersonDisplay brother : brothers) {
                    // A brother's partner is labeled only for a MARRIAGE and only while still
                    // unlabeled, so the focus, holding "self", is never relabeled here.
                    if ((brother.getActiveRelationship() != null ? brother.getActiveRelationship().getRelationshipType() : null) == RelationshipType.MARRIAGE && brother.getPartnerId() != null) {
                        PersonDisplay brothersWife = memberMap.get(brother.getPartnerId().intValue());
                        if (brothersWife != null && brothersWife.getRelationshipToFocus() == null) {
                            brothersWife.setRelationshipToFocus("sister_in_law_husbands_brothers_wife");
                            brothersWife.setRelationshipGender(brothersWife.getGender());
                        }
                    }
                }
            }
        }
    }

    // Diagnose-Log-Nachrichten
    private static final String focusPersonText(PersonDisplay p) {
        // The diagnostic texts below are built only inside the logging lambdas and never change
        // any label.
        return "Fokus-Person: " + p.getCurrentFirstName() + " " + p.getCurrentLastName() + " (ID: " + p.getId() + ")";
    }

    private static final String kinshipCountText(List<PersonDisplay> members) {
        return "Anzahl Personen: " + members.size();
    }

    private static final String relativesFoundText(int found, List<PersonDisplay> members) {
        return "Verwandte gefunden: " + found + " von " + members.size();
    }

    private static final String siblingCheckText(PersonDisplay focus, PersonDisplay candidate) {
        return "Prüfe Geschwister-Beziehung zwischen " + focus.getCurrentFirstName() + " und " + candidate.getCurrentFirstName() + ":";
    }

    private static final String focusParentsText(PersonDisplay focus) {
        return "  Fokus-Person: Vater=" + focus.getFatherId() + ", Mutter=" + focus.getMotherId();
    }

    private static final String candidateParentsText(PersonDisplay candidate) {
        return "  Kandidat: Vater=" + candidate.getFatherId() + ", Mutter=" + candidate.getMotherId();
    }

    private static final String siblingLogText(boolean isTwin, PersonDisplay candidate) {
        return "✓ " + (isTwin ? "Mehrling" : "Vollgeschwister") + " erkannt: " + candidate.getCurrentFirstName() + " (" + candidate.getGender() + ")";
    }

    private static final String halfSiblingLogText(PersonDisplay candidate) {
        return "✓ Halbgeschwister erkannt: " + candidate.getCurrentFirstName() + " (" + candidate.getGender() + ")";
    }

    private static final String nephewNieceLogText(PersonDisplay candidate, PersonDisplay parent, PersonDisplay focus) {
        return "Neffe/Nichte erkannt: " + candidate.getCurrentFirstName() + " (" + candidate.getGender() + ") - Elternteil: " + parent.getCurrentFirstName() + " (" + parent.getGender() + "), Fokus: " + focus.getCurrentFirstName() + " (" + focus.getGender() + ")";
    }

    private static final String cousinLogText(PersonDisplay candidate, PersonDisplay parent, Gender parentGender, String side) {
        return "Cousin erkannt: " + candidate.getCurrentFirstName() + " (" + candidate.getGender() + ") - Elternteil: " + parent.getCurrentFirstName() + " (" + parentGender + "), Seite: " + side;
    }

    /**
     * Companion with no members; the calculation uses only instance state.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Extra constructor that takes a DefaultConstructorMarker and only delegates to the
         * private one; the static Companion field calls it with null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
