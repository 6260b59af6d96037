package theme;

import graphics.BlendModes;

/**
 * Holds only static constants, and being abstract it cannot be instantiated, so every value is
 * read straight from the class. There are six schemes (light and dark, each at standard, medium
 * and high contrast), and each repeats the same set of role names with a suffix naming the scheme.
 * Code that picks a scheme by suffix needs all six to keep the same role set, so a role added to
 * one scheme must be added to all six.
 */
public abstract class ColorPalette {

    // Light scheme
    public static final long primaryLight = BlendModes.fromArgb(4282212240L);
    /**
     * Every literal is written as a decimal long with an L suffix because the values exceed
     * Integer.MAX_VALUE. Without the suffix these would not compile as int literals. Every field
     * is computed once, during class initialization, and none reads another field, so reordering
     * the declarations does not change any value.
     */
    public static final long onPrimaryLight = BlendModes.fromArgb(4294967295L);
    /**
     * This container value appears again as onPrimaryContainerDark, and onPrimaryContainerLight
     * appears again as primaryContainerDark. The same swap holds for the secondary, tertiary and
     * error container pairs. Editing one side without its counterpart breaks the pairing between
     * the light and dark schemes.
     */
    public static final long primaryContainerLight = BlendModes.fromArgb(4292142079L);
    public static final long onPrimaryContainerLight = BlendModes.fromArgb(4280436854L);
    public static final long secondaryLight = BlendModes.fromArgb(4283785073L);
    public static final long onSecondaryLight = BlendModes.fromArgb(4294967295L);
    public static final long secondaryContainerLight = BlendModes.fromArgb(4292404216L);
    public static final long onSecondaryContainerLight = BlendModes.fromArgb(4282206040L);
    public static final long tertiaryLight = BlendModes.fromArgb(4285421174L);
    public static final long onTertiaryLight = BlendModes.fromArgb(4294967295L);
    public static final long tertiaryContainerLight = BlendModes.fromArgb(4294433023L);
    public static final long onTertiaryContainerLight = BlendModes.fromArgb(4283776861L);
    public static final long errorLight = BlendModes.fromArgb(4290386458L);
    public static final long onErrorLight = BlendModes.fromArgb(4294967295L);
    public static final long errorContainerLight = BlendModes.fromArgb(4294957782L);
    public static final long onErrorContainerLight = BlendModes.fromArgb(4287823882L);
    /**
     * The background and surface values are identical in each scheme shown, as are onBackground
     * and onSurface at standard contrast. Changing one role without the other makes the two
     * diverge.
     */
    public static final long backgroundLight = BlendModes.fromArgb(4294572543L);
    public static final long onBackgroundLight = BlendModes.fromArgb(4279835680L);
    public static final long surfaceLight = BlendModes.fromArgb(4294572543L);
    public static final long onSurfaceLight = BlendModes.fromArgb(4279835680L);
    public static final long surfaceVariantLight = BlendModes.fromArgb(4292928236L);
    public static final long onSurfaceVariantLight = BlendModes.fromArgb(4282599246L);
    public static final long outlineLight = BlendModes.fromArgb(4285822847L);
    public static final long outlineVariantLight = BlendModes.fromArgb(4291020495L);
    /**
     * The scrim literal is the same in all six schemes.
     */
    public static final long scrimLight = BlendModes.fromArgb(4278190080L);
    public static final long inverseSurfaceLight = BlendModes.fromArgb(4281217077L);
    public static final long inverseOnSurfaceLight = BlendModes.fromArgb(4293980407L);
    /**
     * inversePrimary in the light schemes carries the same literal as primaryDark, and
     * inversePrimaryDark carries the same literal as primaryLight, so each scheme's inverse points
     * at the other scheme's primary.
     */
    public static final long inversePrimaryLight = BlendModes.fromArgb(4289120511L);
    public static final long surfaceDimLight = BlendModes.fromArgb(4292467424L);
    public static final long surfaceBrightLight = BlendModes.fromArgb(4294572543L);
    /**
     * The five container surfaces are listed in order from lowest to highest. Keep that order when
     * adding a level so the names stay aligned across all six schemes.
     */
    public static final long surfaceContainerLowestLight = BlendModes.fromArgb(4294967295L);
    public static final long surfaceContainerLowLight = BlendModes.fromArgb(4294177786L);
    public static final long surfaceContainerLight = BlendModes.fromArgb(4293783028L);
    public static final long surfaceContainerHighLight = BlendModes.fromArgb(4293388526L);
    public static final long surfaceContainerHighestLight = BlendModes.fromArgb(4292993769L);

    // Light scheme, medium contrast
    public static final long primaryLightMediumContrast = BlendModes.fromArgb(4278925157L);
    /**
     * From here on, several on-colors share a single literal with onPrimaryLight. A change meant
     * for one role must not be applied by search-and-replace on the literal, because that would
     * alter every role that shares it.
     */
    public static final long onPrimaryLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long primaryContainerLightMediumContrast = BlendModes.fromArgb(4283199135L);
    public static final long onPrimaryContainerLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long secondaryLightMediumContrast = BlendModes.fromArgb(4281087815L);
    public static final long onSecondaryLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long secondaryContainerLightMediumContrast = BlendModes.fromArgb(4284706432L);
    public static final long onSecondaryContainerLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long tertiaryLightMediumContrast = BlendModes.fromArgb(4282592844L);
    public static final long onTertiaryLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long tertiaryContainerLightMediumContrast = BlendModes.fromArgb(4286407813L);
    public static final long onTertiaryContainerLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long errorLightMediumContrast = BlendModes.fromArgb(4285792262L);
    public static final long onErrorLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long errorContainerLightMediumContrast = BlendModes.fromArgb(4291767335L);
    public static final long onErrorContainerLightMediumContrast = BlendModes.fromArgb(4294967295L);
    /**
     * Background, surface and surfaceVariant reuse the standard light values. Only the foreground,
     * outline and container roles differ in this contrast level.
     */
    public static final long backgroundLightMediumContrast = BlendModes.fromArgb(4294572543L);
    public static final long onBackgroundLightMediumContrast = BlendModes.fromArgb(4279835680L);
    public static final long surfaceLightMediumContrast = BlendModes.fromArgb(4294572543L);
    public static final long onSurfaceLightMediumContrast = BlendModes.fromArgb(4279177494L);
    public static final long surfaceVariantLightMediumContrast = BlendModes.fromArgb(4292928236L);
    public static final long onSurfaceVariantLightMediumContrast = BlendModes.fromArgb(4281546301L);
    public static final long outlineLightMediumContrast = BlendModes.fromArgb(4283388506L);
    public static final long outlineVariantLightMediumContrast = BlendModes.fromArgb(4285164917L);
    public static final long scrimLightMediumContrast = BlendModes.fromArgb(4278190080L);
    public static final long inverseSurfaceLightMediumContrast = BlendModes.fromArgb(4281217077L);
    public static final long inverseOnSurfaceLightMediumContrast = BlendModes.fromArgb(4293980407L);
    public static final long inversePrimaryLightMediumContrast = BlendModes.fromArgb(4289120511L);
    public static final long surfaceDimLightMediumContrast = BlendModes.fromArgb(4291151564L);
    public static final long surfaceBrightLightMediumContrast = BlendModes.fromArgb(4294572543L);
    public static final long surfaceContainerLowestLightMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long surfaceContainerLowLightMediumContrast = BlendModes.fromArgb(4294177786L);
    public static final long surfaceContainerLightMediumContrast = BlendModes.fromArgb(4293388526L);
    public static final long surfaceContainerHighLightMediumContrast = BlendModes.fromArgb(4292664547L);
    public static final long surfaceContainerHighestLightMediumContrast = BlendModes.fromArgb(4291875288L);

    // Light scheme, high contrast
    public static final long primaryLightHighContrast = BlendModes.fromArgb(4278201431L);
    /**
     * The high-contrast light scheme again keeps the base background and surface literals and
     * changes only the roles drawn on top of them and the container shades.
     */
    public static final long onPrimaryLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long primaryContainerLightHighContrast = BlendModes.fromArgb(4280633977L);
    public static final long onPrimaryContainerLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long secondaryLightHighContrast = BlendModes.fromArgb(4280429885L);
    public static final long onSecondaryLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long secondaryContainerLightHighContrast = BlendModes.fromArgb(4282337883L);
    public static final long onSecondaryContainerLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long tertiaryLightHighContrast = BlendModes.fromArgb(4281934913L);
    public static final long onTertiaryLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long tertiaryContainerLightHighContrast = BlendModes.fromArgb(4283908448L);
    public static final long onTertiaryContainerLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long errorLightHighContrast = BlendModes.fromArgb(4284481540L);
    public static final long onErrorLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long errorContainerLightHighContrast = BlendModes.fromArgb(4288151562L);
    public static final long onErrorContainerLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long backgroundLightHighContrast = BlendModes.fromArgb(4294572543L);
    public static final long onBackgroundLightHighContrast = BlendModes.fromArgb(4279835680L);
    public static final long surfaceLightHighContrast = BlendModes.fromArgb(4294572543L);
    /**
     * onSurface and onSurfaceVariant share one literal here, the same one used for the scrim.
     */
    public static final long onSurfaceLightHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long surfaceVariantLightHighContrast = BlendModes.fromArgb(4292928236L);
    public static final long onSurfaceVariantLightHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long outlineLightHighContrast = BlendModes.fromArgb(4280888371L);
    public static final long outlineVariantLightHighContrast = BlendModes.fromArgb(4282796369L);
    public static final long scrimLightHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long inverseSurfaceLightHighContrast = BlendModes.fromArgb(4281217077L);
    public static final long inverseOnSurfaceLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long inversePrimaryLightHighContrast = BlendModes.fromArgb(4289120511L);
    public static final long surfaceDimLightHighContrast = BlendModes.fromArgb(4290230463L);
    public static final long surfaceBrightLightHighContrast = BlendModes.fromArgb(4294572543L);
    public static final long surfaceContainerLowestLightHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long surfaceContainerLowLightHighContrast = BlendModes.fromArgb(4293980407L);
    public static final long surfaceContainerLightHighContrast = BlendModes.fromArgb(4292993769L);
    public static final long surfaceContainerHighLightHighContrast = BlendModes.fromArgb(4292072666L);
    public static final long surfaceContainerHighestLightHighContrast = BlendModes.fromArgb(4291151564L);

    // Dark scheme
    public static final long primaryDark = BlendModes.fromArgb(4289120511L);
    /**
     * The dark scheme at standard contrast mirrors the light container pairs (see the note above
     * primaryContainerLight).
     */
    public static final long onPrimaryDark = BlendModes.fromArgb(4278268254L);
    public static final long primaryContainerDark = BlendModes.fromArgb(4280436854L);
    public static final long onPrimaryContainerDark = BlendModes.fromArgb(4292142079L);
    public static final long secondaryDark = BlendModes.fromArgb(4290562012L);
    public static final long onSecondaryDark = BlendModes.fromArgb(4280758593L);
    public static final long secondaryContainerDark = BlendModes.fromArgb(4282206040L);
    public static final long onSecondaryContainerDark = BlendModes.fromArgb(4292404216L);
    public static final long tertiaryDark = BlendModes.fromArgb(4292525538L);
    public static final long onTertiaryDark = BlendModes.fromArgb(4282198086L);
    public static final long tertiaryContainerDark = BlendModes.fromArgb(4283776861L);
    public static final long onTertiaryContainerDark = BlendModes.fromArgb(4294433023L);
    public static final long errorDark = BlendModes.fromArgb(4294948011L);
    public static final long onErrorDark = BlendModes.fromArgb(4285071365L);
    public static final long errorContainerDark = BlendModes.fromArgb(4287823882L);
    public static final long onErrorContainerDark = BlendModes.fromArgb(4294957782L);
    /**
     * Background, surface and surfaceDim carry the same literal in all three dark schemes.
     */
    public static final long backgroundDark = BlendModes.fromArgb(4279309080L);
    public static final long onBackgroundDark = BlendModes.fromArgb(4292993769L);
    public static final long surfaceDark = BlendModes.fromArgb(4279309080L);
    public static final long onSurfaceDark = BlendModes.fromArgb(4292993769L);
    public static final long surfaceVariantDark = BlendModes.fromArgb(4282599246L);
    public static final long onSurfaceVariantDark = BlendModes.fromArgb(4291020495L);
    public static final long outlineDark = BlendModes.fromArgb(4287467929L);
    public static final long outlineVariantDark = BlendModes.fromArgb(4282599246L);
    public static final long scrimDark = BlendModes.fromArgb(4278190080L);
    /**
     * inverseSurfaceDark reuses surfaceContainerHighestLight's literal, and inverseOnSurfaceDark
     * reuses inverseSurfaceLight's, so these two depend on the light scheme staying unchanged.
     */
    public static final long inverseSurfaceDark = BlendModes.fromArgb(4292993769L);
    public static final long inverseOnSurfaceDark = BlendModes.fromArgb(4281217077L);
    public static final long inversePrimaryDark = BlendModes.fromArgb(4282212240L);
    public static final long surfaceDimDark = BlendModes.fromArgb(4279309080L);
    public static final long surfaceBrightDark = BlendModes.fromArgb(4281809214L);
    public static final long surfaceContainerLowestDark = BlendModes.fromArgb(4278980115L);
    public static final long surfaceContainerLowDark = BlendModes.fromArgb(4279835680L);
    public static final long surfaceContainerDark = BlendModes.fromArgb(4280098852L);
    public static final long surfaceContainerHighDark = BlendModes.fromArgb(4280822319L);
    public static final long surfaceContainerHighestDark = BlendModes.fromArgb(4281480506L);

    // Dark scheme, medium contrast
    public static final long primaryDarkMediumContrast = BlendModes.fromArgb(4291485183L);
    /**
     * In the medium- and high-contrast dark schemes, several onContainer roles share the scrim
     * literal. Editing that literal in one place changes only the field it sits on, not the others
     * that share it.
     */
    public static final long onPrimaryDarkMediumContrast = BlendModes.fromArgb(4278199884L);
    public static final long primaryContainerDarkMediumContrast = BlendModes.fromArgb(4285567686L);
    public static final long onPrimaryContainerDarkMediumContrast = BlendModes.fromArgb(4278190080L);
    public static final long secondaryDarkMediumContrast = BlendModes.fromArgb(4292009458L);
    public static final long onSecondaryDarkMediumContrast = BlendModes.fromArgb(4280034870L);
    public static final long secondaryContainerDarkMediumContrast = BlendModes.fromArgb(4287074725L);
    public static final long onSecondaryContainerDarkMediumContrast = BlendModes.fromArgb(4278190080L);
    public static final long tertiaryDarkMediumContrast = BlendModes.fromArgb(4294038264L);
    public static final long onTertiaryDarkMediumContrast = BlendModes.fromArgb(4281474618L);
    public static final long tertiaryContainerDarkMediumContrast = BlendModes.fromArgb(4288841898L);
    public static final long onTertiaryContainerDarkMediumContrast = BlendModes.fromArgb(4278190080L);
    public static final long errorDarkMediumContrast = BlendModes.fromArgb(4294955724L);
    public static final long onErrorDarkMediumContrast = BlendModes.fromArgb(4283695107L);
    public static final long errorContainerDarkMediumContrast = BlendModes.fromArgb(4294923337L);
    public static final long onErrorContainerDarkMediumContrast = BlendModes.fromArgb(4278190080L);
    public static final long backgroundDarkMediumContrast = BlendModes.fromArgb(4279309080L);
    public static final long onBackgroundDarkMediumContrast = BlendModes.fromArgb(4292993769L);
    public static final long surfaceDarkMediumContrast = BlendModes.fromArgb(4279309080L);
    public static final long onSurfaceDarkMediumContrast = BlendModes.fromArgb(4294967295L);
    public static final long surfaceVariantDarkMediumContrast = BlendModes.fromArgb(4282599246L);
    public static final long onSurfaceVariantDarkMediumContrast = BlendModes.fromArgb(4292467941L);
    public static final long outlineDarkMediumContrast = BlendModes.fromArgb(4289704635L);
    public static final long outlineVariantDarkMediumContrast = BlendModes.fromArgb(4287467673L);
    public static final long scrimDarkMediumContrast = BlendModes.fromArgb(4278190080L);
    public static final long inverseSurfaceDarkMediumContrast = BlendModes.fromArgb(4292993769L);
    public static final long inverseOnSurfaceDarkMediumContrast = BlendModes.fromArgb(4280822319L);
    /**
     * inversePrimary is the same literal in the medium- and high-contrast dark schemes.
     */
    public static final long inversePrimaryDarkMediumContrast = BlendModes.fromArgb(4280568184L);
    public static final long surfaceDimDarkMediumContrast = BlendModes.fromArgb(4279309080L);
    public static final long surfaceBrightDarkMediumContrast = BlendModes.fromArgb(4282532938L);
    public static final long surfaceContainerLowestDarkMediumContrast = BlendModes.fromArgb(4278519564L);
    public static final long surfaceContainerLowDarkMediumContrast = BlendModes.fromArgb(4279967266L);
    public static final long surfaceContainerDarkMediumContrast = BlendModes.fromArgb(4280625197L);
    public static final long surfaceContainerHighDarkMediumContrast = BlendModes.fromArgb(4281348920L);
    public static final long surfaceContainerHighestDarkMediumContrast = BlendModes.fromArgb(4282072643L);

    // Dark scheme, high contrast
    public static final long primaryDarkHighContrast = BlendModes.fromArgb(4293587199L);
    /**
     * The high-contrast dark scheme gives primary and secondary the same literal, so they cannot
     * be told apart by value.
     */
    public static final long onPrimaryDarkHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long primaryContainerDarkHighContrast = BlendModes.fromArgb(4288857339L);
    public static final long onPrimaryContainerDarkHighContrast = BlendModes.fromArgb(4278192926L);
    public static final long secondaryDarkHighContrast = BlendModes.fromArgb(4293587199L);
    public static final long onSecondaryDarkHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long secondaryContainerDarkHighContrast = BlendModes.fromArgb(4290364376L);
    public static final long onSecondaryContainerDarkHighContrast = BlendModes.fromArgb(4278323994L);
    public static final long tertiaryDarkHighContrast = BlendModes.fromArgb(4294830847L);
    public static final long onTertiaryDarkHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long tertiaryContainerDarkHighContrast = BlendModes.fromArgb(4292262366L);
    public static final long onTertiaryContainerDarkHighContrast = BlendModes.fromArgb(4279567390L);
    public static final long errorDarkHighContrast = BlendModes.fromArgb(4294962409L);
    public static final long onErrorDarkHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long errorContainerDarkHighContrast = BlendModes.fromArgb(4294946468L);
    public static final long onErrorContainerDarkHighContrast = BlendModes.fromArgb(4280418305L);
    public static final long backgroundDarkHighContrast = BlendModes.fromArgb(4279309080L);
    public static final long onBackgroundDarkHighContrast = BlendModes.fromArgb(4292993769L);
    public static final long surfaceDarkHighContrast = BlendModes.fromArgb(4279309080L);
    public static final long onSurfaceDarkHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long surfaceVariantDarkHighContrast = BlendModes.fromArgb(4282599246L);
    public static final long onSurfaceVariantDarkHighContrast = BlendModes.fromArgb(4294967295L);
    public static final long outlineDarkHighContrast = BlendModes.fromArgb(4293783801L);
    public static final long outlineVariantDarkHighContrast = BlendModes.fromArgb(4290822859L);
    public static final long scrimDarkHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long inverseSurfaceDarkHighContrast = BlendModes.fromArgb(4292993769L);
    public static final long inverseOnSurfaceDarkHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long inversePrimaryDarkHighContrast = BlendModes.fromArgb(4280568184L);
    public static final long surfaceDimDarkHighContrast = BlendModes.fromArgb(4279309080L);
    public static final long surfaceBrightDarkHighContrast = BlendModes.fromArgb(4283322453L);
    /**
     * The lowest container level shares its literal with the scrim here, unlike the other dark
     * schemes.
     */
    public static final long surfaceContainerLowestDarkHighContrast = BlendModes.fromArgb(4278190080L);
    public static final long surfaceContainerLowDarkHighContrast = BlendModes.fromArgb(4280098852L);
    public static final long surfaceContainerDarkHighContrast = BlendModes.fromArgb(4281217077L);
    public static final long surfaceContainerHighDarkHighContrast = BlendModes.fromArgb(4281940801L);
    public static final long surfaceContainerHighestDarkHighContrast = BlendModes.fromArgb(4282664780L);
}
