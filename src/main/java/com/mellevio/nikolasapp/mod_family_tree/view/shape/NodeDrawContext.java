/*
 * Value object that carries one draw pass's view state into NodeShapeRenderer.draw: display flags,
 * at-birth data, kinship and color-coding switches, language, scale, the member list, resources
 * and an avatar source. Renderers read it through getters and through three queries, isNotYetBorn,
 * isUncertainAtBirth and showsInstanceNumber, each of which checks a member id against a set. The
 * fields are final, but the collections are kept by reference. Equality and hashing therefore
 * follow the collections' current contents, so a context's hash changes if a caller later mutates
 * one of its sets.
 */
package com.mellevio.nikolasapp.mod_family_tree.view.shape;

import android.content.res.Resources;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

/**
 * Context bundle passed to NodeShapeRenderer.draw().
 *
 * Gives each shape renderer access to view state it needs for rendering decisions
 * (at-birth visuals, export mode, kinship mode, etc.).
 */
public final class NodeDrawContext {
   // --- Display flags ---
   private final boolean isContextMode;
   private final boolean isSelected;
   private final boolean isFocused;
   private final boolean isExportMode;

   // --- At-birth mode ---
   private final boolean atBirthMode;
   /**
    * Stored and returned as given and may be null; nothing in this class compares it to any date,
    * so that comparison is left to callers.
    */
   private final LocalDate atBirthCutoffDate;
   /**
    * Matched against PersonDisplay.getId() and read only while atBirthMode is true, so a populated
    * set has no effect when the mode is off.
    */
   private final Set<Integer> notYetBornIds;
   /**
    * Uses the same id matching and atBirthMode gating as notYetBornIds and is read by
    * isUncertainAtBirth; nothing here keeps the two sets disjoint, so an id may appear in both.
    */
   private final Set<Integer> uncertainAtBirthIds;

   // --- Kinship mode ---
   private final boolean isKinshipMode;

   // --- Color coding ---
   private final boolean colorCodingEnabled;

   // --- Language / localization ---
   private final String treeLanguageCode;

   // --- Scale ---
   private final float currentScaleFactor;

   // --- Tree data ---
   private final List<PersonDisplay> allMembers;
   /**
    * Holds original person ids rather than instance ids: showsInstanceNumber looks up
    * getOriginalPersonId() first and falls back to getId() only when that is null.
    */
   private final Set<Integer> personsWithMultipleInstances;

   // --- Resources access ---
   private final Resources resources;

   // --- Avatar rendering ---
   private final AvatarProvider avatarProvider;

   /**
    * atBirthCutoffDate and treeLanguageCode are the only reference arguments not passed through
    * checkNotNullParameter, and hashCode treats both as nullable. The sets and the list are stored as given, so
    * later changes to them show up in equals and hashCode.
    */
   public NodeDrawContext(boolean isContextMode, boolean isSelected, boolean isFocused, boolean isExportMode, boolean atBirthMode, LocalDate atBirthCutoffDate, Set<Integer> notYetBornIds, Set<Integer> uncertainAtBirthIds, boolean isKinshipMode, boolean colorCodingEnabled, String treeLanguageCode, float currentScaleFactor, List<PersonDisplay> allMembers, Set<Integer> personsWithMultipleInstances, Resources resources, AvatarProvider avatarProvider) {
      // The six reference arguments are checked before any field is assigned, so a null one makes
      // the constructor throw.
      Intrinsics.checkNotNullParameter(notYetBornIds, "notYetBornIds");
      Intrinsics.checkNotNullParameter(uncertainAtBirthIds, "uncertainAtBirthIds");
      Intrinsics.checkNotNullParameter(allMembers, "allMembers");
      Intrinsics.checkNotNullParameter(personsWithMultipleInstances, "personsWithMultipleInstances");
      Intrinsics.checkNotNullParameter(resources, "resources");
      Intrinsics.checkNotNullParameter(avatarProvider, "avatarProvider");
      this.isContextMode = isContextMode;
      this.isSelected = isSelected;
      this.isFocused = isFocused;
      this.isExportMode = isExportMode;
      this.atBirthMode = atBirthMode;
      this.atBirthCutoffDate = atBirthCutoffDate;
      this.notYetBornIds = notYetBornIds;
      this.uncertainAtBirthIds = uncertainAtBirthIds;
      this.isKinshipMode = isKinshipMode;
      this.colorCodingEnabled = colorCodingEnabled;
      this.treeLanguageCode = treeLanguageCode;
      this.currentScaleFactor = currentScaleFactor;
      this.allMembers = allMembers;
      this.personsWithMultipleInstances = personsWithMultipleInstances;
      this.resources = resources;
      this.avatarProvider = avatarProvider;
   }

   public final boolean isContextMode() {
      return this.isContextMode;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final boolean isFocused() {
      return this.isFocused;
   }

   public final boolean isExportMode() {
      return this.isExportMode;
   }

   public final boolean getAtBirthMode() {
      return this.atBirthMode;
   }

   public final LocalDate getAtBirthCutoffDate() {
      return this.atBirthCutoffDate;
   }

   /**
    * Returns false whenever atBirthMode is off, whatever the set holds; otherwise it tests set
    * membership. Example: with the mode on and notYetBornIds {4, 9}, a member with id 9 gives true
    * and a member with id 5 gives false.
    */
   public final boolean isNotYetBorn(PersonDisplay member) {
      Intrinsics.checkNotNullParameter(member, "member");
      return this.atBirthMode && this.notYetBornIds.contains(member.getId());
   }

   /**
    * Gated by atBirthMode in the same way but independent of isNotYetBorn, so both can return true
    * for the same member.
    */
   public final boolean isUncertainAtBirth(PersonDisplay member) {
      Intrinsics.checkNotNullParameter(member, "member");
      return this.atBirthMode && this.uncertainAtBirthIds.contains(member.getId());
   }

   public final boolean isKinshipMode() {
      return this.isKinshipMode;
   }

   public final boolean getColorCodingEnabled() {
      return this.colorCodingEnabled;
   }

   public final String getTreeLanguageCode() {
      return this.treeLanguageCode;
   }

   public final float getCurrentScaleFactor() {
      return this.currentScaleFactor;
   }

   public final List<PersonDisplay> getAllMembers() {
      return this.allMembers;
   }

   /**
    * A member whose getRenderAsChild() is true never shows the number. Otherwise the lookup id is
    * originalPersonId when present, else the member's own id. Example: id 12 with originalPersonId
    * 3 and the set {3} gives true; with originalPersonId null it gives false unless 12 is in the
    * set.
    */
   public final boolean showsInstanceNumber(PersonDisplay member) {
      Intrinsics.checkNotNullParameter(member, "member");
      if (!member.getRenderAsChild()) {
         Integer personId = member.getOriginalPersonId();
         int id = personId != null ? personId.intValue() : member.getId();
         if (this.personsWithMultipleInstances.contains(id)) {
            return true;
         }
      }

      return false;
   }

   public final AvatarProvider getAvatarProvider() {
      return this.avatarProvider;
   }

   /**
    * Compares all sixteen fields in declaration order and stops at the first difference. Reference
    * fields go through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
    * equals, so providers match only by their own equals. The scale uses Float.compare, so NaN
    * equals NaN while 0.0f and -0.0f differ.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NodeDrawContext)) {
         return false;
      } else {
         NodeDrawContext context = (NodeDrawContext) other;
         if (this.isContextMode != context.isContextMode) {
            return false;
         } else if (this.isSelected != context.isSelected) {
            return false;
         } else if (this.isFocused != context.isFocused) {
            return false;
         } else if (this.isExportMode != context.isExportMode) {
            return false;
         } else if (this.atBirthMode != context.atBirthMode) {
            return false;
         } else if (!Intrinsics.areEqual(this.atBirthCutoffDate, context.atBirthCutoffDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.notYetBornIds, context.notYetBornIds)) {
            return false;
         } else if (!Intrinsics.areEqual(this.uncertainAtBirthIds, context.uncertainAtBirthIds)) {
            return false;
         } else if (this.isKinshipMode != context.isKinshipMode) {
            return false;
         } else if (this.colorCodingEnabled != context.colorCodingEnabled) {
            return false;
         } else if (!Intrinsics.areEqual(this.treeLanguageCode, context.treeLanguageCode)) {
            return false;
         } else if (Float.compare(this.currentScaleFactor, context.currentScaleFactor) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.allMembers, context.allMembers)) {
            return false;
         } else if (!Intrinsics.areEqual(this.personsWithMultipleInstances, context.personsWithMultipleInstances)) {
            return false;
         } else if (!Intrinsics.areEqual(this.resources, context.resources)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.avatarProvider, context.avatarProvider);
         }
      }
   }

   /**
    * Combines the same sixteen fields as equals in a multiply-by-31 chain, and the two nullable
    * fields add 0 when null. Float.hashCode treats NaN and signed zero the way Float.compare does,
    * so equal contexts always hash equally.
    */
   @Override
   public int hashCode() {
      int result = Boolean.hashCode(this.isContextMode);
      result = result * 31 + Boolean.hashCode(this.isSelected);
      result = result * 31 + Boolean.hashCode(this.isFocused);
      result = result * 31 + Boolean.hashCode(this.isExportMode);
      result = result * 31 + Boolean.hashCode(this.atBirthMode);
      result = result * 31 + (this.atBirthCutoffDate == null ? 0 : this.atBirthCutoffDate.hashCode());
      result = result * 31 + this.notYetBornIds.hashCode();
      result = result * 31 + this.uncertainAtBirthIds.hashCode();
      result = result * 31 + Boolean.hashCode(this.isKinshipMode);
      result = result * 31 + Boolean.hashCode(this.colorCodingEnabled);
      result = result * 31 + (this.treeLanguageCode == null ? 0 : this.treeLanguageCode.hashCode());
      result = result * 31 + Float.hashCode(this.currentScaleFactor);
      result = result * 31 + this.allMembers.hashCode();
      result = result * 31 + this.personsWithMultipleInstances.hashCode();
      result = result * 31 + this.resources.hashCode();
      return result * 31 + this.avatarProvider.hashCode();
   }

   /**
    * Prints every field, including the whole allMembers list and the avatarProvider through their
    * own toString, so the output grows with the size of the tree.
    */
   @Override
   public String toString() {
      return "NodeDrawContext(isContextMode=" + this.isContextMode + ", isSelected=" + this.isSelected + ", isFocused=" + this.isFocused + ", isExportMode=" + this.isExportMode + ", atBirthMode=" + this.atBirthMode + ", atBirthCutoffDate=" + this.atBirthCutoffDate + ", notYetBornIds=" + this.notYetBornIds + ", uncertainAtBirthIds=" + this.uncertainAtBirthIds + ", isKinshipMode=" + this.isKinshipMode + ", colorCodingEnabled=" + this.colorCodingEnabled + ", treeLanguageCode=" + this.treeLanguageCode + ", currentScaleFactor=" + this.currentScaleFactor + ", allMembers=" + this.allMembers + ", personsWithMultipleInstances=" + this.personsWithMultipleInstances + ", resources=" + this.resources + ", avatarProvider=" + this.avatarProvider + ")";
   }
}
