/*
 * Adapts a composable call that takes a Composer and a change mask into one call of
 * ContentLayout.content with the seven values captured at construction. invoke unpacks both
 * arguments, lets the composer choose between running and skipping, and always returns
 * Unit.INSTANCE.
 */
package app.dispatch;

import ui.dispatch.ComposableLambda;
import gc.Function2;
import p0.ContentState;
import s0.Composer;
import sb.Unit;

public final class ContentLambda implements Function2 {
    public final int flags;

    public final ComposableLambda title;

    public final ComposableLambda subtitle;
    public final Function2 leadingContent;
    public final Function2 trailingContent;

    public final ContentState state;
    public final Function2 body;

    public ContentLambda(int flags, ComposableLambda title, ComposableLambda subtitle, Function2 leadingContent, Function2 trailingContent, ContentState state, Function2 body) {
        this.flags = flags;
        this.title = title;
        this.subtitle = subtitle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.state = state;
        this.body = body;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The second argument arrives boxed as a Number, and only its two low bits are read below.
        int changed = ((Number)object2).intValue();
        // Runs the content unless the composer can skip this group
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ContentLayout.content(this.flags, this.title, this.subtitle, this.leadingContent, this.trailingContent, this.state, this.body, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
