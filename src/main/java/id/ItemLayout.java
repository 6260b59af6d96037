/*
 * Abstract ViewGroup base with helpers for subclasses that measure and place their own children.
 * measureChild builds each child's measure specs from its layout params, using the parent's
 * already measured size for MATCH_PARENT. placeViewAt then positions the child from the left/top
 * or mirrored from the right/bottom edge, and placeView translates a bit-flag word into those
 * choices. The total-size helpers add a child's margins to its measured size, and centerVertical
 * gives a centering offset.
 */
package id;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemLayout extends ViewGroup {
    public ItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static int centerVertical(View view, ViewGroup viewGroup) {
        // Integer division truncates: a parent of 100 and a child of 31 give 34, and a child
        // taller than the parent gives a negative offset.
        return (viewGroup.getMeasuredHeight() - view.getMeasuredHeight()) / 2;
    }

    public static int getTotalHeight(View view) {
        int topMargin = 0;
        int bottomMargin = 0;
        
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Margins are counted only for MarginLayoutParams; any other params contribute 0.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            topMargin = ((ViewGroup.MarginLayoutParams) params).topMargin;
        }
        
        ViewGroup.LayoutParams bottomParams = view.getLayoutParams();
        if (bottomParams instanceof ViewGroup.MarginLayoutParams) {
            bottomMargin = ((ViewGroup.MarginLayoutParams) bottomParams).bottomMargin;
        }

        return topMargin + view.getMeasuredHeight() + bottomMargin;
    }

    public static int getTotalWidth(View view) {
        int startMargin = 0;
        int endMargin = 0;
        
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // Start and end margins are used, so the result holds in both layout directions.
            startMargin = ((ViewGroup.MarginLayoutParams) params).getMarginStart();
        }
        
        ViewGroup.LayoutParams paramsEnd = view.getLayoutParams();
        if (paramsEnd instanceof ViewGroup.MarginLayoutParams) {
            endMargin = ((ViewGroup.MarginLayoutParams) paramsEnd).getMarginEnd();
        }

        return startMargin + view.getMeasuredWidth() + endMargin;
    }

    public final void placeViewAt(View view, int left, int top, boolean isEndAligned, boolean isBottomAligned) {
        if (isEndAligned) {
            // Mirroring measures left from the right edge: parent 400, left 16 and child 100 give
            // 284.
            int newLeft = getMeasuredWidth() - left - view.getMeasuredWidth();

            if (isBottomAligned) {
                int newTop = getMeasuredHeight() - top - view.getMeasuredHeight();
                // Flags 12 set bits 4 and 8, so placeView passes false for both alignments, and
                // this call reaches the plain layout branch with the computed coordinates.
                placeView(this, view, newLeft, newTop, 12);
            } else {
                placeView(this, view, newLeft, top, 12);
            }
        } else if (isBottomAligned) {
            int newTop = getMeasuredHeight() - top - view.getMeasuredHeight();
            placeView(this, view, left, newTop, 12);
        } else {
            view.layout(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
        }
    }

    public static void placeView(ItemLayout itemLayout, View view, int left, int top, int flags) {
        boolean isEndAligned;
        boolean isBottomAligned;
        
        // Bit 2 forces the top to 0, and clearing bit 4 or bit 8 turns on end or bottom mirroring,
        // so flags 0 mirrors both ways from the given top.
        boolean safeTop = !((flags & 2) != 0);
        int layoutTop = safeTop ? top : 0;
        
        isEndAligned = (flags & 4) == 0;
        isBottomAligned = (flags & 8) == 0;

        itemLayout.placeViewAt(view, left, layoutTop, isEndAligned, isBottomAligned);
    }

    /**
     * Both specs read the parent's measured size for MATCH_PARENT, so this must run after the
     * parent's own dimensions are set.
     */
    public final void measureChild(View view) {
        int widthSpec = widthMeasureSpec(view, this);
        int heightSpec = heightMeasureSpec(view, this);

        view.measure(widthSpec, heightSpec);
    }

    /**
     * WRAP_CONTENT maps to AT_MOST. MATCH_PARENT maps to EXACTLY at the parent's
     * measured height, so the parent must be measured first. Any other size is exact. A size of 0
     * throws.
     */
    public static int heightMeasureSpec(View view, ViewGroup viewGroup) {
        try {
            int viewHeight = view.getLayoutParams().height;
            
            if (viewHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (viewHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                    if (viewHeight == 0) {
                        throw new IllegalAccessException("error because error");
                    }
                    return View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, View.MeasureSpec.EXACTLY);
                } else {
                    return View.MeasureSpec.makeMeasureSpec(viewGroup.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
                }
            } else {
                return View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
            }
        } catch (Throwable throwable) {
            // rethrow lets the checked IllegalAccessException leave this method without being
            // wrapped or declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Same rules as heightMeasureSpec, applied to width against the ItemLayout's measured width; a
     * width of 0 throws.
     */
    public static int widthMeasureSpec(View view, ItemLayout itemLayout) {
        try {
            int viewWidth = view.getLayoutParams().width;
            
            if (viewWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (viewWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                    if (viewWidth == 0) {
                        throw new IllegalAccessException("error because error");
                    }
                    return View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, View.MeasureSpec.EXACTLY);
                } else {
                    return View.MeasureSpec.makeMeasureSpec(itemLayout.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                }
            } else {
                return View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Casting to the type parameter T lets any Throwable, checked or not, propagate unchanged. The
     * RuntimeException return type lets callers write "throw rethrow(t)", so their code path
     * visibly ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
