package com.mellevio.nikolasapp.mod_family_tree.model

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.yearsUntil

/**
 * Osoba v rodinném stromě.
 *
 * Základní třída reprezentující člověka s rozšířenými biogenealogickými daty.
 *
 * @property id Jedinečný identifikátor
 * @property uniqId Unikátní ID osoby
 * @property birthFirstName Křestní jméno (povinný)
 * @property birthLastName Příjmení
 * @property birthNickname Přezdívka
 * @property birthDate Přesné datum narození (pokud je známo)
 * @property birthDatePrecision Přesnost data narození
 * @property birthDateModifier Modifikátor data narození
 * @property birthDateRangeEnd Koncové datum rozsahu (pro modifikátor BET)
 * @property birthDateRangeEndPrecision Přesnost koncového data
 * @property birthPlace Místo narození
 * @property birthCountry Země narození
 * @property siblingOrder Pořadí v rámci sourozenců
 * @property isMultipleBirth Potvrzuje, zda jde o vícečetné narození (dvojčata, trojčata)
 * @property confessionEnum Strukturované vyznání (proměnná typu enum)
 * @property confessionDetail Doplňující informace k vyznání
 * @property nationalityEnum Strukturovaná národnost
 * @property nationalityDetail Doplňující informace k národnosti
 * @property motherTongueEnum Strukturovaný mateřský jazyk
 * @property motherTongueDetail Doplňující informace k mateřskému jazyku
 * @property gender Pohlaví člověka
 * @property deathDate Datum úmrtí
 * @property deathDatePrecision Přesnost data úmrtí
 * @property avatarUrl URL obrazku/avataru
 * @property avatarMimeType MIME typ avataru (např. "image/jpeg")
 * @property avatarTitle Titulek obrázku avataru
 * @property parentsRShipId ID vztahu ke svým rodičům
 * @property motherRelType Typ vztahu k matce
 * @property fatherRelType Typ vztahu k otci
 * @property creatorId ID tvůrce této osoby
 * @property gedcomVersion Verze GEDCOM
 * @property deletedAt Časové razítko smazání/archivace
 */
data class Person(
    val id: Int = 0,
    val uniqId: String? = null,
    val birthFirstName: String,
    val birthLastName: String? = null,
    val birthNickname: String? = null,
    val birthDate: LocalDate? = null,
    val birthDatePrecision: DatePrecision = DatePrecision.DAY,
    val birthDateModifier: DateModifier = DateModifier.NONE,
    val birthDateRangeEnd: LocalDate? = null,
    val birthDateRangeEndPrecision: DatePrecision = DatePrecision.DAY,
    val birthPlace: String? = null,
    val birthCountry: String? = null,
    val siblingOrder: Int = 0,
    val isMultipleBirth: Boolean = false,
    val confessionEnum: Confession = Confession.UNKNOWN,
    val confessionDetail: String? = null,
    val nationalityEnum: Nationality = Nationality.UNKNOWN,
    val nationalityDetail: String? = null,
    val motherTongueEnum: Language = Language.UNKNOWN,
    val motherTongueDetail: String? = null,
    val gender: Gender = Gender.UNSPECIFIED,
    val deathDate: LocalDate? = null,
    val deathDatePrecision: DatePrecision = DatePrecision.DAY,
    val avatarUrl: String? = null,
    val avatarMimeType: String? = null,
    val avatarTitle: String? = null,
    val parentsRShipId: Int? = null,
    val motherRelType: ParentChildRelationType = ParentChildRelationType.BIOLOGICAL,
    val fatherRelType: ParentChildRelationType = ParentChildRelationType.BIOLOGICAL,
    val creatorId: Int? = null,
    val gedcomVersion: String? = null,
    val deletedAt: String? = null
) {

    /** True, pokud má tato osoba nastavený vlastní avatar (URL není null ani prázdné). */
    fun hasAvatar(): Boolean = !avatarUrl.isNullOrBlank()

    /**
     * True, pokud je tento záznam archivován (soft delete).
     */
    fun isDeleted(): Boolean {
        // Any non-null deletedAt, even an empty string, marks the record as archived.
        return deletedAt != null;
    }

    /**
     * True, pokud je tato osoba kořenová.
     * Kořenová osoba má stejné ID jako creatorId, nebo nemá creatorId ani žádného rodiče.
     */
    fun isRootPerson(): Boolean {
        // A person whose creatorId points to someone else is never root, even with no parents
        // link. With no creator, any parentsRShipId makes the person non-root.
        return (creatorId != null && creatorId == id) ||
               (creatorId == null && parentsRShipId == null)
    }

    val birthName: String
        get() {
            // A blank last name falls back to the first name alone. For example, "Novák, Jan" or
            // just "Jan".
            var name: String = if (!birthLastName.isNullOrBlank()) {
                "$birthLastName, $birthFirstName"
            } else
                birthFirstName;

            // The nickname is skipped only when null, so it is appended even if blank, e.g.
            // "Novák, Jan (Honza)".
            if (birthNickname != null) {
                name += " (" + birthNickname + ")"
            }

            return name;
        }

    val birthYear: String
        get() {
            // An unknown birth year shows "?", while an unknown death year stays empty.
            return if (birthDate != null) birthDate.year.toString() else "?";
        }

    val deathYear: String
        get() {
            var deathYear = "";
            if (deathDate != null) {
                deathYear = deathDate.year.toString();
            }
            return deathYear;
        }

    /**
     * Počítá stáří osoby podle data narození.
     * Vrací null, pokud nemáme datum narození.
     * @return Stáří v letech nebo null
     */
    fun getAge(): Int? {
        val birthDate = this.birthDate ?: return null
        val timeZone = TimeZone.currentSystemDefault()
        val todayDate = Clock.System.now().toLocalDateTime(timeZone).date
        // Counts whole completed years: born 2000-06-15, today 2024-06-14 gives 23. "Today" uses
        // the system time zone, so the result can change around midnight.
        return birthDate.yearsUntil(todayDate)
    }

    /**
     * Validuje, zda jsou datum narození a koncové datum zadány konzistentně.
     * Pokud je [birthDateModifier] = BET a je zadáno datum narození, musí být nastaveno [birthDateRangeEnd].
     */
    fun validateDateConsistency(): Boolean {
        // Returns false only for BET with a birth date but no range end. BET without a birth date
        // passes, and any other modifier always passes. The order of the two dates is not checked.
        return !(birthDateModifier == DateModifier.BET && birthDate != null && birthDateRangeEnd == null)
    }
}
