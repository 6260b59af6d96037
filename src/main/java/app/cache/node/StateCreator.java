/*
 * Builds saved-state objects from a Parcel, with the integer kind choosing which type to build.
 * createFromParcel switches on kind to call a constructor or a read routine, and newArray switches
 * on the same kind to build a typed array. The one-argument createFromParcel passes a null loader
 * to the two-argument form. Kind 0 reads a child node list through readChildNodeList. Any kind
 * outside 0 to 14 takes the default branch and yields the search state.
 */
package app.cache.node;

import android.os.Parcel;
import android.os.Parcelable;

import tabs.TabsState;

import widget.ButtonState;
import widget.TextState;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Set once at construction and read by both switches; values 0 to 14 have their own cases, and
     * every other value takes the default search-state branch, so the two switches must stay in
     * step.
     */
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads an int count, then that many values with readValue into a ValueList builder; a null
     * loader is replaced by this class's own loader before any value is read.
     */
    public static ChildNodeList readChildNodeList(Parcel parcel, ClassLoader classLoader) {
        ClassLoader actualClassLoader = classLoader;
        if (actualClassLoader == null) {
            actualClassLoader = StateCreator.class.getClassLoader();
        }

        int size = parcel.readInt();
        // A zero count returns an empty list without creating a builder.
        if (size == 0) {
            return new ChildNodeList();
        }

        collections.ValueListBuilder builder = collections.ValueList.DEFAULT.newBuilder();
        for (int i = 0; i < size; i++) {
            Object value = parcel.readValue(actualClassLoader);
            builder.add(value);
        }

        return new ChildNodeList(builder.build());
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: return new ChildNodeList[size];
            case 1: return new androidx.fragment.app.O[size];
            case 2: return new panel.PanelState[size];
            case 3: return new state.BaseSavedState[size];
            case 4: return new sheet.SheetState[size];
            case 5: return new TabsState[size];
            case 6: return new slider.SliderState[size];
            case 7: return new chips.ChipGroupState[size];
            case 8: return new navigation.NavigationState[size];
            case 9: return new layout.LayoutState[size];
            case 10: return new pager.PagerState[size];
            case 11: return new ButtonState[size];
            case 12: return new TextState[size];
            case 13: return new bar.BarState[size];
            case 14: return new bar.BarItemState[size];
            default: return new search.SearchState[size];
        }
    }

    /**
     * Passes a null loader, so kind 0 falls back to this class's loader and the other constructors
     * receive null.
     */
    @Override
    public final Object createFromParcel(Parcel source) { return createFromParcel(source, null); }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 0: return readChildNodeList(source, loader);
            case 1: return new androidx.fragment.app.O(source, loader);
            case 2: return new panel.PanelState(source, loader);
            // Only a null super state is accepted, and it maps to the shared EMPTY_STATE; any
            // other value calls fail, and baseState stays null on that path.
            case 3:
                Parcelable superState = source.readParcelable(loader);
                state.EmptySavedState baseState = null;
                if (superState == null) {
                    baseState = state.BaseSavedState.EMPTY_STATE;
                } else {
                    errors.SerializationErrors.fail("superState must be null");
                }
                return baseState;
            case 4: return new sheet.SheetState(source, loader);
            case 5: return new TabsState(source, loader);
            case 6: return new slider.SliderState(source, loader);
            case 7: return new chips.ChipGroupState(source, loader);
            case 8: return new navigation.NavigationState(source, loader);
            case 9: return new layout.LayoutState(source, loader);
            // The constructor reads its own part first, then id, index and childState are read in
            // that order, which must match the order they were written.
            case 10:
                pager.PagerState activatedState = new pager.PagerState(source, loader);
                activatedState.id = source.readInt();
                activatedState.index = source.readInt();
                activatedState.childState = source.readParcelable(loader);
                return activatedState;
            case 11: return new ButtonState(source, loader);
            case 12: return new TextState(source, loader);
            case 13: return new bar.BarState(source, loader);
            case 14: return new bar.BarItemState(source, loader);
            default: return new search.SearchState(source, loader);
        }
    }
}
