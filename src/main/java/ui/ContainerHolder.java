/*
 * Wraps a single ConfigItemContainer in a Material card, giving the container equal dpToPx(5)
 * padding on every side so its content sits inset from the card's edges.
 */
package ui;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;

import util.DensityUtils;

public final class ContainerHolder extends MaterialCardView {
  public final ConfigItemContainer containerView;

  public final ConfigItemContainer getContainerView() {
    return this.containerView;
  }

  public ContainerHolder(Context context) {
    super(context);
    ConfigItemContainer container = new ConfigItemContainer(context);
    int left = (int)DensityUtils.dpToPx(5);
    int top = (int)DensityUtils.dpToPx(5);
    int right = (int)DensityUtils.dpToPx(5);
    int bottom = (int)DensityUtils.dpToPx(5);
    container.setPadding(left, top, right, bottom);
    // The field is assigned before addView, so the getter returns the same instance the card holds
    // as its child.
    this.containerView = container;
    this.addView(this.containerView);
  }
}
