package com.mellevio.nikolasapp.mod_todo_list.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper
import com.mellevio.nikolasapp.mod_core.util.navigation.NavigationManager
import com.mellevio.nikolasapp.mod_todo_list.model.ToDoItem
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoDataAdapter
import java.text.DateFormat
import java.util.Locale

class ToDoActivity : AppCompatActivity() {
    private val debug = DebugLogger(ToDoActivity::class)

    /**
     * Backing list for the RecyclerView; fetchToDoItems only changes it in place (clear, then
     * addAll) and then notifies the adapter.
     */
    private val toDoList = mutableListOf<ToDoItem>()
    private lateinit var toDoAdapter: ToDoListAdapter
    /**
     * Assigned first in onCreate, before the title code calls isInDemoMode, which reads it.
     */
    private lateinit var toDoDataAdapter: ToDoDataAdapter
    private lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_todo)

        // DataAdapter initialisieren
        toDoDataAdapter = ToDoDataAdapter.getInstance(this)

        // Toolbar setzen
        val toolbar = findViewById<Toolbar>(R.id.toolbar_main)
        setSupportActionBar(toolbar)

        // ActionBar nur im Portrait-Modus anzeigen
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the title gets a " (Demo)" suffix when the data adapter reports demo
            // mode; in landscape the action bar is hidden and no title is set.
            if (isInDemoMode()) {
                supportActionBar?.title = getString(R.string.app_name) + " (Demo)"
            } else {
                supportActionBar?.title = getString(R.string.app_name)
            }
        } else {
            supportActionBar?.hide()
        }

        // RecyclerView Setup
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_todo)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        toDoAdapter = ToDoListAdapter(toDoList)
        recyclerView.adapter = toDoAdapter
        debug.log(2) { "RecyclerView adapter set" }

        // NavigationManager initialisieren
        initializeNavigation()

        // ToDo-Items laden
        fetchToDoItems(true)

        // FloatingActionButton
        val fabAdd = findViewById<FloatingActionButton>(R.id.fab_add)!!
        fabAdd.setOnClickListener {
            showAddTaskDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Any exception while setting up the bottom navigation is logged and swallowed, so the
        // screen still starts.
        try {
            val bottomNav = findViewById<BottomNavigationView>(R.id.nav_bottom)
            bottomNav?.apply {
                if (menu.size() > 0 && !hasOnClickListeners()) {
                    BottomNavigationHelper.setupNavigation(this, this@ToDoActivity, R.id.nav_todo)
                } else {
                    // Nur den ToDo-Eintrag als ausgewählt markieren
                    post {
                        if (selectedItemId != R.id.nav_todo) {
                            selectedItemId = R.id.nav_todo
                        }
                    }
                }
            }
            debug.log(2) { "Bottom Navigation in ToDoActivity erfolgreich eingerichtet" }
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der Bottom Navigation in onStart: " + e.message, e)
        }
    }

    override fun onResume() {
        super.onResume()
        val bottomNav = findViewById<BottomNavigationView>(R.id.nav_bottom)
        BottomNavigationHelper.ensureCorrectFocus(bottomNav, R.id.nav_todo)
        fetchToDoItems()
    }

    private fun initializeNavigation() {
        try {
            navigationManager = NavigationManager(this)
            val contentContainer = findViewById<View>(R.id.container_content)
            navigationManager.setupWithContentContainer(contentContainer, true)

            // Landscape puts the navigation manager into full-screen mode, matching the hidden
            // action bar.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                navigationManager.enableFullScreenMode(true)
            } else {
                navigationManager.enableFullScreenMode(false)
            }

            debug.log(2) { "NavigationManager erfolgreich initialisiert" }
        } catch (e: Exception) {
            debug.error("Fehler beim Initialisieren des NavigationManagers: " + e.message, e)
        }
    }

    /**
     * showMessage is true only for the first load from onCreate, while reloads from onResume and
     * after adding are silent. On success the list is replaced, not merged. On error the old
     * entries stay and a message with the error text is shown.
     */
    private fun fetchToDoItems(showMessage: Boolean = false) {
        if (showMessage) {
            AppMessage.show(this, getString(R.string.updating_todo_list))
        }

        toDoDataAdapter.getToDoItems(object : ToDoDataAdapter.ToDoCallback {
            override fun onSuccess(items: List<ToDoItem>) {
                toDoList.clear()
                toDoList.addAll(items)
                toDoAdapter.notifyDataSetChanged()
                debug.log(1) { "ToDo-Liste geladen, ${items.size} Einträge" }
            }

            override fun onError(message: String) {
                debug.error("Fehler beim Laden der ToDo-Liste: $message")
                AppMessage.show(this@ToDoActivity, getString(R.string.todo_error_loading, message))
            }
        })
    }

    private fun showAddTaskDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_event, null)

        val builder = AlertDialog.Builder(this).apply {
            setView(dialogView)
            setTitle(getString(R.string.dialog_add_task_title))
            // onAddTaskConfirmed reads the fields and dismisses the dialog itself.
            setPositiveButton(getString(R.string.btn_add)) { dialog, _ ->
                onAddTaskConfirmed(dialogView, this@ToDoActivity, dialog)
            }
            setNegativeButton(getString(R.string.btn_cancel)) { dialog, _ ->
                dismissDialog(dialog)
            }
        }

        // Date-Picker und Time-Picker Buttons
        val btnDate = dialogView.findViewById<Button>(R.id.btn_date)!!
        // Each picker writes its chosen value into its button's text, which onAddTaskConfirmed
        // later reads back as the item's date or time.
        btnDate.setOnClickListener { openDatePicker(this@ToDoActivity, btnDate) }

        val btnTime = dialogView.findViewById<Button>(R.id.btn_time)!!
        btnTime.setOnClickListener { openTimePicker(this@ToDoActivity, btnTime) }

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.rounded_dialog_background)
        dialog.show()
    }

    private fun addNewToDoItem(item: ToDoItem) {
        // On success the list is fetched again rather than the item being appended locally, so the
        // screen shows what the data adapter returns.
        toDoDataAdapter.addToDoItem(item, object : ToDoDataAdapter.ToDoOperationCallback {
            override fun onSuccess(message: String) {
                debug.log(1) { "ToDo-Eintrag erfolgreich hinzugefügt: $message" }
                fetchToDoItems()
            }

            override fun onError(message: String) {
                debug.error("Fehler beim Hinzufügen des ToDo-Eintrags: $message")
                AppMessage.show(this@ToDoActivity, getString(R.string.todo_error_adding, message))
            }
        })
    }

    /**
     * Demo mode is detected by searching the debug text for the literal "Demo-Modus: true"; any
     * exception counts as not in demo mode.
     */
    private fun isInDemoMode(): Boolean {
        return try {
            toDoDataAdapter.getDebugInfo().contains("Demo-Modus: true")
        } catch (e: Exception) {
            debug.error("Fehler beim Demo-Modus-Check: " + e.message, e)
            false
        }
    }

    /**
     * The result becomes the item's evnt_user: "Demo" in demo mode, otherwise the fixed id string.
     */
    private fun getCurrentUserIdAsString(): String {
        return try {
            if (isInDemoMode()) "Demo" else "00202300"
        } catch (e: Exception) {
            debug.error("Fehler beim Ermitteln der User-ID: " + e.message, e)
            "unknown"
        }
    }

    /**
     * When called, this passes the new configuration to the navigation manager, then hides the
     * action bar in landscape, or shows it and applies the title again in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // NavigationManager informieren
        navigationManager.updateNavigationForOrientation(newConfig)

        // ActionBar verstecken im Landscape-Modus
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()

            // Titel aktualisieren (könnte sich geändert haben)
            if (isInDemoMode()) {
                supportActionBar?.title = getString(R.string.app_name) + " (Demo)"
            } else {
                supportActionBar?.title = getString(R.string.app_name)
            }
        }
    }

    /**
     * These helpers receive the activity as a parameter; because the companion sits inside the
     * class, they can still call its private methods.
     */
    companion object {

        private fun openDatePicker(context: Context, btnDate: Button) {
            val calendar = Calendar.getInstance()
            val año = calendar.get(Calendar.YEAR)
            val mes = calendar.get(Calendar.MONTH)
            val día = calendar.get(Calendar.DAY_OF_MONTH)

            // Calendar months are zero-based, and so is the month the picker returns, so values
            // pass straight through: picking 5 March gives m = 2. The button then shows the date
            // in the short style of the default locale.
            DatePickerDialog(context, { _, a, m, d ->
                calendar.set(Calendar.YEAR, a)
                calendar.set(Calendar.MONTH, m)
                calendar.set(Calendar.DAY_OF_MONTH, d)
                btnDate.text = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(calendar.time)
            }, año, mes, día).show()
        }

        private fun openTimePicker(context: Context, btnTime: Button) {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minuto = calendar.get(Calendar.MINUTE)

            // The final true selects the 24-hour view, so 14:05 arrives as h = 14, m = 5 and is
            // shown in the short time style of the default locale.
            TimePickerDialog(context, { _, h, m ->
                calendar.set(Calendar.HOUR_OF_DAY, h)
                calendar.set(Calendar.MINUTE, m)
                btnTime.text = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(calendar.time)
            }, hour, minuto, true).show()
        }

        /**
         * Texts are read as they are, with no check: an empty description, or whatever a button
         * shows when no value was picked, goes into the item. isDone keeps its default of false.
         */
        private fun onAddTaskConfirmed(dialogView: View, activity: ToDoActivity, dialog: DialogInterface) {
            val descriptionEditText = dialogView.findViewById<EditText>(R.id.edit_description)!!
            val btnDate = dialogView.findViewById<Button>(R.id.btn_date)!!
            val btnTime = dialogView.findViewById<Button>(R.id.btn_time)!!

            val description = descriptionEditText.text.toString()
            val date = btnDate.text.toString()
            val time = btnTime.text.toString()
            val user = activity.getCurrentUserIdAsString()

            val newItem = ToDoItem(user, date, time, description)
            activity.addNewToDoItem(newItem)
            // The dialog closes right after the hand-off, before the add finishes; any error is
            // reported later through AppMessage.
            dialog.dismiss()
        }

        private fun dismissDialog(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }

    // Methoden für Activity-Übergänge
    override fun startActivity(intent: Intent) {
        // Every activity started from here, and closing this one, uses the fade-in and fade-out
        // animations.
        super.startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
