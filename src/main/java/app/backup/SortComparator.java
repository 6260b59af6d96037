/*
 * Supplies many sort orders through one Comparator, chosen by the kind given at construction. Each
 * branch casts both arguments to the type it expects, so using a kind with other element types
 * throws ClassCastException. Several branches compare through sd.u6e6u6d6u6ec.ۦۖۚ, and every kind
 * above 12 uses the Scored branch.
 */
package app.backup;

import android.view.View;

import app.config.ConfigKey;
import app.config.ConfigKey2;
import data.Priority;
import data2.Scored;
import data2.Weighted;
import rank.Rankable;
import records.DatedItem;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import z3.u6e6u6d7u6d9;
import z3.u6e6u6d8u6e4;

public final class SortComparator implements Comparator {

	public final int kind;

	public SortComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public final int compare(Object first, Object second) {
		switch (this.kind) {
			case 0: {
				// Cases 0 and 1 hand second before first to the helper, the reverse of the
				// argument order used in cases 6, 7 and 10 to 13.
				DatedItem b = (DatedItem)second;
				DatedItem a = (DatedItem)first;
				Date dateB = (Date)b.record.date;
				Date dateA = (Date)a.record.date;
				return sd.u6e6u6d6u6ec.ۦۖۚ(dateB, dateA);
			}

			case 1: {
				Rankable a = (Rankable)second;
				Rankable b = (Rankable)first;
				return sd.u6e6u6d6u6ec.ۦۖۚ(a.getRank(), b.getRank());
			}

			case 2: {
				Comparable a = (Comparable)first;
				Comparable b = (Comparable)second;
				return a.compareTo(b);
			}

			case 3: {
				Priority a = (Priority)second;
				Priority b = (Priority)first;
				// Higher level sorts first: a first level of 2 and a second level of 5 give 3,
				// which places first after second.
				return a.level - b.level;
			}

			case 4: {
				j5.u6e6u6d6u6dc a = (j5.u6e6u6d6u6dc)first;
				j5.u6e6u6d6u6dc b = (j5.u6e6u6d6u6dc)second;
				return a.ۦۖ۫ - b.ۦۖ۫;
			}

			case 5: {
				j5.u6e6u6d7u6e7 a = (j5.u6e6u6d7u6e7)first;
				j5.u6e6u6d7u6e7 b = (j5.u6e6u6d7u6e7)second;
				// Orders in tiers: non-null ۥۡ۬ۥ first, then ۦۖ۫ true first, then larger ۦۖۨ
				// first, then smaller ۦۖ۬ first; it returns 0 only when all four tie.
				boolean aHasList = a.ۥۡ۬ۥ != null;
				boolean bHasList = b.ۥۡ۬ۥ != null;

				if (aHasList != bHasList) {
					if (a.ۥۡ۬ۥ != null) {
						return -1;
					}
					return 1;
				}

				if (a.ۦۖ۫ != b.ۦۖ۫) {
					if (a.ۦۖ۫) {
						return -1;
					}
					return 1;
				}

				int indexCompare = b.ۦۖۨ - a.ۦۖۨ;
				if (indexCompare != 0) {
					return indexCompare;
				}

				int positionCompare = a.ۦۖ۬ - b.ۦۖ۬;
				if (positionCompare != 0) {
					return positionCompare;
				}

				return 0;
			}

			case 6: {
				ConfigKey a = (ConfigKey)first;
				ConfigKey b = (ConfigKey)second;
				return sd.u6e6u6d6u6ec.ۦۖۚ(a.key, b.key);
			}

			case 7: {
				ConfigKey2 a = (ConfigKey2)first;
				ConfigKey2 b = (ConfigKey2)second;
				return sd.u6e6u6d6u6ec.ۦۖۚ(a.key, b.key);
			}

			case 8: {
				View b = (View)second;
				View a = (View)first;

				WeakHashMap map = u6e6u6d8u6e4.ۦۖ۫;
				float elevationA = u6e6u6d7u6d9.ۦۖۡ(a);
				float elevationB = u6e6u6d7u6d9.ۦۖۡ(b);

				// Larger values sort first; equal values, and two NaN values, return 0.
				if (elevationA > elevationB) {
					return -1;
				}

				if (elevationA < elevationB) {
					return 1;
				}

				return 0;
			}

			case 9: {
				int[] a = (int[])first;
				int[] b = (int[])second;
				// Orders arrays by their first element, ascending; an empty array throws.
				return a[0] - b[0];
			}

			case 10: {
				Map.Entry a = (Map.Entry)first;
				Map.Entry b = (Map.Entry)second;
				// Both map entry branches require Integer keys; a key of any other type throws on
				// the cast.
				Integer nameA = (Integer)a.getKey();
				Integer nameB = (Integer)b.getKey();
				return sd.u6e6u6d6u6ec.ۦۖۚ(nameA, nameB);
			}

			case 11: {
				Map.Entry a = (Map.Entry)first;
				Map.Entry b = (Map.Entry)second;
				Integer idA = (Integer)a.getKey();
				Integer idB = (Integer)b.getKey();
				return sd.u6e6u6d6u6ec.ۦۖۚ(idA, idB);
			}

			case 12: {
				Weighted a = (Weighted)first;
				Weighted b = (Weighted)second;
				return sd.u6e6u6d6u6ec.ۦۖۚ(a.weight, b.weight);
			}

			default: {
				Scored a = (Scored)first;
				Scored b = (Scored)second;
				return sd.u6e6u6d6u6ec.ۦۖۚ(a.score, b.score);
			}
		}
	}
}
