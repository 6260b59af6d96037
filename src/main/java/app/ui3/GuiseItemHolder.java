/*
 * Creates and binds list rows for a multitype adapter, with the kind chosen at construction
 * deciding the row type. Kind 0 shows a CollectionConfig as an icon row with a fixed favorite
 * icon. Any other kind shows an ExtensionSubItem as a row with a switch. Clicks, long clicks and
 * switch changes go to handler objects that receive this holder and the bound item.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import app.backup.ClickHandler;

import app.config.ui.LongClickHandler;

import app.config.ui2.CheckedChangeListener;

import app.config2.CollectionConfig;

import app.extension.ui.ExtensionSubItem;

import com.drakeet.multitype.ViewDelegate;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

import app.ui.extension.SwitchItemView;

import me.galrizo.lite.R;

import ui.IconTitleRow;

public final class GuiseItemHolder extends ViewDelegate<Object, View> {
  public final int kind;
  public final Function1 host;
  /**
   * host and callback are not read anywhere inside this class.
   */
  public final Function callback;

  public GuiseItemHolder(Function1 host, Function callback, int kind) {
    this.kind = kind;
    this.host = host;
    this.callback = callback;
  }

  @Override
  public final View onCreateView(Context context) {
    switch (this.kind) {
      case 0:
        return new IconTitleRow(context);
      default:
        return new SwitchItemView(context);
    }
  }

  @Override
  public final void onBindView(View v, Object item) {
    // onBindView must run with the same kind as onCreateView, or the casts of the view and the
    // item throw ClassCastException.
    switch (kind) {
      case 0:
        // Title shows the collection name and the description shows its type; the click and long
        // click handlers get this holder and the collection.
        CollectionConfig collection = (CollectionConfig) item;
        ((IconTitleRow) v).getTitle().setText(collection.getName());
        ((IconTitleRow) v).getDesc().setText(collection.getType());
        ((IconTitleRow) v).getIcon().setImageResource(R.drawable.ic_favorite_filled_24);
        ((IconTitleRow) v).setOnClickListener(new ClickHandler(this, 7, collection));
        ((IconTitleRow) v).setOnLongClickListener(new LongClickHandler(this, 1, collection));
        break;
      default:
        // Listeners are replaced on every bind, so a recycled row takes the handlers of the item
        // it now shows rather than the previous one.
        ExtensionSubItem subitem = (ExtensionSubItem) item;
        ((SwitchItemView) v).getContainerView().getTitle().setText(subitem.title);
        ((SwitchItemView) v).getContainerView().getDesc().setText(subitem.description);
        ((SwitchItemView) v).getSwitch().setChecked(subitem.enabled);
        ((SwitchItemView) v)
            .getSwitch()
            .setOnCheckedChangeListener(new CheckedChangeListener(this, 2, subitem));
        ((SwitchItemView) v)
            .getContainerView()
            .setOnClickListener(new ClickHandler(this, 10, subitem));
    }
  }
}
