/*
 * Flips a laid-out family tree vertically when the tree direction is bottom-up, and returns it
 * unchanged when it is top-down. Person Y coordinates are changed in place and the same list is
 * returned. The bottom-up path runs in this order: find the vertical bounds, mirror each Y inside
 * those bounds and centre the tree on the canvas, log whether per-level average Ys now fall as the
 * level rises, and then move persons with no parents and no active relationship below the rest.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout;

import com.mellevio.nikolasapp.mod_core.platform.AndroidPlatformLoggerKt;
import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class FamTreeTransformer
{
    /**
     * Logger for this class; every message below is passed to it as a lambda.
     */
    private final PlatformLogger debug = AndroidPlatformLoggerKt.platformLogger(Reflection.getOrCreateKotlinClass(FamTreeTransformer.class));

    /**
     * Chooses the transform from the direction. The returned list is the input list itself, with
     * its elements mutated in the BOTTOM_UP case.
     */
    public final List<PersonDisplay> transformTreeDirection(List<PersonDisplay> persons, int canvasHeight, float personHeight, FamTreeSettingsData.TreeDirection direction)
    {
        switch (direction)
        {
            case TOP_DOWN:
                debug.log(3, () -> topDownMessage());
                return persons;

            case BOTTOM_UP:
                debug.log(2, () -> bottomUpMessage());
                return invertYCoordinates(persons, canvasHeight, personHeight);
        }

        // Reached only for an enum constant not handled above.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Mirrors every Y about the tree's own vertical extent and shifts the result so the extent is
     * centred in canvasHeight. Each person is assumed to be personHeight tall, measured downward
     * from its Y.
     */
    private List<PersonDisplay> invertYCoordinates(List<PersonDisplay> persons, int canvasHeight, float personHeight)
    {
        // An empty list is returned at once, so the min/max scans below always have at least one
        // element.
        if (persons.isEmpty())
        {
            debug.log(3, () -> noPersonsMessage());
            return persons;
        }

        debug.log(3, () -> startMessage(persons));

        float minY;
        float maxY;

        // Finds the top edge of the tree, which is the smallest Y.
        Iterator<PersonDisplay> it = persons.iterator();

        if (it.hasNext())
        {
            minY = it.next().getY();

            while (it.hasNext())
            {
                minY = Math.min(minY, it.next().getY());
            }
        }
        else
            throw new NoSuchElementException();

        // Finds the bottom edge of the tree: the largest Y plus personHeight.
        it = persons.iterator();

        if (it.hasNext())
        {
            maxY = it.next().getY() + personHeight;

            while (it.hasNext())
            {
                maxY = Math.max (maxY, it.next().getY() + personHeight);
            }
        }
        else
            throw new NoSuchElementException();

        float treeHeight = maxY - minY;

        float boundsMinY = minY;
        float boundsMaxY = maxY;

        debug.log(3, () -> treeBoundsMessage(boundsMinY, boundsMaxY, treeHeight));

        // A negative value when the tree is taller than the canvas, which pushes it upward past
        // the top.
        float centerOffset = (canvasHeight - treeHeight) / 2;

        // Groups persons by level in first-seen order so that the per-level average Y before
        // inversion can be logged. This grouping does not affect any coordinate.
        LinkedHashMap<Integer, List<PersonDisplay>> personsByLevelBefore = new LinkedHashMap<>();

        for (PersonDisplay person : persons)
        {
            Integer level = person.getLevel();
            List<PersonDisplay> group = personsByLevelBefore.get(level);

            if (group == null)
            {
                group = new ArrayList<>();
                personsByLevelBefore.put(level, group);
            }

            group.add(person);
        }

        LinkedHashMap<Integer, Double> ys = new LinkedHashMap<>(MapsKt.mapCapacity(personsByLevelBefore.size()));

        for (Map.Entry<Integer, List<PersonDisplay>> entry : personsByLevelBefore.entrySet())
        {
            Iterable<PersonDisplay> levelPersons = entry.getValue();
            ArrayList<Float> levelYs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(levelPersons, 10));

            for (PersonDisplay person : levelPersons)
            {
                levelYs.add(person.getY());
            }

            ys.put(entry.getKey(), CollectionsKt.averageOfFloat(levelYs));
        }

        debug.log(4, () -> levelsBeforeInversionMessage(ys));

        // Mirrors each Y using newY = treeHeight - (oldY - minY) - personHeight + minY +
        // centerOffset. For example, with minY 0, personHeight 50, Ys 0, 100 and 200, and
        // canvasHeight 400: maxY is 250, treeHeight is 250 and centerOffset is 75. The Ys
        // therefore become 275, 175 and 75, so the top row ends up at the bottom.
        for (PersonDisplay person : persons)
        {
            float oldY = person.getY();

            person.setY(treeHeight - (oldY - minY) - personHeight + minY + centerOffset);

            debug.log(5, () -> personYChangeMessage(person, oldY));
        }

        // Regroups by level after the mutation so that the averages reflect the new Ys.
        LinkedHashMap<Integer, List<PersonDisplay>> personsByLevelAfter = new LinkedHashMap<>();

        for (PersonDisplay person : persons)
        {
            Integer level = person.getLevel();
            List<PersonDisplay> group = personsByLevelAfter.get(level);

            if (group == null)
            {
                group = new ArrayList<>();
                personsByLevelAfter.put(level, group);
            }

            group.add(person);
        }

        LinkedHashMap<Integer, Double> ysAfter = new LinkedHashMap<>(MapsKt.mapCapacity(personsByLevelAfter.size()));

        for (Map.Entry<Integer, List<PersonDisplay>> entry : personsByLevelAfter.entrySet())
        {
            Iterable<PersonDisplay> levelPersons = entry.getValue();
            ArrayList<Float> levelYs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(levelPersons, 10));

            for (PersonDisplay person : levelPersons)
            {
                levelYs.add(person.getY());
            }

            ysAfter.put(entry.getKey(), CollectionsKt.averageOfFloat(levelYs));
        }

        debug.log(4, () -> levelsAfterInversionMessage(ysAfter));

        // Orders the levels by ascending level number; the averages are then paired as neighbours
        // (previous, current) to be checked.
        List<Pair<Integer, Double>> levelPairs = MapsKt.toList(ysAfter);
        List<Pair<Integer, Double>> sorted = CollectionsKt.sortedWith(levelPairs, new Comparator<Pair<Integer, Double>>() {
            @Override
            public final int compare(Pair<Integer, Double> o1, Pair<Integer, Double> o2) {
                return ComparisonsKt.compareValues(o1.getFirst(),
                        o2.getFirst());
            }
        });

        ArrayList<Double> sortedYs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));

        for (Pair<Integer, Double> pair : sorted)
        {
            sortedYs.add(pair.getSecond().doubleValue());
        }

        // A single level yields no pairs, and the check below then reports success.
        Collection consecutiveYs;
        Iterator<Double> yIterator = sortedYs.iterator();

        if (!yIterator.hasNext())
        {
            consecutiveYs = CollectionsKt.emptyList();
        }
        else
        {
            ArrayList pairList = new ArrayList();
            Double previous = yIterator.next();

            while (yIterator.hasNext())
            {
                Double current = yIterator.next();

                pairList.add(new Pair(previous, current));

                previous = current;
            }

            consecutiveYs = pairList;
        }

        boolean correct = true;

        // The inversion is correct when the Y value strictly decreases from each level to the next.
        if (!consecutiveYs.isEmpty())
        {
            Iterator<Pair> pairIterator = consecutiveYs.iterator();

            while(pairIterator.hasNext())
            {
                Pair pair = pairIterator.next();

                if (!(((Number) pair.getFirst()).doubleValue() > ((Number) pair.getSecond()).doubleValue()))
                {
                    correct = false;
                    break;
                }
            }
        }

        // The result is only logged. Coordinates are kept whether the check passes or fails.
        boolean inversionCorrect = correct;

        debug.log(3, () -> inversionResultMessage(inversionCorrect));
        debug.log(2, () -> doneMessage(persons));

        // Runs after inversion, so "below" refers to the mirrored coordinates.
        repositionOrphansBelow(persons, personHeight);
        return persons;
    }

    /**
     * Splits persons into orphans and connected persons. Orphans have no parents relationship id
     * and no active relationship; connected persons have at least one of the two. If the topmost
     * orphan starts above the bottom edge of the connected group, every orphan is shifted down by
     * the same amount, which keeps their relative layout.
     */
    private void repositionOrphansBelow(List<PersonDisplay> persons, float personHeight)
    {
        // Orphans are persons with neither parents nor an active relationship.
        ArrayList<PersonDisplay> orphans = new ArrayList<>();

        for (PersonDisplay person : persons)
        {
            if (person.getPerson().getParentsRShipId() == null
                    && person.getActiveRelationship() == null)
            {
                orphans.add(person);
            }
        }

        // Nothing moves unless there is at least one orphan and at least one connected person.
        if (orphans.isEmpty())
        {
            return;
        }

        ArrayList<PersonDisplay> connectedPersons = new ArrayList<>();

        for (PersonDisplay person : persons)
        {
            if (person.getPerson().getParentsRShipId() != null
                    || person.getActiveRelationship() != null)
            {
                connectedPersons.add(person);
            }
        }

        if (connectedPersons.isEmpty())
        {
            return;
        }

        // Bottom edge of the connected group: the largest Y plus personHeight.
        float maxConnectedY;

        Iterator<PersonDisplay> it = connectedPersons.iterator();

        if (it.hasNext())
        {
            maxConnectedY = it.next().getY() + personHeight;

            while (it.hasNext())
            {
                maxConnectedY = Math.max(maxConnectedY, it.next().getY() + personHeight);
            }
        }
        else
            throw new NoSuchElementException();

        float minOrphanY;

        it = orphans.iterator();

        if (it.hasNext())
        {
            minOrphanY = it.next().getY();

            while (it.hasNext())
            {
                minOrphanY = Math.min(minOrphanY, it.next().getY());
            }
        }
        else
            throw new NoSuchElementException();

        // Orphans already at or below the connected group's bottom edge stay where they are.
        if (!(minOrphanY < maxConnectedY))
        {
            return;
        }

        ArrayList<Float> yCoords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(connectedPersons, 10));

        for (PersonDisplay person : connectedPersons)
        {
            yCoords.add(person.getY());
        }

        // The gap between the two smallest distinct connected Ys is taken as the row spacing. If
        // every connected person shares one Y, twice personHeight is used instead.
        List<Float> sortedUniqueY = CollectionsKt.sorted(CollectionsKt.distinct(yCoords));

        float verticalSpacing;

        if (sortedUniqueY.size() >= 2)
        {
            verticalSpacing = sortedUniqueY.get(1) - sortedUniqueY.get(0);
        }
        else
        {
            verticalSpacing = personHeight * 2;
        }

        // The topmost orphan's new Y becomes maxConnectedY + verticalSpacing - personHeight. For
        // example, with connected Ys 75, 175 and 275 and personHeight 50: maxConnectedY is 325 and
        // the spacing is 100, so an orphan at 75 is shifted by 300 and lands at 375.
        float newOrphanY = maxConnectedY + verticalSpacing;
        float shiftAmount = newOrphanY - personHeight - minOrphanY;

        for (PersonDisplay orphan : orphans)
        {
            orphan.setY(orphan.getY() + shiftAmount);
        }

        debug.log(2, () -> orphanShiftMessage(shiftAmount));
    }

    private static final String noPersonsMessage()
    {
        return "Keine Personen zum Invertieren";
    }

    private static final String startMessage(List<PersonDisplay> persons)
    {
        return "Starte Y-Inversion für " + persons.size() + " Personen";
    }

    private static final String levelsAfterInversionMessage(Map ys)
    {
        return "Level-Y-Positionen NACH Inversion: " + ys;
    }

    private static final String inversionResultMessage(boolean correct)
    {
        return "Inversion " + (correct ? "✓ ERFOLGREICH" : "✗ FEHLERHAFT");
    }

    private static final String doneMessage(List persons)
    {
        return "Y-Koordinaten invertiert für " + persons.size() + " Personen";
    }

    private static final String treeBoundsMessage(float minY, float maxY, float treeHeight)
    {
        return new StringBuilder().append("Baum-Grenzen: Y-Bereich [").append(minY).append(", ").append(maxY).append("], Höhe: ").append(treeHeight).toString();
    }

    private static final String levelsBeforeInversionMessage(Map ys)
    {
        return "Level-Y-Positionen VOR Inversion: " + ys;
    }

    /**
     * Reads the person's Y after it has been set, so the message shows the old value and the new
     * one.
     */
    private static final String personYChangeMessage(PersonDisplay person, float originalY)
    {
        return person.getCurrentFirstName() + " (Level " + person.getLevel() + "): Y " + originalY + " → " + person.getY();
    }

    private static final String orphanShiftMessage(float shiftAmount)
    {
        return "BOTTOM_UP: Orphans repositioned below connected tree (shift=" + shiftAmount + ")";
    }

    private static final String topDownMessage()
    {
        return "TOP_DOWN Richtung - keine Transformation";
    }

    private static final String bottomUpMessage() {
        return "BOTTOM_UP Richtung - invertiere Y-Koordinaten";
    }
}
