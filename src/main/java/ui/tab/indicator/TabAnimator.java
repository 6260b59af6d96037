/*
 * Extends IndicatorBase without adding any members of its own.
 */
package ui.tab.indicator;

public interface TabAnimator extends IndicatorBase {
}
