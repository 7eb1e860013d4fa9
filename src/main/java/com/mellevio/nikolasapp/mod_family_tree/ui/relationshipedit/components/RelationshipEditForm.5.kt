package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

// Assigns a generation level to every person (roots start at 0, children get their
// parents' level + 1, partners share the higher level) and returns the ids of persons
// whose generation differs from the selected person's, leaving out unconnected roots.
private fun collectDifferentGenerationPersons(
    selectedPersonId: Int,
    allPersons: List<Person>,
    allRships: List<Relationship>
): Set<Int> {

    if (allPersons.isEmpty()) return emptySet()
    val rshipMap = allRships.associateBy { it.id }
    val parentToChildren = mutableMapOf<Int, MutableList<Int>>()
    allPersons.forEach { person ->
        person.parentsRShipId?.let { parentRshipId ->
            parentToChildren.getOrPut(parentRshipId) { mutableListOf() }.add(person.id)
        }
    }
    val personToRships = mutableMapOf<Int, MutableList<Int>>()
    allRships.forEach { rship ->
        rship.person1Id?.let { personToRships.getOrPut(it) { mutableListOf() }.add(rship.id) }
        rship.person2Id?.let { personToRships.getOrPut(it) { mutableListOf() }.add(rship.id) }
    }
    val rshipToPersons = allRships.associate { rship ->
        rship.id to listOfNotNull(rship.person1Id, rship.person2Id)
    }

    val personGenerations = mutableMapOf<Int, Int>()
    allPersons.forEach { person ->
        if (person.parentsRShipId == null) personGenerations[person.id] = 0
    }

    var changed = true
    var iterations = 0
    // Levels only rise, so a parent-child cycle in the data would loop forever. The cap of 50
    // passes stops it, and levels may then be left unsettled.
    val maxIterations = 50

    while (changed && iterations < maxIterations) {
        changed = false
        iterations++

        allPersons.forEach { person ->
            val personGeneration = personGenerations[person.id] ?: return@forEach

            personToRships[person.id]?.forEach { rshipId ->
                parentToChildren[rshipId]?.forEach { childId ->
                    val childGeneration = personGenerations[childId]
                    // A child with several parent entries keeps the highest parent level plus one.
                    if (childGeneration == null || childGeneration < personGeneration + 1) {
                        personGenerations[childId] = personGeneration + 1
                        changed = true
                    }
                }
            }
        }

        allRships.forEach { rship ->
            val persons = listOfNotNull(rship.person1Id, rship.person2Id)
            // A relationship with only one person is skipped here, though it can still place
            // children above.
            if (persons.size == 2) {
                val gen1 = personGenerations[persons[0]]
                val gen2 = personGenerations[persons[1]]

                // Partners on different levels both move to the higher one. For example, levels 0
                // and 2 both become 2, and the next pass lifts their children to 3.
                if (gen1 != null && gen2 != null && gen1 != gen2) {
                    val maxGen = maxOf(gen1, gen2)
                    personGenerations[persons[0]] = maxGen
                    personGenerations[persons[1]] = maxGen
                    changed = true
                } else if (gen1 != null && gen2 == null) {
                    personGenerations[persons[1]] = gen1
                    changed = true
                } else if (gen2 != null && gen1 == null) {
                    personGenerations[persons[0]] = gen2
                    changed = true
                }
            }
        }
    }

    // If the selected person never got a level, nothing counts as a different generation.
    val selectedGen = personGenerations[selectedPersonId] ?: return emptySet()

    // This check is true when the person is missing from personToRships or has an empty list. So
    // it picks parentless people with no relationship at all, and they are never returned.
    val topAncestorIds = allPersons
        .filter { person ->
            person.parentsRShipId == null &&
                    (personToRships[person.id]?.isEmpty() != false)
        }
        .map { it.id }
        .toSet()

    val differentGenIds = allPersons
        .filter { person ->
            person.id != selectedPersonId &&
                    person.id !in topAncestorIds &&
                    personGenerations[person.id] != selectedGen
        }
        .map { it.id }
        .toSet()

    return differentGenIds
}
