/*
 * Renders the person search composable directly and drives its text field. A typed fragment must
 * narrow the list, a click must report the person and then dismiss, and a query with no match must
 * show the no-persons text. The plain Application in the config keeps the app's own Application
 * class out of these tests.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PersonSearchDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The display names equal the person's birth names, so each row reads as first and last name
     * joined by a space, which is the text matched below.
     */
    private fun display(id: Int, first: String, last: String) =
        PersonDisplay(Person(id = id, birthFirstName = first, birthLastName = last), first, last)

    @Test
    fun typingANameNarrowsTheListAndClickingAPersonSelectsIt() {
        var selected: PersonDisplay? = null
        var dismissed = false
        compose.setContent {
            PersonSearchDialog(
                availablePersons = listOf(display(1, "Ana", "Ilić"), display(2, "Marko", "Ilić"), display(3, "Jovan", "Perić")),
                onPersonSelected = { selected = it },
                onDismiss = { dismissed = true },
            )
        }
        // The typed fragment is lower case while both matching surnames start upper case, so
        // narrowing must ignore case to keep both. The third person, with another surname, must
        // then have no node.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("ilić")
        compose.onAllNodesWithText("Jovan Perić").assertCountEquals(0)
        compose.onNodeWithText("Marko Ilić").performClick()
        // The selection is checked only after dismiss has been called.
        compose.waitUntil(5_000) { dismissed }
        // The clicked row belongs to the person with id 2.
        assertEquals(2, selected?.id)
    }

    @Test
    fun aQueryWithoutMatchShowsTheNoPersonsText() {
        compose.setContent { PersonSearchDialog(listOf(display(1, "Ana", "Ilić")), {}, {}) }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("xyz")
        // With one person and a query that matches nothing in their name, the empty text must
        // exist.
        compose.onNodeWithText(context.getString(R.string.label_no_persons_found)).assertExists()
    }
}
