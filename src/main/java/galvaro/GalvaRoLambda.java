/*
 * Holds two unrelated three-argument callbacks, and the constructor used fixes which one by
 * setting kind. Kind 0 is a composable body: given a layout scope, a Composer and change flags, it
 * emits an outer box node and then one child group chosen from the current DexUiState. The order
 * of precedence is loading, then error message, then pending file, then a select-file tip. Kind 1
 * takes a span holder and a start and end index, resolves a Typeface for the holder's family,
 * weight and style through a font cache, and sets it as a span on the captured Spannable. Both
 * kinds return Unit.
 */
package galvaro;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;

import app.backup.SwitchLambda;

import app.text.font.BridgeFunction4;

import cache.FontCache;

import core.Unit;

import font.FontFamily;
import font.FontStyleValue;
import font.FontWeightKey;
import font.FontWeightValue;
import font.TypefaceLoader;
import font.TypefaceResult;

import functions.Callback;
import functions.ThreeArgFunction;

import layout.ComposeUtilsKt;
import layout.ComposerKey;
import layout.LayoutScope;
import layout.ModifierChain;
import layout.RememberKt;

import app.dispatch.TextDefaults;
import app.dispatch.TextKt;
import app.dispatch.ThemeColors;
import app.dispatch.ThemeKeys;
import app.dispatch.ThemeLocals;
import app.dispatch.ThemeState;

import me.ApkLoader;
import me.galrizo.lite.R;

import ui.compose.lambda.Modifier;

import app.config.DexUiState;

import app.util.ComposeCallback;
import app.util.ComposeEventKeys;
import app.util.ComposeSlotKey;
import app.util.SlotTable;

import platform.StringResIds;

import res.StringFormatter;

import runtime.ComposeEmitterKt;
import runtime.ComposeFunction;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.StateFlowHolder;

import span.TypefaceSpan;

import ui.dispatch.ComposerState;
import ui.dispatch.ComposerStateCache;

import text.FontFamilyRef;
import text.SpanHolder;

import ui.ContentDefaults;
import ui.LayoutPolicy;
import ui.Measurable;
import ui.MeasurePolicyKey;

import app.bridge.TextFieldKt;

import java.util.Arrays;

/**
 * Three-argument callbacks for the dex browser:
 * kind 0 renders the content area for the current UI state,
 * kind 1 applies a resolved typeface to a span range.
 */
public final class GalvaRoLambda implements ThreeArgFunction {

    /**
     * Only the constructors set this, to 0 or 1; invoke sends every value other than 0 to the
     * typeface path.
     */
    public final int kind;

    /**
     * The captured object's type depends on kind: kind 0 casts it to a StateFlowHolder holding
     * DexUiState, and kind 1 casts it to the Spannable that receives spans.
     */
    public final Object first;

    /**
     * Second captured object: the ApkLoader for kind 0, or the BridgeFunction4 whose target is a
     * FontCache for kind 1.
     */
    public final Object second;

    /**
     * Builds the kind 0 content callback; the body reads UI state from the first value and passes
     * the loader into the text field callback.
     */
    public GalvaRoLambda(ComposeFunction captured, ApkLoader captured2) {
        this.kind = 0;
        this.first = captured;
        this.second = captured2;
    }

    /**
     * Builds the kind 1 callback, which applies typefaces to ranges of the given Spannable.
     */
    public GalvaRoLambda(Spannable captured, BridgeFunction4 captured2) {
        this.kind = 1;
        this.first = captured;
        this.second = captured2;
    }

    /**
     * Arguments are cast per kind: for kind 0 they are the LayoutScope, the Composer and Integer
     * change flags; for kind 1 they are the SpanHolder and the Integer start and end offsets. A
     * value of the wrong type raises ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                StateFlowHolder uiState = (StateFlowHolder) this.first;
                ApkLoader apkLoader = (ApkLoader) this.second;
                LayoutScope scope = (LayoutScope) p1;
                Composer composer = (Composer) p2;
                int changedFlags = (Integer) p3;
                // When bits 1 and 2 are both clear, the scope's change state is recorded: 4 if
                // composer.changed(scope) reports a change, otherwise 2. For example, p3 = 0 with
                // an unchanged scope becomes 2, while p3 = 4 is kept as it is and changed is not
                // called.
                changedFlags |= ((changedFlags & 6) == 0) ? (composer.changed(scope) ? 4 : 2) : 0;
                // The second argument is false only when bits 1 and 4 are set and bit 0 is clear.
                // For example, p3 = 16 with an unchanged scope gives 18, and 18 & 0b10011 ==
                // 0b10010, so false is passed. If shouldExecute returns false, the whole body is
                // skipped through skipToGroupEnd.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0b10011) != 0b10010)) {
                    // The loading, error and tip branches each reuse centerPolicy when they
                    // remember their own modifier.
                    LayoutPolicy centerPolicy = ContentDefaults.DEFAULT_POLICY_KEY;
                    Measurable boxModifier = ComposeUtilsKt.createLayout(MeasurePolicyKey.DEFAULT, scope);
                    ComposerKey composerKey = ComposeUtilsKt.COMPOSER_KEY;
                    boxModifier = boxModifier.keyed(composerKey);
                    Modifier boxPolicy = RememberKt.rememberModifier(ContentDefaults.DEFAULT_MODIFIER, false);
                    Integer keyHash = Long.hashCode(composer.compositeKey);
                    ComposerState localState = composer.getComposerState();
                    Measurable contentLayout = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(boxModifier, composer);
                    SlotTable slotTable = ComposeEventKeys.SLOT_TABLE;
                    // Node setup follows a fixed order that the branches repeat. First prepareNode
                    // runs, then insertCompose if the composer is inserting or skipCurrentGroup
                    // otherwise, then five emits in turn: modifier, state, hash, callback and
                    // layout.
                    composer.prepareNode();
                    if (composer.inserting) {
                        composer.insertCompose(slotTable);
                    } else {
                        composer.skipCurrentGroup();
                    }

                    ComposeSlotKey modifierKey = ComposeEventKeys.KEY_MODIFIER;
                    ComposeEmitterKt.emit(modifierKey, boxPolicy, composer);
                    ComposeSlotKey stateKey = ComposeEventKeys.KEY_STATE;
                    ComposeEmitterKt.emit(stateKey, localState, composer);
                    ComposeSlotKey hashKey = ComposeEventKeys.KEY_HASH;
                    ComposeEmitterKt.emitValue(composer, keyHash, hashKey);
                    ComposeCallback callbackKey = ComposeEventKeys.KEY_CALLBACK;
                    ComposeEmitterKt.emitCallback(composer, callbackKey);
                    ComposeSlotKey layoutKey = ComposeEventKeys.KEY_LAYOUT;
                    ComposeEmitterKt.emit(layoutKey, contentLayout, composer);
                    // Each branch opens its own group so the content can be recomposed separately.
                    if (((DexUiState) uiState.getValue()).loading) {

                        // While loading is true it takes precedence, and neither the error message
                        // nor the pending file is examined.
                        composer.startGroup(2029501887);

                        Modifier progressPolicy = RememberKt.rememberModifier(centerPolicy, false);
                        int progressKeyHash = Long.hashCode(composer.compositeKey);
                        ComposerState progressState = composer.getComposerState();
                        Measurable progressLayout = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(composerKey, composer);
                        composer.prepareNode();
                        if (composer.inserting) {
                            composer.insertCompose(slotTable);
                        } else {
                            composer.skipCurrentGroup();
                        }

                        ComposeEmitterKt.emit(modifierKey, progressPolicy, composer);
                        ComposeEmitterKt.emit(stateKey, progressState, composer);
                        ComposeEmitterKt.emitValue(composer, progressKeyHash, hashKey);
                        ComposeEmitterKt.emitCallback(composer, callbackKey);
                        ComposeEmitterKt.emit(layoutKey, progressLayout, composer);
                        // The text is emitted with all default arguments, after the inner node's
                        // five values.
                        TextDefaults.defaultText(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0);
                        composer.setSkipping(true);
                        composer.setSkipping(false);
                    } else {
                        // The state is read from the holder again at each check rather than once,
                        // so each test sees the holder's value at that moment.
                        if (((DexUiState) uiState.getValue()).errorMessage != null) {

                            composer.startGroup(2029812042);

                            Modifier errorPolicy = RememberKt.rememberModifier(centerPolicy, false);
                            int errorKeyHash = Long.hashCode(composer.compositeKey);
                            ComposerState errorState = composer.getComposerState();
                            Measurable errorLayout = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(composerKey, composer);
                            composer.prepareNode();
                            if (composer.inserting) {
                                composer.insertCompose(slotTable);
                            } else {
                                composer.skipCurrentGroup();
                            }

                            ComposeEmitterKt.emit(modifierKey, errorPolicy, composer);
                            ComposeEmitterKt.emit(stateKey, errorState, composer);
                            ComposeEmitterKt.emitValue(composer, errorKeyHash, hashKey);
                            ComposeEmitterKt.emitCallback(composer, callbackKey);
                            ComposeEmitterKt.emit(layoutKey, errorLayout, composer);
                            // errorMessage is read once more here; if it is null at this point, an
                            // empty string replaces it, so the format always gets exactly one
                            // argument.
                            String errorMsg = ((DexUiState) uiState.getValue()).errorMessage;
                            Object[] formatArgs = new Object[]{errorMsg == null ? "" : errorMsg};
                            Resources resources = (Resources) composer.consume(StringResIds.LOCAL_RESOURCES);
                            // The message is inserted into the dex_browser_error_format resource
                            // through Resources.getString, using the one-element argument array.
                            String errorText = resources.getString(R.string.dex_browser_error_format, Arrays.copyOf(formatArgs, 1));
                            ThemeColors themeColors = (ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS);
                            // The text is drawn in errorColor from the theme colors local.
                            TextKt.Text(errorText, null, themeColors.errorColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                            composer.setSkipping(true);
                            composer.setSkipping(false);
                        } else {
                            if (((DexUiState) uiState.getValue()).pendingFile != null) {

                                composer.startGroup(2030387278);

                                // This branch emits no box node of its own, only a TextField with
                                // a padding chain built from 1 and 8.
                                ModifierChain contentPadding = ComposeUtilsKt.createModifierChain(1, 8);
                                // The non-short-circuit | makes both changed checks run on every
                                // pass, even when the first one already reports a change.
                                boolean invalid = composer.changed(uiState) | composer.changedInstance(apkLoader);
                                Object rememberedValue = composer.rememberedValue();
                                // A new SwitchLambda over the state and the loader is created and
                                // stored only when either input changed or nothing was remembered
                                // yet; otherwise the stored callback is reused across
                                // recompositions.
                                if (invalid || rememberedValue == ComposerEmpty.EMPTY) {
                                    rememberedValue = new SwitchLambda(uiState, 10, apkLoader);
                                    composer.updateRememberedValue(rememberedValue);
                                }
                                TextFieldKt.TextField(composerKey, null, contentPadding, null, null, null, false, null, (Callback) rememberedValue, composer, 390);
                                composer.setSkipping(false);
                            } else {

                                // This is the fallback when nothing is loading, no error is set
                                // and no file is pending.
                                composer.startGroup(2030818674);

                                Modifier tipPolicy = RememberKt.rememberModifier(centerPolicy, false);
                                int tipKeyHash = Long.hashCode(composer.compositeKey);
                                ComposerState tipState = composer.getComposerState();
                                Measurable tipLayout = com.bumptech.glide.u6e6u6d6u6e2.ۦۗۨ(composerKey, composer);
                                composer.prepareNode();
                                if (composer.inserting) {
                                    composer.insertCompose(slotTable);
                                } else {
                                    composer.skipCurrentGroup();
                                }

                                ComposeEmitterKt.emit(modifierKey, tipPolicy, composer);
                                ComposeEmitterKt.emit(stateKey, tipState, composer);
                                ComposeEmitterKt.emitValue(composer, tipKeyHash, hashKey);
                                ComposeEmitterKt.emitCallback(composer, callbackKey);
                                ComposeEmitterKt.emit(layoutKey, tipLayout, composer);
                                // The tip string is resolved through StringFormatter with the
                                // composer and drawn in the theme text color, using the theme
                                // state's text style.
                                String tipText = StringFormatter.getString(R.string.dex_browser_select_file_tip, composer);
                                FontFamilyRef textStyle = ((ThemeState) composer.consume(ThemeKeys.LOCAL_THEME_STATE)).textStyle;
                                ThemeColors themeColors = (ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS);
                                TextKt.Text(tipText, null, themeColors.textColor, 0L, null, 0L, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066);
                                composer.setSkipping(true);
                                composer.setSkipping(false);
                            }
                        }
                    }
                    composer.setSkipping(true);
                } else {
                    // Reached when shouldExecute returns false; the body's groups are skipped as a
                    // whole.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Spannable spannable = (Spannable) this.first;
                BridgeFunction4 fontBridge = (BridgeFunction4) this.second;
                SpanHolder spanHolder = (SpanHolder) p1;
                int start = (Integer) p2;
                int end = (Integer) p3;
                FontFamily fontFamily = spanHolder.fontFamily;
                FontWeightKey fontWeightKey = spanHolder.weightKey;
                // Missing span attributes fall back to defaults before loading: weight key
                // DEFAULT, style 0 and weight bits 65535. A holder with only a family set
                // therefore calls load with (family, DEFAULT, 0, 65535).
                if (fontWeightKey == null) {
                    fontWeightKey = FontWeightKey.DEFAULT;
                }
                FontStyleValue style = spanHolder.style;
                int styleValue = style != null ? style.value : 0;
                FontWeightValue weightValue = spanHolder.weightValue;
                int weightBits = weightValue != null ? weightValue.value : 65535;
                // The bridge's target is cast to FontCache, and its loader field is cast to
                // TypefaceLoader.
                FontCache fontCache = (FontCache) fontBridge.target;
                TypefaceResult result = ((TypefaceLoader) fontCache.loader).load(fontFamily, fontWeightKey, styleValue, weightBits);
                // A non-null load result supplies the typeface directly.
                Typeface typeface = (result instanceof TypefaceResult) ? (Typeface) result.typeface : (Typeface) (fontCache.cache = new ComposerStateCache(result, fontCache.cache)).value;
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span covers [start, end) and
                // does not grow over text inserted at either boundary.
                spannable.setSpan(new TypefaceSpan(1, typeface), start, end, 33);
                return Unit.INSTANCE;
            }
        }
    }
}
