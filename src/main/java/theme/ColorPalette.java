/*
 * Defines 210 Jetpack Compose color values as static final long fields, in six sections of 35
 * roles each: light and dark, each at a base, medium and high contrast level. Each field is built
 * once by ColorKt.Color from a 32-bit ARGB literal during class initialization, in textual order,
 * and is never reassigned. There are no methods and no mutable state, so callers only read fields.
 * Because every initializer is a method call, no field is a compile-time constant. Readers
 * therefore fetch values at run time, and the first read of any field initializes the whole class.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Being abstract, the class cannot be instantiated directly, and it declares no abstract members,
 * so everything is reached through static fields. From Java each field is a long because Compose's
 * Color is a Kotlin value class. The stored long is the packed value ColorKt.Color returns, not
 * the literal passed to it.
 */
public abstract class ColorPalette {

    // Light scheme
    public static final long primaryLight = ColorKt.Color(4282212240L);
    /**
     * Each section lists the same 35 role names in the same order. The names differ only in the
     * Light or Dark suffix and an optional MediumContrast or HighContrast suffix. A role added to
     * one section has no counterpart in the other five unless it is added to each.
     */
    public static final long onPrimaryLight = ColorKt.Color(4294967295L);
    /**
     * The container pairs mirror the base dark section. primaryContainerLight uses
     * onPrimaryContainerDark's literal, and onPrimaryContainerLight uses primaryContainerDark's.
     * The secondary, tertiary and error container pairs swap between light and dark the same way.
     */
    public static final long primaryContainerLight = ColorKt.Color(4292142079L);
    public static final long onPrimaryContainerLight = ColorKt.Color(4280436854L);
    public static final long secondaryLight = ColorKt.Color(4283785073L);
    /**
     * onPrimaryLight, onSecondaryLight, onTertiaryLight, onErrorLight and
     * surfaceContainerLowestLight share the literal 4294967295L. They are separate fields, so a
     * change meant for all of them must be made to each.
     */
    public static final long onSecondaryLight = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLight = ColorKt.Color(4292404216L);
    public static final long onSecondaryContainerLight = ColorKt.Color(4282206040L);
    public static final long tertiaryLight = ColorKt.Color(4285421174L);
    public static final long onTertiaryLight = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLight = ColorKt.Color(4294433023L);
    public static final long onTertiaryContainerLight = ColorKt.Color(4283776861L);
    public static final long errorLight = ColorKt.Color(4290386458L);
    public static final long onErrorLight = ColorKt.Color(4294967295L);
    public static final long errorContainerLight = ColorKt.Color(4294957782L);
    public static final long onErrorContainerLight = ColorKt.Color(4287823882L);
    /**
     * backgroundLight, surfaceLight and surfaceBrightLight share one literal, and
     * onBackgroundLight and onSurfaceLight share another. The background, surface and
     * surfaceBright literal recurs unchanged in both contrast variants of the light scheme.
     */
    public static final long backgroundLight = ColorKt.Color(4294572543L);
    public static final long onBackgroundLight = ColorKt.Color(4279835680L);
    public static final long surfaceLight = ColorKt.Color(4294572543L);
    public static final long onSurfaceLight = ColorKt.Color(4279835680L);
    public static final long surfaceVariantLight = ColorKt.Color(4292928236L);
    /**
     * onSurfaceVariantLight's literal is reused by surfaceVariantDark and outlineVariantDark.
     * outlineVariantLight's literal is reused by onSurfaceVariantDark.
     */
    public static final long onSurfaceVariantLight = ColorKt.Color(4282599246L);
    public static final long outlineLight = ColorKt.Color(4285822847L);
    public static final long outlineVariantLight = ColorKt.Color(4291020495L);
    /**
     * scrim's literal 4278190080L is the same in all six sections. It is the only role whose value
     * is identical across every section.
     */
    public static final long scrimLight = ColorKt.Color(4278190080L);
    /**
     * inverseSurfaceLight's literal reappears as inverseOnSurfaceDark and as
     * surfaceContainerDarkHighContrast. inverseOnSurfaceLight's literal reappears as
     * surfaceContainerLowLightHighContrast.
     */
    public static final long inverseSurfaceLight = ColorKt.Color(4281217077L);
    public static final long inverseOnSurfaceLight = ColorKt.Color(4293980407L);
    /**
     * inversePrimaryLight uses primaryDark's literal, just as inversePrimaryDark uses
     * primaryLight's. All three light sections keep this same inversePrimary literal.
     */
    public static final long inversePrimaryLight = ColorKt.Color(4289120511L);
    public static final long surfaceDimLight = ColorKt.Color(4292467424L);
    public static final long surfaceBrightLight = ColorKt.Color(4294572543L);
    public static final long surfaceContainerLowestLight = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLight = ColorKt.Color(4294177786L);
    public static final long surfaceContainerLight = ColorKt.Color(4293783028L);
    public static final long surfaceContainerHighLight = ColorKt.Color(4293388526L);
    /**
     * surfaceContainerHighestLight shares its literal with onBackgroundDark, onSurfaceDark and
     * inverseSurfaceDark, and with surfaceContainerLightHighContrast.
     */
    public static final long surfaceContainerHighestLight = ColorKt.Color(4292993769L);

    // Light scheme, medium contrast
    public static final long primaryLightMediumContrast = ColorKt.Color(4278925157L);
    /**
     * In this section all eight foregrounds use 4294967295L: onPrimary, onPrimaryContainer,
     * onSecondary, onSecondaryContainer, onTertiary, onTertiaryContainer, onError and
     * onErrorContainer. In the base light section, by contrast, the container foregrounds have
     * their own literals.
     */
    public static final long onPrimaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long primaryContainerLightMediumContrast = ColorKt.Color(4283199135L);
    public static final long onPrimaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long secondaryLightMediumContrast = ColorKt.Color(4281087815L);
    public static final long onSecondaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLightMediumContrast = ColorKt.Color(4284706432L);
    public static final long onSecondaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryLightMediumContrast = ColorKt.Color(4282592844L);
    public static final long onTertiaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLightMediumContrast = ColorKt.Color(4286407813L);
    public static final long onTertiaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long errorLightMediumContrast = ColorKt.Color(4285792262L);
    public static final long onErrorLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long errorContainerLightMediumContrast = ColorKt.Color(4291767335L);
    public static final long onErrorContainerLightMediumContrast = ColorKt.Color(4294967295L);
    /**
     * background, surface, surfaceBright, onBackground and surfaceVariant keep the base light
     * literals here. onSurfaceLightMediumContrast gets its own literal, so onBackground and
     * onSurface no longer match in this section, unlike the base light section.
     */
    public static final long backgroundLightMediumContrast = ColorKt.Color(4294572543L);
    public static final long onBackgroundLightMediumContrast = ColorKt.Color(4279835680L);
    public static final long surfaceLightMediumContrast = ColorKt.Color(4294572543L);
    public static final long onSurfaceLightMediumContrast = ColorKt.Color(4279177494L);
    public static final long surfaceVariantLightMediumContrast = ColorKt.Color(4292928236L);
    public static final long onSurfaceVariantLightMediumContrast = ColorKt.Color(4281546301L);
    public static final long outlineLightMediumContrast = ColorKt.Color(4283388506L);
    public static final long outlineVariantLightMediumContrast = ColorKt.Color(4285164917L);
    public static final long scrimLightMediumContrast = ColorKt.Color(4278190080L);
    /**
     * inverseSurface, inverseOnSurface and inversePrimary are the same literals as in the base
     * light section.
     */
    public static final long inverseSurfaceLightMediumContrast = ColorKt.Color(4281217077L);
    public static final long inverseOnSurfaceLightMediumContrast = ColorKt.Color(4293980407L);
    public static final long inversePrimaryLightMediumContrast = ColorKt.Color(4289120511L);
    /**
     * surfaceDimLightMediumContrast uses the literal of surfaceContainerHighestLightHighContrast.
     * surfaceContainerLightMediumContrast uses that of surfaceContainerHighLight.
     */
    public static final long surfaceDimLightMediumContrast = ColorKt.Color(4291151564L);
    public static final long surfaceBrightLightMediumContrast = ColorKt.Color(4294572543L);
    public static final long surfaceContainerLowestLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLightMediumContrast = ColorKt.Color(4294177786L);
    public static final long surfaceContainerLightMediumContrast = ColorKt.Color(4293388526L);
    public static final long surfaceContainerHighLightMediumContrast = ColorKt.Color(4292664547L);
    public static final long surfaceContainerHighestLightMediumContrast = ColorKt.Color(4291875288L);

    // Light scheme, high contrast
    public static final long primaryLightHighContrast = ColorKt.Color(4278201431L);
    /**
     * As in the medium contrast light section, all eight foregrounds for primary, secondary,
     * tertiary and error and their containers use 4294967295L here.
     */
    public static final long onPrimaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long primaryContainerLightHighContrast = ColorKt.Color(4280633977L);
    public static final long onPrimaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long secondaryLightHighContrast = ColorKt.Color(4280429885L);
    public static final long onSecondaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLightHighContrast = ColorKt.Color(4282337883L);
    public static final long onSecondaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryLightHighContrast = ColorKt.Color(4281934913L);
    public static final long onTertiaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLightHighContrast = ColorKt.Color(4283908448L);
    public static final long onTertiaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long errorLightHighContrast = ColorKt.Color(4284481540L);
    public static final long onErrorLightHighContrast = ColorKt.Color(4294967295L);
    public static final long errorContainerLightHighContrast = ColorKt.Color(4288151562L);
    public static final long onErrorContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long backgroundLightHighContrast = ColorKt.Color(4294572543L);
    public static final long onBackgroundLightHighContrast = ColorKt.Color(4279835680L);
    public static final long surfaceLightHighContrast = ColorKt.Color(4294572543L);
    /**
     * onSurfaceLightHighContrast and onSurfaceVariantLightHighContrast both take 4278190080L, the
     * same literal as scrimLightHighContrast.
     */
    public static final long onSurfaceLightHighContrast = ColorKt.Color(4278190080L);
    public static final long surfaceVariantLightHighContrast = ColorKt.Color(4292928236L);
    public static final long onSurfaceVariantLightHighContrast = ColorKt.Color(4278190080L);
    public static final long outlineLightHighContrast = ColorKt.Color(4280888371L);
    public static final long outlineVariantLightHighContrast = ColorKt.Color(4282796369L);
    public static final long scrimLightHighContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceLightHighContrast = ColorKt.Color(4281217077L);
    /**
     * inverseOnSurfaceLightHighContrast uses 4294967295L, whereas the base and medium light
     * sections share 4293980407L. inverseSurface and inversePrimary stay as in the base light
     * section.
     */
    public static final long inverseOnSurfaceLightHighContrast = ColorKt.Color(4294967295L);
    public static final long inversePrimaryLightHighContrast = ColorKt.Color(4289120511L);
    public static final long surfaceDimLightHighContrast = ColorKt.Color(4290230463L);
    public static final long surfaceBrightLightHighContrast = ColorKt.Color(4294572543L);
    /**
     * surfaceContainerLowest uses 4294967295L in all three light sections, while the other surface
     * container tiers change literal between them.
     */
    public static final long surfaceContainerLowestLightHighContrast = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLightHighContrast = ColorKt.Color(4293980407L);
    public static final long surfaceContainerLightHighContrast = ColorKt.Color(4292993769L);
    public static final long surfaceContainerHighLightHighContrast = ColorKt.Color(4292072666L);
    public static final long surfaceContainerHighestLightHighContrast = ColorKt.Color(4291151564L);

    // Dark scheme
    public static final long primaryDark = ColorKt.Color(4289120511L);
    /**
     * primaryDark above carries inversePrimaryLight's literal, and inversePrimaryDark below
     * carries primaryLight's. Editing either side alone breaks this mirroring between the two base
     * sections.
     */
    public static final long onPrimaryDark = ColorKt.Color(4278268254L);
    public static final long primaryContainerDark = ColorKt.Color(4280436854L);
    public static final long onPrimaryContainerDark = ColorKt.Color(4292142079L);
    public static final long secondaryDark = ColorKt.Color(4290562012L);
    public static final long onSecondaryDark = ColorKt.Color(4280758593L);
    public static final long secondaryContainerDark = ColorKt.Color(4282206040L);
    public static final long onSecondaryContainerDark = ColorKt.Color(4292404216L);
    public static final long tertiaryDark = ColorKt.Color(4292525538L);
    public static final long onTertiaryDark = ColorKt.Color(4282198086L);
    public static final long tertiaryContainerDark = ColorKt.Color(4283776861L);
    public static final long onTertiaryContainerDark = ColorKt.Color(4294433023L);
    public static final long errorDark = ColorKt.Color(4294948011L);
    public static final long onErrorDark = ColorKt.Color(4285071365L);
    public static final long errorContainerDark = ColorKt.Color(4287823882L);
    public static final long onErrorContainerDark = ColorKt.Color(4294957782L);
    /**
     * backgroundDark, surfaceDark and surfaceDimDark share one literal, and onBackgroundDark,
     * onSurfaceDark and inverseSurfaceDark share another. The background, surface and surfaceDim
     * literal is the same in all three dark sections.
     */
    public static final long backgroundDark = ColorKt.Color(4279309080L);
    public static final long onBackgroundDark = ColorKt.Color(4292993769L);
    public static final long surfaceDark = ColorKt.Color(4279309080L);
    public static final long onSurfaceDark = ColorKt.Color(4292993769L);
    /**
     * surfaceVariantDark and outlineVariantDark share one literal. surfaceVariant keeps it in all
     * three dark sections, while outlineVariant changes in the contrast variants.
     */
    public static final long surfaceVariantDark = ColorKt.Color(4282599246L);
    public static final long onSurfaceVariantDark = ColorKt.Color(4291020495L);
    public static final long outlineDark = ColorKt.Color(4287467929L);
    public static final long outlineVariantDark = ColorKt.Color(4282599246L);
    public static final long scrimDark = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDark = ColorKt.Color(4292993769L);
    public static final long inverseOnSurfaceDark = ColorKt.Color(4281217077L);
    public static final long inversePrimaryDark = ColorKt.Color(4282212240L);
    public static final long surfaceDimDark = ColorKt.Color(4279309080L);
    public static final long surfaceBrightDark = ColorKt.Color(4281809214L);
    public static final long surfaceContainerLowestDark = ColorKt.Color(4278980115L);
    /**
     * surfaceContainerLowDark uses the same literal as onBackgroundLight and onSurfaceLight.
     */
    public static final long surfaceContainerLowDark = ColorKt.Color(4279835680L);
    public static final long surfaceContainerDark = ColorKt.Color(4280098852L);
    public static final long surfaceContainerHighDark = ColorKt.Color(4280822319L);
    public static final long surfaceContainerHighestDark = ColorKt.Color(4281480506L);

    // Dark scheme, medium contrast
    public static final long primaryDarkMediumContrast = ColorKt.Color(4291485183L);
    public static final long onPrimaryDarkMediumContrast = ColorKt.Color(4278199884L);
    public static final long primaryContainerDarkMediumContrast = ColorKt.Color(4285567686L);
    /**
     * Unlike the base dark section, the foregrounds on the primary, secondary, tertiary and error
     * containers here all use 4278190080L, the scrim literal.
     */
    public static final long onPrimaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long secondaryDarkMediumContrast = ColorKt.Color(4292009458L);
    public static final long onSecondaryDarkMediumContrast = ColorKt.Color(4280034870L);
    public static final long secondaryContainerDarkMediumContrast = ColorKt.Color(4287074725L);
    public static final long onSecondaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryDarkMediumContrast = ColorKt.Color(4294038264L);
    public static final long onTertiaryDarkMediumContrast = ColorKt.Color(4281474618L);
    public static final long tertiaryContainerDarkMediumContrast = ColorKt.Color(4288841898L);
    public static final long onTertiaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long errorDarkMediumContrast = ColorKt.Color(4294955724L);
    public static final long onErrorDarkMediumContrast = ColorKt.Color(4283695107L);
    public static final long errorContainerDarkMediumContrast = ColorKt.Color(4294923337L);
    public static final long onErrorContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long backgroundDarkMediumContrast = ColorKt.Color(4279309080L);
    public static final long onBackgroundDarkMediumContrast = ColorKt.Color(4292993769L);
    public static final long surfaceDarkMediumContrast = ColorKt.Color(4279309080L);
    /**
     * onSurfaceDarkMediumContrast uses 4294967295L while onBackgroundDarkMediumContrast keeps the
     * base dark literal. The two therefore differ here, though they match in the base dark
     * section.
     */
    public static final long onSurfaceDarkMediumContrast = ColorKt.Color(4294967295L);
    public static final long surfaceVariantDarkMediumContrast = ColorKt.Color(4282599246L);
    public static final long onSurfaceVariantDarkMediumContrast = ColorKt.Color(4292467941L);
    public static final long outlineDarkMediumContrast = ColorKt.Color(4289704635L);
    public static final long outlineVariantDarkMediumContrast = ColorKt.Color(4287467673L);
    public static final long scrimDarkMediumContrast = ColorKt.Color(4278190080L);
    /**
     * inverseSurface keeps the base dark literal in all three dark sections.
     * inverseOnSurfaceDarkMediumContrast, however, takes surfaceContainerHighDark's literal.
     */
    public static final long inverseSurfaceDarkMediumContrast = ColorKt.Color(4292993769L);
    public static final long inverseOnSurfaceDarkMediumContrast = ColorKt.Color(4280822319L);
    /**
     * inversePrimaryDarkMediumContrast and inversePrimaryDarkHighContrast share one literal, which
     * differs from inversePrimaryDark's.
     */
    public static final long inversePrimaryDarkMediumContrast = ColorKt.Color(4280568184L);
    public static final long surfaceDimDarkMediumContrast = ColorKt.Color(4279309080L);
    public static final long surfaceBrightDarkMediumContrast = ColorKt.Color(4282532938L);
    public static final long surfaceContainerLowestDarkMediumContrast = ColorKt.Color(4278519564L);
    public static final long surfaceContainerLowDarkMediumContrast = ColorKt.Color(4279967266L);
    public static final long surfaceContainerDarkMediumContrast = ColorKt.Color(4280625197L);
    public static final long surfaceContainerHighDarkMediumContrast = ColorKt.Color(4281348920L);
    public static final long surfaceContainerHighestDarkMediumContrast = ColorKt.Color(4282072643L);

    // Dark scheme, high contrast
    public static final long primaryDarkHighContrast = ColorKt.Color(4293587199L);
    /**
     * primaryDarkHighContrast and secondaryDarkHighContrast share one literal. onPrimary,
     * onSecondary, onTertiary and onError all use 4278190080L, as do
     * surfaceContainerLowestDarkHighContrast and inverseOnSurfaceDarkHighContrast.
     */
    public static final long onPrimaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long primaryContainerDarkHighContrast = ColorKt.Color(4288857339L);
    public static final long onPrimaryContainerDarkHighContrast = ColorKt.Color(4278192926L);
    public static final long secondaryDarkHighContrast = ColorKt.Color(4293587199L);
    public static final long onSecondaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long secondaryContainerDarkHighContrast = ColorKt.Color(4290364376L);
    public static final long onSecondaryContainerDarkHighContrast = ColorKt.Color(4278323994L);
    public static final long tertiaryDarkHighContrast = ColorKt.Color(4294830847L);
    public static final long onTertiaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryContainerDarkHighContrast = ColorKt.Color(4292262366L);
    public static final long onTertiaryContainerDarkHighContrast = ColorKt.Color(4279567390L);
    public static final long errorDarkHighContrast = ColorKt.Color(4294962409L);
    public static final long onErrorDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long errorContainerDarkHighContrast = ColorKt.Color(4294946468L);
    public static final long onErrorContainerDarkHighContrast = ColorKt.Color(4280418305L);
    public static final long backgroundDarkHighContrast = ColorKt.Color(4279309080L);
    public static final long onBackgroundDarkHighContrast = ColorKt.Color(4292993769L);
    public static final long surfaceDarkHighContrast = ColorKt.Color(4279309080L);
    /**
     * onSurface and onSurfaceVariant both use 4294967295L here. This mirrors the light high
     * contrast section, where both take 4278190080L.
     */
    public static final long onSurfaceDarkHighContrast = ColorKt.Color(4294967295L);
    public static final long surfaceVariantDarkHighContrast = ColorKt.Color(4282599246L);
    public static final long onSurfaceVariantDarkHighContrast = ColorKt.Color(4294967295L);
    public static final long outlineDarkHighContrast = ColorKt.Color(4293783801L);
    public static final long outlineVariantDarkHighContrast = ColorKt.Color(4290822859L);
    public static final long scrimDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDarkHighContrast = ColorKt.Color(4292993769L);
    public static final long inverseOnSurfaceDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long inversePrimaryDarkHighContrast = ColorKt.Color(4280568184L);
    public static final long surfaceDimDarkHighContrast = ColorKt.Color(4279309080L);
    public static final long surfaceBrightDarkHighContrast = ColorKt.Color(4283322453L);
    public static final long surfaceContainerLowestDarkHighContrast = ColorKt.Color(4278190080L);
    /**
     * surfaceContainerLowDarkHighContrast takes surfaceContainerDark's literal, and
     * surfaceContainerDarkHighContrast takes inverseSurfaceLight's.
     */
    public static final long surfaceContainerLowDarkHighContrast = ColorKt.Color(4280098852L);
    public static final long surfaceContainerDarkHighContrast = ColorKt.Color(4281217077L);
    public static final long surfaceContainerHighDarkHighContrast = ColorKt.Color(4281940801L);
    /**
     * This is the last initializer to run during class initialization. No initializer reads
     * another field, so reordering the fields changes no stored value.
     */
    public static final long surfaceContainerHighestDarkHighContrast = ColorKt.Color(4282664780L);
}
