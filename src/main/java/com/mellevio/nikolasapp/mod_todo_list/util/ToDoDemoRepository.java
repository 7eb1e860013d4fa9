/*
 * Produces a random demo to-do list on the first call to getDemoTodoItems and caches it in
 * _demoTodoItems. Later callers see those same items until addDemoTodoItem replaces the cache with
 * an extended copy. Generated items are sorted by date, then time, newest first, while added items
 * are appended at the end without re-sorting. getDemoStats and getDebugInfo read through
 * getDemoTodoItems, so either one may trigger the generation.
 */
package com.mellevio.nikolasapp.mod_todo_list.util;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ToDoDemoRepository {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    private static final List<String> DEMO_CATEGORIES;
    private static final List<String> DEMO_DESCRIPTIONS;
    private final Context context;
    /**
     * Null until first read; each add swaps in a new list rather than changing the old one.
     */
    private List<ToDoItem> _demoTodoItems;
    private final DebugLogger debug;
    private final SimpleDateFormat dateFormatter;
    private final SimpleDateFormat timeFormatter;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        $stable = 8;
        DEMO_CATEGORIES = CollectionsKt.listOf(new String[]{"Arbeit", "Familie", "Einkaufen", "Gesundheit", "Hobby", "Reise", "Lernen", "Sport"});
        DEMO_DESCRIPTIONS = CollectionsKt.listOf(new String[]{"Wichtige E-Mails beantworten", "Geburtstag von Mama planen", "Wocheneinkauf erledigen", "Zahnarzttermin vereinbaren", "Neues Buch lesen", "Urlaubsplanung für Sommer", "Kotlin-Tutorial abschließen", "Joggen im Park", "Meeting-Protokoll schreiben", "Familienfotos sortieren", "Lebensmittel für Wochenende", "Vorsorgeuntersuchung buchen", "Gitarre üben", "Hotel für Städtetrip buchen", "Online-Kurs beenden", "Fitnessstudio anmelden", "Projekt-Präsentation vorbereiten", "Abendessen mit Freunden", "Haushaltsgeräte prüfen", "Medikamente nachbestellen", "Fotografie-Workshop", "Wochenend-Ausflug planen", "Programmierung vertiefen", "Yoga-Stunde besuchen"});
    }

    public ToDoDemoRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(ToDoDemoRepository.class));
        // Zero-padded patterns make string order match chronological order, which the sort
        // comparators rely on.
        this.dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    public static String describeAddedItem(String description) {
        return "➕ Demo-ToDo hinzugefügt: " + description;
    }

    /**
     * Builds 8 to 15 items with random dates, times, descriptions and done flags, then returns
     * them sorted newest first.
     */
    private final List<ToDoItem> generateDemoTodoItems() {
        List<ToDoItem> items = new ArrayList<>();
        Random random = new Random();
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        // between 8 and 15 items, spread over +/- 30 days from today
        int count = random.nextInt(8) + 8;
        for (int i = 0; i < count; i++) {
            calendar.setTime(date);
            // nextInt(61) - 30 gives -30..30 days inclusive. The calendar is reset to now on each
            // pass, so offsets never accumulate.
            calendar.add(Calendar.DAY_OF_YEAR, random.nextInt(61) - 30);
            String dateString = this.dateFormatter.format(calendar.getTime());
            // Hour falls in 8..21 and minute in 0..59; for example, nextInt(14) returning 13
            // yields hour 21.
            int hour = random.nextInt(14) + 8;
            int minute = random.nextInt(60);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            String timeString = this.timeFormatter.format(calendar.getTime());
            String demoDescription = DEMO_DESCRIPTIONS.get(random.nextInt(DEMO_DESCRIPTIONS.size()));
            // Roughly 30% of generated items start as done.
            boolean done = random.nextFloat() < 0.3f;
            Intrinsics.checkNotNull(dateString);
            Intrinsics.checkNotNull(timeString);
            items.add(new ToDoItem("0", dateString, timeString, demoDescription, done));
        }
        // Descending by date, with ties broken by the later time first: on the same day, "10:05"
        // comes before "09:30".
        ByDateDescending byDate = new ByDateDescending<>();
        return CollectionsKt.sortedWith(items, new ThenByTimeDescending(byDate));
    }

    /**
     * Reads the field directly and is only passed to the logger after the field has been assigned,
     * so the non-null check holds.
     */
    public static String describeGeneratedItems(ToDoDemoRepository repository) {
        List<ToDoItem> list = repository._demoTodoItems;
        Intrinsics.checkNotNull(list);
        return "📱 " + list.size() + " Demo-ToDo-Items generiert";
    }

    /**
     * Calls getDemoTodoItems first, so a first add still generates the random items and appends to
     * them. The new item takes the current date and time and goes at the end, unsorted. Because
     * the list is copied, lists handed out earlier do not change.
     */
    public final ToDoItem addDemoTodoItem(String description, boolean isDone) {
        Intrinsics.checkNotNullParameter(description, "description");
        Date date = new Date();
        String dateString = this.dateFormatter.format(date);
        Intrinsics.checkNotNullExpressionValue(dateString, "format(...)");
        String timeString = this.timeFormatter.format(date);
        Intrinsics.checkNotNullExpressionValue(timeString, "format(...)");
        ToDoItem toDoItem = new ToDoItem("0", dateString, timeString, description, isDone);
        List<ToDoItem> items = CollectionsKt.toMutableList(getDemoTodoItems());
        items.add(toDoItem);
        this._demoTodoItems = items;
        this.debug.log(1, () -> describeAddedItem(description));
        return toDoItem;
    }

    /**
     * Assembles a multi-line report from getDemoStats. The min and max lines are fixed text that
     * restate the bounds used in generateDemoTodoItems.
     */
    public final String getDebugInfo() {
        Map<String, Object> demoStats = getDemoStats();
        StringBuilder builder = new StringBuilder("=== TODO DEMO REPOSITORY DEBUG ===\n");
        builder.append("Demo-User-ID: " + getDemoUserId() + '\n');
        builder.append("Aktuell geladene Items: " + demoStats.get("total") + '\n');
        builder.append("Erledigt: " + demoStats.get("completed") + '\n');
        builder.append("Offen: " + demoStats.get("pending") + '\n');
        // completion_rate is a Double formatted with one decimal in the default locale; for
        // example, 4 done of 12 prints 33.3%.
        builder.append("Erledigungsrate: " + String.format("%.1f", demoStats.get("completion_rate")) + "%\n");
        builder.append("Verfügbare Kategorien: " + getDemoCategories().size() + '\n');
        builder.append("Verfügbare Beschreibungen: " + DEMO_DESCRIPTIONS.size() + '\n');
        builder.append("\nDemo-Konfiguration:\n");
        builder.append("  Min ToDos: 8\n");
        builder.append("  Max ToDos: 15\n");
        // A limit of -1 means no truncation, so every category is listed.
        builder.append("  Kategorien: " + CollectionsKt.joinToString(DEMO_CATEGORIES, ", ", "", "", -1, "...", null) + '\n');
        builder.append("\nRepository Status: Bereit für ToDoDataAdapter-Integration\nERSETZT: ToDoListDemo-Klasse vollständig\n");
        return builder.toString();
    }

    /**
     * Returns a new list, so callers cannot change DEMO_CATEGORIES through it.
     */
    public final List<String> getDemoCategories() {
        return CollectionsKt.toList(DEMO_CATEGORIES);
    }

    public final Map<String, Object> getDemoStats() {
        List<ToDoItem> demoTodoItems = getDemoTodoItems();
        Iterator<ToDoItem> it = demoTodoItems.iterator();
        int completed = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (it.next().isDone()) {
                completed++;
                // Guards the counter against wrapping past Integer.MAX_VALUE by throwing instead.
                if (completed < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int pending = demoTodoItems.size() - completed;
        // completion_rate is 0.0 for an empty list to avoid dividing by zero; otherwise, for
        // example, 3 done of 10 gives 30.0. demo_user_id is the literal 0, matching getDemoUserId.
        return MapsKt.mapOf(new Pair("total", Integer.valueOf(demoTodoItems.size())), new Pair("completed", Integer.valueOf(completed)), new Pair("pending", Integer.valueOf(pending)), new Pair("completion_rate", Double.valueOf(demoTodoItems.isEmpty() ? 0.0d : (completed * 100.0d) / demoTodoItems.size())), new Pair("categories_used", Integer.valueOf(DEMO_CATEGORIES.size())), new Pair("demo_user_id", 0));
    }

    /**
     * Generates the list and logs once, on the first call only; later calls return the cached
     * list, including any added items.
     */
    public final List<ToDoItem> getDemoTodoItems() {
        if (this._demoTodoItems == null) {
            this._demoTodoItems = generateDemoTodoItems();
            this.debug.log(1, () -> describeGeneratedItems(this));
        }
        List<ToDoItem> list = this._demoTodoItems;
        Intrinsics.checkNotNull(list);
        return list;
    }

    /**
     * Always 0; the demo uses one fixed user id.
     */
    public final int getDemoUserId() {
        return 0;
    }
}
