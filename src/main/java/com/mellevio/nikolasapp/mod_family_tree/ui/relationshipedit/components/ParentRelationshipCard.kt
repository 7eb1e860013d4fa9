/*
 * Draws one relationship between two parents as a clickable card, whose look depends on isSelected
 * and isReadOnly. Both parent names are built through RelationshipEditHelper.formatFullName,
 * preferring the names stored on the relationship, and are then passed with both genders to
 * getRelationshipDisplayText for the card's main line. Only the selected card shows the
 * current-relationship label and the edit button, and the button only when onEditParentRelTypes is
 * given. The selected card also lists the person's mother and father relation types when a person
 * is given.
 */
@file:JvmName("ParentRelationshipCardKt")

package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.FatherInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditHelper
import com.mellevio.nikolasapp.mod_family_tree.ui.util.getDisplayName

/**
 * A parents' relationship as a selectable card. The selected one is highlighted and shows its
 * label, the edit button for the parent relation types and those types when they are not both
 * biological.
 */
@Composable
fun ParentRelationshipCard(
    relationship: Relationship,
    isSelected: Boolean,
    person1: Person?,
    person2: Person?,
    fatherInfoMap: Map<Int, FatherInfo>,
    onClick: () -> Unit,
    isReadOnly: Boolean = false,
    onEditParentRelTypes: (() -> Unit)? = null,
    person: Person? = null,
) {
    val context = LocalContext.current
    // Names stored on the relationship take precedence over the person's birth names; the
    // father's initial is added only when the relationship has no last name of its own.
    val parent1Name = person1?.let {
        // With person1LastName null the person's id is passed; once a last name is stored, null
        // goes instead. A null person1 gives an empty name, and the text is still built.
        RelationshipEditHelper.formatFullName(
            relationship.person1FirstName ?: it.birthFirstName,
            if (relationship.person1LastName != null) null else it.id,
            relationship.person1LastName ?: it.birthLastName,
            fatherInfoMap
        )
    } ?: ""
    val parent2Name = person2?.let {
        RelationshipEditHelper.formatFullName(
            relationship.person2FirstName ?: it.birthFirstName,
            if (relationship.person2LastName != null) null else it.id,
            relationship.person2LastName ?: it.birthLastName,
            fatherInfoMap
        )
    } ?: ""
    // A read-only card is dimmed with the disabled alpha taken from resources. The Card's onClick
    // is not tied to isReadOnly, so a dimmed card still reports clicks.
    val alpha = if (isReadOnly) {
        LocalContext.current.resources.getFloat(R.dimen.m3_disabled_alpha)
    } else {
        1f
    }
    // The selected card uses primaryContainer and a thick primary border. An unselected card uses
    // surface and has no border, so only colour and outline set the two apart.
    val containerColor = if (isSelected) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surface
    }
    val border = if (isSelected) {
        BorderStroke(dimensionResource(R.dimen.m3_divider_thick), MaterialTheme.colorScheme.primary)
    } else {
        null
    }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().alpha(alpha),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        border = border,
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_normal))) {
            // The title is bold on the selected card only. Empty names from missing parents are
            // passed through as they are.
            Text(
                text = RelationshipEditHelper.getRelationshipDisplayText(
                    relationship, null, null, parent1Name, parent2Name,
                    person1?.gender, person2?.gender, context
                ),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            )
            // Everything below, the label, the edit button and the relation types, appears only on
            // the selected card.
            if (isSelected) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.m3_spacing_xs)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.current_relationship),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                    )
                    // Without onEditParentRelTypes the row still shows the label, just with no
                    // button beside it.
                    if (onEditParentRelTypes != null) {
                        TextButton(
                            onClick = onEditParentRelTypes,
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                        ) {
                            Icon(Icons.Filled.Edit, contentDescription = null, modifier = Modifier.size(16.dp))
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = stringResource(R.string.edit_parent_rel_types),
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
                // Nothing more when both relation types are biological.
                if (person != null &&
                    !(person.motherRelType == ParentChildRelationType.BIOLOGICAL &&
                        person.fatherRelType == ParentChildRelationType.BIOLOGICAL)
                ) {
                    // Both lines are shown even when only one type differs. With motherRelType
                    // BIOLOGICAL and fatherRelType anything else, the mother's line still appears.
                    Column(modifier = Modifier.padding(top = dimensionResource(R.dimen.m3_spacing_xs))) {
                        Text(
                            text = stringResource(R.string.mother_label) + ": " +
                                person.motherRelType.getDisplayName(context),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Text(
                            text = stringResource(R.string.father_label) + ": " +
                                person.fatherRelType.getDisplayName(context),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }
    }
}
