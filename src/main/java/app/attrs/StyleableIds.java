/*
 * Holds two fixed tables of int identifiers as public static arrays; final fixes only the array
 * references, so callers can still change entries.
 */
package app.attrs;

public abstract class StyleableIds {

	public static final int[] ATTRS = new int[] {
		0x0101000e,
		0x7f040060,
		0x7f040061,
		0x7f040088,
		0x7f0401eb,
		0x7f040202,
		0x7f04023b,
		0x7f04023c,
		0x7f04023d,
		0x7f04023e,
		0x7f04023f,
		0x7f04029a,
		0x7f0402ae,
		0x7f0403b5,
		0x7f04045c,
		0x7f04047f,
		0x7f04049e,
		0x7f0404a9,
		0x7f0404bd,
		0x7f0405fb,
	};

	public static final int[] ATTRS_EXTRA = new int[] {
		0x7f0403c0,
		0x7f0403c1,
	};

}
