/*
 * Dispatches one four-argument function on the id given at construction, casting the target to a
 * different type for each id. Id 0 runs a composable lambda for a TypefaceSet under the composer's
 * change and skip checks. Id 1 loads a Typeface through a FontCache's loader. Any other id binds
 * stored arguments from a TypedWrapper into an SQLiteQuery and returns an SQLiteCursor over it.
 * FontConfigBuilder.addFont creates the id 0 instances.
 */
package app.text.font;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import app.bridge.QueryWindowWriter;

import base.Unit;

public final class BridgeFunction4 implements function.Function4 {
	public final int id;
	public final Object target;

	public BridgeFunction4(int i, Object obj) {
		this.id = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
		switch (this.id) {
			case 0:
				ui.dispatch.ComposableLambda composableLambda = (ui.dispatch.ComposableLambda) this.target;
				TypefaceSet it = (TypefaceSet) p1;
				((Number) p2).intValue();
				runtime.Composer composer = (runtime.Composer) p3;
				int i = ((Number) p4).intValue();
				// When bits 2 and 4 of the mask are both clear, composer.changed fills them in:
				// starting from i = 0, a changed set gives 4 and an unchanged one gives 2.
				if ((i & 6) == 0) {
					i |= composer.changed(it) ? 4 : 2;
				}
				// For example, i = 130 passes false as the second argument, while i = 2 passes
				// true because 2 & 131 is 2; only bits 2, 4 and 8 (i & 14) reach the lambda.
				if (composer.shouldExecute(i & 1, (i & 131) != 130)) {
					composableLambda.invoke(it, composer, Integer.valueOf(i & 14));
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 1:
				fontcache.FontCache fontCache = (fontcache.FontCache) this.target;
				fonts.FontFamily family = (fonts.FontFamily) p1;
				fonts.FontWeightKey it2 = (fonts.FontWeightKey) p2;
				fonts.FontStyleValue it3 = (fonts.FontStyleValue) p3;
				fonts.FontWeightValue it4 = (fonts.FontWeightValue) p4;
				fonts.LoaderRef loaderRef = fontCache.loader;
				int i2 = it3.value;
				int i3 = it4.value;
				fonts.TypefaceResult loadFont = ((fonts.TypefaceLoader) loaderRef).load(family, it2, i2, i3);
				if (!(loadFont instanceof fonts.TypefaceResult)) {
					fontCache.cache = new ui.dispatch.ComposerStateCache(loadFont, fontCache.cache);
					return (Typeface) fontCache.cache.value;
				}
				return (Typeface) loadFont.typeface;

			default:
				app.wrap.TypedWrapper typedWrapper = (app.wrap.TypedWrapper) this.target;
				SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) p1;
				SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) p2;
				String str = (String) p3;
				SQLiteQuery sQLiteQuery = (SQLiteQuery) p4;
				sQLiteQuery.getClass();
				binding.WindowWriter queryWindowWriter = new QueryWindowWriter(sQLiteQuery, 1);
				params.WindowData windowData = (params.WindowData) typedWrapper.data;
				// Bind each stored argument to the query according to its type tag.
				for (int length = windowData.types.length, i4 = 1; i4 < length; i4++) {
					// The index starts at 1, matching SQLite's 1-based bind positions, so slot 0
					// of each array is never read; tags 1 to 5 select long, double, string, blob
					// and null, and any other tag binds nothing.
					int i5 = windowData.types[i4];
					if (i5 != 1) {
						if (i5 != 2) {
							if (i5 != 3) {
								if (i5 != 4) {
									if (i5 == 5) {
										queryWindowWriter.putNull(i4);
									}
								} else {
									byte[] bArr = windowData.blobs[i4];
									// getClass throws NullPointerException on a null blob or
									// string, so a null value has to be stored with tag 5.
									bArr.getClass();
									queryWindowWriter.putBlob(i4, bArr);
								}
							} else {
								String str2 = windowData.strings[i4];
								str2.getClass();
								queryWindowWriter.putString(i4, str2);
							}
						} else {
							queryWindowWriter.putDouble(windowData.doubles[i4], i4);
						}
					} else {
						queryWindowWriter.putLong(i4, windowData.longs[i4]);
					}
				}
				return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
		}
	}
}
