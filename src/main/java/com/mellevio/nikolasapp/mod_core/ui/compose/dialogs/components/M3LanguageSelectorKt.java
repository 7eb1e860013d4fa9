/*
 * Renders a language picker form field as a column. The column holds a label, a dropdown text
 * field listing every language, and a free-text detail field that animates in only when
 * `Language.OTHER` is selected and `showOtherLanguageField` is true. The only state the component
 * owns is a remembered boolean `expanded` created in `M3LanguageSelector`. That same state object
 * is handed to the open/close toggle, the menu box content, the trailing icon, the dismiss handler
 * and each item click. The selected language is never stored here: an item click reports it
 * through `onLanguageSelected` and collapses the menu, so the caller must pass the new value back
 * in. Recomposition skipping is driven by per-parameter bits in `changed`, and the restart scope
 * re-enters through `restartLanguageSelector`.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import app.callbacks2.StateFunction2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import animation.AnimatedVisibilityScope;
import animation.IndexedMessage;
import animation.TransitionDefaults;

import collections.ArrayConverter;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.model.Language;
import com.mellevio.nikolasapp.mod_family_tree.ui.util.LanguageDisplayNamesKt;

import composables.ComposableLambda;
import composables.ComposableLambdas;

import core.UnitValue;

import app.dialog.ValueConverter;

import functions.Function0;
import functions.Function1;

import input.ContentLambda;
import input.TextStyleConfig;

import intrinsics.Intrinsics;

import layout.Arrangement;
import layout.ColumnScope;
import layout.LayoutHelper;
import layout.MeasurePolicy;
import layout.NodeBuilder;
import layout.PaddingHelper;

import material.ColorScheme;
import material.DropdownMenuItem;
import material.ExposedDropdownMenuBox;
import material.ExposedDropdownMenuBoxScope;
import material.ExposedDropdownMenuDefaults;
import material.LocalColors;
import material.LocalTypography;
import material.Text;
import material.TextField;
import material.TextFieldColors;
import material.Typography;

import menu.ItemClickAction;

import node.ComposeNode;
import node.LayoutNode;
import node.NodeFactory;

import resources.CloseableUtils;
import resources.FlowHelper;

import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKey;
import runtime.ComposerKt;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.RecomposeScope;

import app.lambdas.ScreenStateThunk;

import selector.DetailFieldContent;
import selector.MenuBoxContent;
import selector.MenuContent;
import selector.RestartLambda;
import selector.ToggleLambda;

import style.TreeNodeKey;

import ui.Alignment;
import ui.ComposedModifiers;
import ui.DrawRequest;
import ui.RenderSource;

/**
 * Only static members live here; all per-call state is kept in the composer's remembered slots,
 * not in fields.
 */
public abstract class M3LanguageSelectorKt {
   /**
    * `changed` carries three bits per parameter, starting at bit 1, in parameter order, plus a
    * force flag in bit 0. `defaults` has bit k set when parameter k was omitted: bit 2 for
    * modifier up to bit 7 for showOtherLanguageField.
    */
   public static final void M3LanguageSelector(Language selectedLanguage, Function1 onLanguageSelected, DrawRequest modifier, boolean enabled, boolean showNativeName, String otherLanguageDetail, Function1 onOtherLanguageDetailChange, boolean showOtherLanguageField, Composer composer, int changed, int defaults) {
      Intrinsics.checkParameter(selectedLanguage, "selectedLanguage");
      Intrinsics.checkParameter(onLanguageSelected, "onLanguageSelected");
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(-1936470037);
      int dirty;
      // Each slot is filled only when the caller left it undetermined: 4 in the slot means the
      // value differs from the last composition and 2 means it is the same. The language is
      // compared by ordinal.
      if ((changed & 6) == 0) {
         dirty = (composerImpl.changedInt(selectedLanguage.ordinal()) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.changedInstance(onLanguageSelected) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      DrawRequest currentModifier;
      if (modifierDefault != 0) {
         // An omitted parameter sets both bits of its slot, so it counts as unchanged. Its real
         // default is only substituted inside the execute branch.
         dirty |= 0x180;
         currentModifier = modifier;
      } else if ((changed & 0x180) == 0) {
         currentModifier = modifier;
         dirty |= composerImpl.changed(modifier) ? 256 : 128;
      } else {
         currentModifier = modifier;
      }

      int enabledDefault = defaults & 8;
      if (enabledDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= composerImpl.changedBoolean(enabled) ? 2048 : 1024;
      }

      int nativeNameDefault = defaults & 0x10;
      if (nativeNameDefault != 0) {
         dirty |= 0x6000;
      } else if ((changed & 0x6000) == 0) {
         dirty |= composerImpl.changedBoolean(showNativeName) ? 16384 : 8192;
      }

      int detailDefault = defaults & 0x20;
      String currentDetail;
      if (detailDefault != 0) {
         dirty |= 0x30000;
         currentDetail = otherLanguageDetail;
      } else if ((0x30000 & changed) == 0) {
         currentDetail = otherLanguageDetail;
         dirty |= composerImpl.changed(otherLanguageDetail) ? 131072 : 65536;
      } else {
         currentDetail = otherLanguageDetail;
      }

      int detailChangeDefault = defaults & 0x40;
      Function1 currentDetailChange;
      if (detailChangeDefault != 0) {
         dirty |= 0x180000;
         currentDetailChange = onOtherLanguageDetailChange;
      } else {
         currentDetailChange = onOtherLanguageDetailChange;
         if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changedInstance(onOtherLanguageDetailChange) ? 1048576 : 524288;
         }
      }

      int otherFieldDefault = defaults & 0x80;
      if (otherFieldDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changed & 0xc00000) == 0) {
         dirty |= composerImpl.changedBoolean(showOtherLanguageField) ? 8388608 : 4194304;
      }

      boolean currentNativeName;
      // The mask keeps bit 0 plus the "same" bit of each of the eight slots. For example, if every
      // slot holds 2, 16, 128 and so on and bit 0 is clear, the masked value equals 0x492492 and
      // the body is skipped. An omitted modifier contributes 0x180, which includes 128, so
      // defaults alone never force a rerun.
      if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
         RenderSource modifierCompanion = RenderSource.INSTANCE;
         if (modifierDefault != 0) {
            // Defaults are resolved here: the bare modifier companion, enabled true, native names
            // shown, empty detail text and the detail field allowed.
            currentModifier = modifierCompanion;
         }

         if (enabledDefault != 0) {
            enabled = true;
         }

         boolean nativeName = nativeNameDefault != 0 ? true : showNativeName;
         if (detailDefault != 0) {
            currentDetail = "";
         }

         ComposerKey empty = ComposeState.empty;
         if (detailChangeDefault != 0) {
            // When no detail handler is passed, one instance is created on first composition and
            // reused from its slot afterwards. This keeps the lambda identity stable across
            // recompositions.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
               remembered = new ValueConverter(3);
               composerImpl.updateRememberedValue(remembered);
            }

            currentDetailChange = (Function1)remembered;
         }

         if (otherFieldDefault != 0) {
            showOtherLanguageField = true;
         }

         // Spacing values come from dimension resources through the composer, so they follow the
         // current configuration.
         float fieldBottomSpacing = FlowHelper.dimensionOf(composerImpl, R.dimen.m3_form_field_bottom_spacing);
         float labelBottomSpacing = FlowHelper.dimensionOf(composerImpl, R.dimen.m3_form_label_bottom_spacing);
         float smallSpacing = FlowHelper.dimensionOf(composerImpl, R.dimen.m3_spacing_small);
         Context context = (Context)composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         // The menu starts closed and this state survives recomposition. Writing to it from any of
         // the lambdas below schedules a recomposition that reads it again.
         Object remembered = composerImpl.rememberedValue();
         if (remembered == empty) {
            remembered = ComposerKt.mutableStateOf(Boolean.FALSE);
            composerImpl.updateRememberedValue(remembered);
         }

         MutableState expanded = (MutableState)remembered;
         // The detail field needs both conditions. With showOtherLanguageField false it stays
         // hidden even for `OTHER`.
         boolean showDetailField = selectedLanguage == Language.OTHER && showOtherLanguageField;
         // The column fills the width and gets bottom spacing only, so the gap follows whichever
         // child is last, including the detail field when it is visible.
         DrawRequest columnModifier = PaddingHelper.padding(NodeBuilder.fillWidth(currentModifier, 1.0F), 0.0F, 0.0F, 0.0F, fieldBottomSpacing, 7);
         MeasurePolicy measurePolicy = LayoutHelper.columnPolicy(Arrangement.top, Alignment.start, composerImpl, 0);
         int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
         CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
         DrawRequest materializedModifier = ComposedModifiers.materialize(columnModifier, composerImpl);
         LayoutNode.Companion.getClass();
         NodeFactory factory = ComposeNode.constructor;
         // The column node is created on first insertion and reused afterwards. Its measure
         // policy, locals, key hash and modifier are then written, and the node is closed by the
         // `end(true)` call after the children.
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(factory);
         } else {
            composerImpl.useNode();
         }

         ComposerKt.setNodeProperty(ComposeNode.measurePolicySetter, measurePolicy, composerImpl);
         ComposerKt.setNodeProperty(ComposeNode.localMapSetter, localMap, composerImpl);
         ComposerKt.setKeyHash(composerImpl, keyHash, ComposeNode.keyHashSetter);
         ComposerKt.applyDeferred(composerImpl, ComposeNode.deferredKeyHashSetter);
         ComposerKt.setNodeProperty(ComposeNode.modifierSetter, materializedModifier, composerImpl);
         String label = CloseableUtils.stringOf(composerImpl, R.string.person_mother_tongue_label);
         TreeNodeKey labelStyle = ((Typography)composerImpl.consume(LocalTypography.local)).labelStyle;
         long labelColor = ((ColorScheme)composerImpl.consume(LocalColors.local)).labelColor;
         // The label uses the theme's label style and color and sits above the dropdown with its
         // own bottom gap.
         Text.showText(label, PaddingHelper.padding(modifierCompanion, 0.0F, 0.0F, 0.0F, labelBottomSpacing, 7), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 131064);
         boolean menuExpanded = isExpanded(expanded);
         // The enabled slot spans bits 10 to 12 of `dirty`, and it equals 2048 only when enabled
         // was reported as changed. In that case the toggle lambda is rebuilt to capture the new
         // flag; otherwise the cached one is kept, since it reads the same `expanded` object
         // anyway.
         int enabledChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
         Object onExpandedChange = composerImpl.rememberedValue();
         if (enabledChanged != 0 || onExpandedChange == empty) {
            onExpandedChange = new ToggleLambda(enabled, expanded, 1);
            composerImpl.updateRememberedValue(onExpandedChange);
         }

         // `currentNativeName` is assigned inside the argument list so the restart lambda later
         // receives the resolved default rather than the raw argument.
         ExposedDropdownMenuBox.showMenuBox(menuExpanded, (Function1)onExpandedChange, null, ComposableLambdas.composableLambda(1558064351, new MenuBoxContent(enabled, selectedLanguage, currentNativeName = nativeName, expanded, context, onLanguageSelected), composerImpl), composerImpl, 3072, 4);
         // The detail field's content lambda gets the small spacing, the current detail text, its
         // change handler and the enabled flag. It is shown or hidden with the default enter and
         // exit transitions as `showDetailField` flips.
         IndexedMessage.animatedVisibility(showDetailField, null, TransitionDefaults.enterTransition(null, 15), TransitionDefaults.exitTransition(null, 15), null, ComposableLambdas.composableLambda(508377565, new DetailFieldContent(smallSpacing, currentDetail, currentDetailChange, enabled, 1), composerImpl), composerImpl, 1600518, 18);
         composerImpl.end(true);
      } else {
         composerImpl.skipToGroupEnd();
         // On a skip nothing is redrawn, and the restart lambda is given the arguments exactly as
         // received.
         currentNativeName = showNativeName;
      }

      // A scope is returned only when something read during this composition can invalidate it.
      // The stored lambda replays the call with the same arguments and flags.
      RecomposeScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new RestartLambda(selectedLanguage, onLanguageSelected, currentModifier, enabled, currentNativeName, currentDetail, currentDetailChange, showOtherLanguageField, changed, defaults);
      }

   }

   // Public entry points forwarding to the private lambda bodies below.
   public static UnitValue dismissMenu(MutableState expanded) {
      return collapseMenu(expanded);
   }

   public static UnitValue restartLanguageSelector(Language selectedLanguage, Function1 onLanguageSelected, DrawRequest modifier, boolean enabled, boolean showNativeName, String otherLanguageDetail, Function1 onOtherLanguageDetailChange, boolean showOtherLanguageField, int changed, int defaults, Composer composer, int force) {
      return updateLanguageSelector(selectedLanguage, onLanguageSelected, modifier, enabled, showNativeName, otherLanguageDetail, onOtherLanguageDetailChange, showOtherLanguageField, changed, defaults, composer, force);
   }

   public static UnitValue trailingIconContent(MutableState expanded, Composer composer, int changed) {
      return buildTrailingIcon(expanded, composer, changed);
   }

   public static UnitValue ignoreDetailChange(String value) {
      return ignoreValueChange(value);
   }

   public static UnitValue ignoreFieldChange(String value) {
      return ignoreTextChange(value);
   }

   public static UnitValue selectLanguage(Function1 onLanguageSelected, Language language, MutableState expanded) {
      return onLanguageItemClick(onLanguageSelected, language, expanded);
   }

   public static UnitValue languageItemText(Language language, boolean showNativeName, Composer composer, int changed) {
      return buildLanguageItemText(language, showNativeName, composer, changed);
   }

   public static UnitValue dropdownMenuContent(Context context, Function1 onLanguageSelected, boolean showNativeName, MutableState expanded, ColumnScope menuScope, Composer composer, int changed) {
      return buildDropdownMenu(context, onLanguageSelected, showNativeName, expanded, menuScope, composer, changed);
   }

   public static UnitValue dropdownMenuBoxContent(boolean enabled, Language language, boolean showNativeName, MutableState expanded, Context context, Function1 onLanguageSelected, ExposedDropdownMenuBoxScope menuBoxScope, Composer composer, int changed) {
      return buildDropdownMenuBox(enabled, language, showNativeName, expanded, context, onLanguageSelected, menuBoxScope, composer, changed);
   }

   public static UnitValue detailFieldContent(float topSpacing, String text, Function1 onValueChange, boolean enabled, AnimatedVisibilityScope visibilityScope, Composer composer, int changed) {
      return buildAnimatedLabel(topSpacing, text, onValueChange, enabled, visibilityScope, composer, changed);
   }

   /**
    * The `requested` value from the menu box is passed through but not used by the body.
    */
   public static UnitValue onExpandedChange(boolean enabled, MutableState expanded, boolean requested) {
      return toggleExpandedIfEnabled(enabled, expanded, requested);
   }

   private static final boolean isExpanded(MutableState expanded) {
      return (Boolean)expanded.getValue();
   }

   private static final void setExpanded(MutableState expanded, boolean value) {
      expanded.setValue(value);
   }

   /**
    * The body flips the current state instead of applying `requested`. For example, with enabled
    * true and expanded false the menu opens. When the field is disabled, taps leave the state
    * untouched.
    */
   private static final UnitValue toggleExpandedIfEnabled(boolean enabled, MutableState expanded, boolean requested) {
      if (enabled) {
         setExpanded(expanded, !isExpanded(expanded));
      }

      return UnitValue.INSTANCE;
   }

   /**
    * A null value fails the parameter check; any other text is discarded.
    */
   private static final UnitValue ignoreValueChange(String it) {
      Intrinsics.checkParameter(it, "it");
      return UnitValue.INSTANCE;
   }

   /**
    * Closing the menu only writes false, so calling it while the menu is already closed has no
    * effect.
    */
   private static final UnitValue collapseMenu(MutableState expanded) {
      setExpanded(expanded, false);
      return UnitValue.INSTANCE;
   }

   /**
    * The detail text field fills the width and is pushed down by `topSpacing` from the dropdown.
    * Its text and change handler come straight from the caller, so edits appear only if the caller
    * feeds them back. Two composable slots are taken from the file's singleton holder.
    */
   private static final UnitValue buildAnimatedLabel(float topSpacing, String text, Function1 onValueChange, boolean enabled, AnimatedVisibilityScope visibilityScope, Composer composer, int changed) {
      Intrinsics.checkParameter(visibilityScope, "$this$AnimatedVisibility");
      TextStyleConfig keyboardOptions = new TextStyleConfig(2, 0, 0, 126);
      DrawRequest fieldModifier = PaddingHelper.padding(NodeBuilder.fillWidth(RenderSource.INSTANCE, 1.0F), 0.0F, topSpacing, 0.0F, 0.0F, 13);
      ComposableSingletons$M3LanguageSelectorKt singletons = ComposableSingletons$M3LanguageSelectorKt.INSTANCE;
      TextField.showTextField(text, onValueChange, fieldModifier, enabled, false, null, singletons.getLambda$_1439324541$app_release(), singletons.getLambda$2031831940$app_release(), null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 14155776, 12779520, 8224560);
      return UnitValue.INSTANCE;
   }

   private static final UnitValue ignoreTextChange(String it) {
      Intrinsics.checkParameter(it, "it");
      return UnitValue.INSTANCE;
   }

   private static final UnitValue onLanguageItemClick(Function1 onLanguageSelected, Language language, MutableState expanded) {
      onLanguageSelected.invoke(language);
      setExpanded(expanded, false);
      return UnitValue.INSTANCE;
   }

   private static final UnitValue buildLanguageItemText(Language language, boolean showNativeName, Composer composer, int changed) {
      // Skipped only when the two low bits equal 2, meaning the input is unchanged and the force
      // bit is clear.
      boolean shouldRun = (changed & 3) != 2;
      int skipBit = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(skipBit, shouldRun)) {
         composerImpl.startReplaceGroup(-417031890);
         // The string building is wrapped in a replace group because it reads a string resource
         // through the composer.
         StringBuilder builder = new StringBuilder();
         builder.append(CloseableUtils.stringOf(composerImpl, LanguageDisplayNamesKt.getDisplayNameRes(language)));
         // `OTHER` and `UNKNOWN` never get a suffix. For any other language with display name "X"
         // and native name "Y", the result is "X (Y)" when showNativeName is true and "X"
         // otherwise.
         if (showNativeName && !ArrayConverter.listOf(new Language[]{Language.OTHER, Language.UNKNOWN}).contains(language)) {
            builder.append(" (" + language.getNativeName() + ")");
         }

         String text = builder.toString();
         composerImpl.end(false);
         Text.showText(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
      } else {
         composerImpl.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }

   private static final UnitValue buildDropdownMenu(Context context, Function1 onLanguageSelected, boolean showNativeName, MutableState expanded, ColumnScope menuScope, Composer composer, int changed) {
      Intrinsics.checkParameter(menuScope, "$this$ExposedDropdownMenu");
      // Skipped only when bit 4 is set and bit 0 is clear, meaning the scope is unchanged and
      // there is no force.
      boolean shouldRun = (changed & 0x11) != 16;
      int skipBit = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(skipBit, shouldRun)) {
         // The order comes from `sortedForDropdown` with the current context, so it may depend on
         // locale. Each pass emits one menu item.
         for (Language language : LanguageDisplayNamesKt.sortedForDropdown(Language.Companion, context)) {
            ComposableLambda itemText = ComposableLambdas.composableLambda(-599315974, new ContentLambda(language, showNativeName, 2), composerImpl);
            // The non-short-circuit `|` makes both `changed` calls run on every pass, which keeps
            // the number of slots read per item constant. Keying on the ordinal ties each cached
            // click handler to its language even if the list order shifts.
            boolean invalid = composerImpl.changed(onLanguageSelected) | composerImpl.changedInt(language.ordinal());
            Object onClick = composerImpl.rememberedValue();
            if (invalid || onClick == ComposeState.empty) {
               // The handler is rebuilt when the callback or language changes, so a click never
               // reports a stale language.
               onClick = new ItemClickAction(onLanguageSelected, language, expanded, 4);
               composerImpl.updateRememberedValue(onClick);
            }

            DropdownMenuItem.showMenuItem(itemText, (Function0)onClick, null, null, false, null, null, composerImpl, 6, 508);
         }
      } else {
         composerImpl.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }

   private static final UnitValue updateLanguageSelector(Language selectedLanguage, Function1 onLanguageSelected, DrawRequest modifier, boolean enabled, boolean showNativeName, String otherLanguageDetail, Function1 onOtherLanguageDetailChange, boolean showOtherLanguageField, int changed, int defaults, Composer composer, int force) {
      // Setting bit 0 forces the restarted body to execute, because the skip comparison in
      // `M3LanguageSelector` then fails.
      M3LanguageSelector(selectedLanguage, onLanguageSelected, modifier, enabled, showNativeName, otherLanguageDetail, onOtherLanguageDetailChange, showOtherLanguageField, composer, ComposerKt.updateChangedFlags(changed | 1), defaults);
      return UnitValue.INSTANCE;
   }

   private static final UnitValue buildTrailingIcon(MutableState expanded, Composer composer, int changed) {
      boolean shouldRun = (changed & 3) != 2;
      int skipBit = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(skipBit, shouldRun)) {
         // The icon reads `expanded` here, so only this small lambda recomposes when the menu
         // opens or closes.
         ExposedDropdownMenuDefaults.INSTANCE.trailingIcon(isExpanded(expanded), null, composerImpl, 0);
      } else {
         composerImpl.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }

   private static final UnitValue buildDropdownMenuBox(boolean enabled, Language language, boolean showNativeName, MutableState expanded, Context context, Function1 onLanguageSelected, ExposedDropdownMenuBoxScope menuBoxScope, Composer composer, int changed) {
      Intrinsics.checkParameter(menuBoxScope, "$this$ExposedDropdownMenuBox");
      // When the scope's slot is undetermined, bit 3 picks the comparison: `changed` when it is
      // clear, instance identity when it is set.
      if ((changed & 6) == 0) {
         changed |= ((changed & 8) == 0 ? ((ComposerImpl)composer).changed(menuBoxScope) : ((ComposerImpl)composer).changedInstance(menuBoxScope)) ? 4 : 2;
      }

      // 0x13 covers bit 0, the scope's "same" bit and the next slot's "same" bit. Execution is
      // skipped only when both "same" bits are set and force is clear.
      boolean shouldRun = (changed & 0x13) != 18;
      int skipBit = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(skipBit, shouldRun)) {
         composerImpl.startReplaceGroup(-1643742865);
         StringBuilder builder = new StringBuilder();
         builder.append(CloseableUtils.stringOf(composerImpl, LanguageDisplayNamesKt.getDisplayNameRes(language)));
         // This uses the same suffix rule as the menu items, so the field text matches the chosen
         // entry.
         if (showNativeName && !ArrayConverter.listOf(new Language[]{Language.OTHER, Language.UNKNOWN}).contains(language)) {
            builder.append(" (" + language.getNativeName() + ")");
         }

         String text = builder.toString();
         composerImpl.end(false);
         ExposedDropdownMenuDefaults menuDefaults = ExposedDropdownMenuDefaults.INSTANCE;
         TextFieldColors colors = ExposedDropdownMenuDefaults.textFieldColors(composerImpl);
         // Anchoring the full-width field to the menu box lets the dropdown position itself under
         // it.
         DrawRequest anchorModifier = menuBoxScope.anchor(NodeBuilder.fillWidth(RenderSource.INSTANCE, 1.0F));
         // This handler has no key, so it is created once and kept for the life of this slot.
         Object onValueChange = composerImpl.rememberedValue();
         ComposerKey empty = ComposeState.empty;
         if (onValueChange == empty) {
            onValueChange = new ValueConverter(4);
            composerImpl.updateRememberedValue(onValueChange);
         }

         // The trailing icon lambda is built around the same `expanded` state, so the icon follows
         // the open and closed transitions.
         TextField.showTextField(text, (Function1)onValueChange, anchorModifier, enabled, true, null, null, null, null, ComposableLambdas.composableLambda(-518402168, new StateFunction2(16, expanded), composerImpl), null, false, null, null, null, false, 0, 0, null, colors, composerImpl, 805330992, 0, 4193760);
         boolean menuExpanded = isExpanded(expanded);
         // The dismiss handler is cached once; it captures the same `expanded` object, which never
         // changes identity.
         Object onDismiss = composerImpl.rememberedValue();
         if (onDismiss == empty) {
            onDismiss = new ScreenStateThunk(18, expanded);
            composerImpl.updateRememberedValue(onDismiss);
         }

         // `changed << 3 & 0x70` moves the scope's change bits from bits 1–3 into bits 4–6, the
         // slot the menu reads for its receiver.
         menuBoxScope.dropdownMenu(menuExpanded, (Function0)onDismiss, null, null, false, null, 0L, 0.0F, 0.0F, ComposableLambdas.composableLambda(-1655412127, new MenuContent(context, onLanguageSelected, showNativeName, expanded), composerImpl), composerImpl, 48, 6 | changed << 3 & 0x70);
      } else {
         composerImpl.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }
}
