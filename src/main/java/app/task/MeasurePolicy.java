/*
 * A shared layout policy that ignores its children and sizes the layout straight from the incoming
 * constraints, using one shared ConfigBuilder.
 */
package app.task;

import app.hook.dispatch.ConfigBuilder;

import tb.Defaults;

import ui.compose.lambda.MeasureResult;
import ui.compose.lambda.MeasureScope;
import ui.compose.lambda.Modifier;

import z2.Constraints;

import java.util.List;

public final class MeasurePolicy implements Modifier {

   public static final MeasurePolicy INSTANCE = new MeasurePolicy();
   public static final ConfigBuilder DEFAULT_CONFIG = new ConfigBuilder(11);

   @Override
   public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
      // For example, constraints that yield width 300 and height 200 produce a 300 by 200 layout,
      // whatever the measurables are.
      int width = Constraints.widthOf(constraints);
      int height = Constraints.heightOf(constraints);
      ConfigBuilder config = DEFAULT_CONFIG;
      return scope.layout(width, height, Defaults.DEFAULT, config);
   }
}
