/*
 * Builds a demo family tree of persons and partner relationships by combining fixed structural
 * specs with a list of names chosen per app language. getDemoFamily resolves the language, falling
 * back to the system locale, picks the matching name list and hands it to a fresh provider's
 * build. build pairs each person and couple spec with names by 1-based id and turns "years ago"
 * offsets into dates anchored on the year read when the provider was created. getDemoLanguage
 * separately reads a stored demo language code from shared preferences.
 */
package com.mellevio.nikolasapp.mod_family_tree.data.demo;


import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage;
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguageResolver;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;
import com.mellevio.nikolasapp.mod_family_tree.model.Language;
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import kotlinx.datetime.ConvertersKt;



import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a demo family from a per-language list of names.
 *
 * <p>Dates are anchored at runtime to {@link Year#now()} so "X Jahre vor heute" never
 * drifts as the calendar year advances.
 */
public final class FamilyTreeDemoDataProvider {

    /**
     * Static logger used by the static getDemoFamily path; the instance logger below serves build.
     */
    private static final DebugLogger debug =
            new DebugLogger(Reflection.getOrCreateKotlinClass(FamilyTreeDemoDataProvider.class));

    private final DebugLogger debugLog =
            new DebugLogger(Reflection.getOrCreateKotlinClass(FamilyTreeDemoDataProvider.class));

    /**
     * Value holder returned by build, pairing the person list with the relationship list; equals
     * compares both lists and hashCode combines both, so the two stay consistent.
     */
    public static final class DemoFamilyData {
        private final List<Person> persons;
        private final List<Relationship> relationships;

        public DemoFamilyData(List<Person> persons, List<Relationship> relationships) {
            this.persons = persons;
            this.relationships = relationships;
        }

        public List<Person> getPersons() {
            return persons;
        }

        public List<Relationship> getRelationships() {
            return relationships;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DemoFamilyData)) {
                return false;
            }
            DemoFamilyData data = (DemoFamilyData) o;
            return Intrinsics.areEqual(persons, data.persons)
                    && Intrinsics.areEqual(relationships, data.relationships);
        }

        @Override
        public int hashCode() {
            // Combines as persons.hashCode() * 31 + relationships.hashCode(), using the same two
            // fields that equals compares.
            return relationships.hashCode() + persons.hashCode() * 31;
        }

        @Override
        public String toString() {
            return "DemoFamilyData(persons=" + persons + ", relationships=" + relationships + ")";
        }
    }

    /**
     * Read once per instance, so a provider's dates stay fixed for its lifetime; getDemoFamily
     * creates a new provider on each call and thus reads the year again.
     */
    private final int currentYear = Year.now().getValue();

    /**
     * Takes the person and couple specs from the shared structure lists and produces one Person
     * per person spec and one Relationship per couple spec, in spec order.
     */
    private DemoFamilyData build(List<DemoName> names) {
        List<DemoPersonSpec> structure = FamilyTreeDemoDataProviderKt.DEMO_STRUCTURE_PERSONS;
        List<DemoCoupleSpec> couples = FamilyTreeDemoDataProviderKt.DEMO_STRUCTURE_COUPLES;

        // Names are looked up by spec id, so the name list must match the structure length; a
        // mismatch fails here with both counts instead of failing later on an index. This check
        // does not by itself ensure the ids run from 1 to the list size.
        if (names.size() != structure.size()) {
            throw new IllegalArgumentException(
                    "Demo name list has " + names.size() + " entries, structure needs "
                            + structure.size());
        }

        ArrayList<Person> persons = new ArrayList<>();
        for (DemoPersonSpec spec : structure) {
            // Ids are 1-based: spec id 1 reads names index 0, and id 3 reads index 2.
            DemoName name = names.get(spec.getId() - 1);
            // Only names, gender, birth and death dates and precisions, and the parents'
            // relationship id come from the inputs; every other field gets a fixed default, with
            // both parent links marked biological.
            persons.add(new Person(
                    /* id */                 spec.getId(),
                    /* extId */              null,
                    /* firstName */          name.getFirstName(),
                    /* lastName */           name.getLastName(),
                    /* nickname */           name.getNickname(),
                    /* birthDate */          spec.getBirthYearsAgo() != null
                                              ? dateYearsAgo(spec.getBirthYearsAgo(),
                                                            spec.getBirthMonth(),
                                                            spec.getBirthDay())
                                              : null,
                    /* birthDatePrecision */ spec.getBirthPrecision(),
                    /* birthDateModifier */  DateModifier.NONE,
                    /* birthPlaceYugoslav */ null,
                    /* birthDateRangeEndPrecision */ DatePrecision.DAY,
                    /* birthRegion */        null,
                    /* ethnicity */          null,
                    /* generation */         0,
                    /* isDeceased */         false,
                    /* confession */         Confession.UNKNOWN,
                    /* confessionOther */    null,
                    /* nationality */        Nationality.UNKNOWN,
                    /* nationalityOther */   null,
                    /* language */           Language.UNKNOWN,
                    /* languageOther */      null,
                    /* gender */             spec.getGender(),
                    /* deathDate */          spec.getDeathYearsAgo() != null
                                              ? dateYearsAgo(spec.getDeathYearsAgo(),
                                                            spec.getDeathMonth(),
                                                            spec.getDeathDay())
                                              : null,
                    /* deathDatePrecision */ spec.getDeathPrecision(),
                    /* deathPlace */         null,
                    /* passageStory */       null,
                    /* graveName */          null,
                    /* rShipId */            spec.getParentsRShipId(),
                    /* motherRelType */      ParentChildRelationType.BIOLOGICAL,
                    /* fatherRelType */      ParentChildRelationType.BIOLOGICAL,
                    /* metaVerified */       0,
                    /* metaLastEditedBy */   null,
                    /* metaLastEditedDate */ null
            ));
        }

        ArrayList<Relationship> relationships = new ArrayList<>();
        for (DemoCoupleSpec spec : couples) {
            // Partners are resolved through the same 1-based id-to-index mapping used for persons.
            DemoName partner1 = names.get(spec.getPartner1Id() - 1);
            DemoName partner2 = names.get(spec.getPartner2Id() - 1);
            // The name change applies only to the names stored on the Relationship; the Person
            // entries keep the last names from the name list. With PARTNER1_TAKES_PARTNER2,
            // partner 1 shows partner 2's last name and partner 2 keeps their own; with
            // PARTNER2_TAKES_PARTNER1 it is the reverse; any other value leaves both unchanged.
            String partner1LastName = spec.getNameChange() == DemoNameChange.PARTNER1_TAKES_PARTNER2
                    ? partner2.getLastName() : partner1.getLastName();
            String partner2LastName = spec.getNameChange() == DemoNameChange.PARTNER2_TAKES_PARTNER1
                    ? partner1.getLastName() : partner2.getLastName();

            // Start and end dates are optional: a null years-ago offset gives a null date, and the
            // month and day are then not read.
            relationships.add(new Relationship(
                    /* id */                  spec.getId(),
                    /* partner1_Id */         spec.getPartner1Id(),
                    /* partner2_Id */         spec.getPartner2Id(),
                    /* partner1_FirstName */  partner1.getFirstName(),
                    /* partner1_LastName */   partner1LastName,
                    /* partner1_Nickname */   partner1.getNickname(),
                    null,
                    null,
                    null,
                    null,
                    0,
                    /* partner2_FirstName */  partner2.getFirstName(),
                    /* partner2_LastName */   partner2LastName,
                    /* partner2_Nickname */   partner2.getNickname(),
                    null,
                    null,
                    null,
                    null,
                    0,
                    0,
                    /* type */                spec.getType(),
                    /* start_date */          spec.getStartYearsAgo() != null
                                               ? dateYearsAgo(spec.getStartYearsAgo(),
                                                             spec.getStartMonth(),
                                                             spec.getStartDay())
                                               : null,
                    /* start_precision */     spec.getStartPrecision(),
                    /* end_date */            spec.getEndYearsAgo() != null
                                               ? dateYearsAgo(spec.getEndYearsAgo(),
                                                             spec.getEndMonth(),
                                                             spec.getEndDay())
                                               : null,
                    /* end_precision */       spec.getEndPrecision(),
                    null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null
            ));
        }

        // Passes a supplier rather than a ready string, and the message reports only the counts of
        // persons and relationships.
        debugLog.log(2, () -> buildLogMessage(persons, relationships));
        return new DemoFamilyData(persons, relationships);
    }

    /**
     * Uses only the two list sizes, so it works with any element type.
     */
    public static String buildLogMessage(ArrayList persons, ArrayList relationships) {
        return "Demo-Familie gebaut: " + persons.size() + " Personen, " + relationships.size() + " Beziehungen";
    }

    /**
     * Subtracts the offset from the year captured at construction and keeps month and day as
     * given; for example, yearsAgo 35 with month 6 and day 15 gives the 15th of June in year
     * currentYear minus 35. LocalDate.of throws DateTimeException for an invalid month or day,
     * such as 29 February in a non-leap year. The java.time value is then converted to the
     * kotlinx.datetime type.
     */
    private kotlinx.datetime.LocalDate dateYearsAgo(int yearsAgo, int month, int day) {
        LocalDate date = LocalDate.of(currentYear - yearsAgo, month, day);
        return ConvertersKt.toKotlinLocalDate(date);
    }



        public static String demoLoadMessage(AppLanguage language) {
            return "Lade Demo-Familie für Sprache: " + language.getCode();
        }

        /**
         * Maps each supported language to its name list, and BOSNIAN also maps to the Serbian
         * Latin list; a language without a case throws NoWhenBranchMatchedException.
         */
        private static List<DemoName> namesFor(AppLanguage language) {
            switch (language) {
                case GERMAN:
                    return FamilyTreeDemoDataProviderKt.DEMO_NAMES_DE;
                case GERMAN_SWISS:
                    return FamilyTreeDemoDataProviderKt.DEMO_NAMES_DE_CH;
                case ENGLISH:
                    return FamilyTreeDemoDataProviderKt.DEMO_NAMES_EN;
                case FRENCH:
                    return FamilyTreeDemoDataProviderKt.DEMO_NAMES_FR;
                case SERBIAN_LATIN:
                    return FamilyTreeDemoDataProviderKt.DEMO_NAMES_SR_LATN;
                case SERBIAN_CYRILLIC:
                    return FamilyTreeDemoDataProviderKt.DEMO_NAMES_SR_CYRL;
                case BOSNIAN:
                    return FamilyTreeDemoDataProviderKt.DEMO_NAMES_SR_LATN;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * A null language means use the system locale, so callers may pass null to get the device
         * default.
         */
        public static DemoFamilyData getDemoFamily(AppLanguage language) {
            AppLanguage resolved = language != null ? language
                    : AppLanguageResolver.INSTANCE.fromSystemLocale();

            FamilyTreeDemoDataProvider.debug.log(2, () -> demoLoadMessage(resolved));

            List<DemoName> names = namesFor(resolved);
            // A new provider is created for each call, so the year used for every date is the one
            // current at this call.
            return new FamilyTreeDemoDataProvider().build(names);
        }

        /**
         * Returns the demo language stored in SharedPreferences, or the current
         * language code if not set.
         */
        public static String getDemoLanguage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Opens the private preferences file named after the package name with the suffix
            // "_preferences".
            android.content.SharedPreferences prefs = context.getSharedPreferences(
                    context.getPackageName() + "_preferences",
                    android.content.Context.MODE_PRIVATE);
            String code = prefs.getString("pref_demo_language", null);
            // A missing value and an empty string are treated alike and both fall back to the
            // resolver's current language code.
            if (code != null && code.length() != 0) {
                return code;
            }
            return AppLanguageResolver.INSTANCE.currentCode();
        }
}
