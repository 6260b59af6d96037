/*
 * Implements several two-argument functions in one class, with kind choosing the behaviour in a
 * switch. Most kinds take an accumulator as p1 and a context Entry as p2, and return the new
 * accumulator. Arguments are cast to the types each kind expects, so a mismatched argument throws
 * ClassCastException. Any kind above 8 or below 0 falls to the default branch, which pushes
 * thread-local frames onto a FrameStack.
 */
package app.fn;

import app.coroutine.CombinedContext;
import app.coroutine.Empty;
import app.coroutine.Entry;
import app.coroutine.ExceptionContext;
import app.coroutine.InterceptorKey;
import app.functions.Function2;
import app.intercept.Interceptor;
import app.model.Holder;
import app.threadlocal.ContextFrame;
import app.threadlocal.FrameStack;

public final class MultiFunction implements Function2 {
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (kind) {
            case 0:
                result = ((Holder) p2).value;
                break;
            case 1:
                result = (Boolean) p1;
                break;
            case 2:
                result = ((ExceptionContext) p1).plus((Entry) p2);
                break;
            case 3:
                result = ((ExceptionContext) p1).plus((Entry) p2);
                break;
            case 4:
                // Unboxes p1, so a null count throws NullPointerException; a count of 3 becomes 4.
                result = ((Integer) p1) + 1;
                break;
            case 5: {
                String text = (String) p1;
                Entry entry = (Entry) p2;
                // Joins entries into a comma list: "" with entry e gives e's text, and "a" gives
                // "a, e".
                result = text.length() == 0 ? entry.toString() : text + ", " + entry;
                break;
            }
            case 6: {
                // Adds the entry to the context, keeping the interceptor as the last element.
                ExceptionContext acc = (ExceptionContext) p1;
                Entry element = (Entry) p2;
                // The element alone is the result when removing its key leaves an empty context.
                // Any older entry with the same key is dropped, so the new element replaces it.
                ExceptionContext combined = element;
                ExceptionContext removed = acc.minusKey(element.getKey());
                Empty empty = Empty.INSTANCE;
                if (removed != empty) {
                    InterceptorKey key = InterceptorKey.INSTANCE;
                    Interceptor interceptor = (Interceptor) removed.get(key);
                    if (interceptor == null) {
                        combined = new CombinedContext(removed, element);
                    } else {
                        ExceptionContext left = removed.minusKey(key);
                        if (left == empty) {
                            combined = new CombinedContext(combined, interceptor);
                        } else {
                            // Other entries and an interceptor both remain, so the result is
                            // rebuilt as left plus element, followed by the interceptor.
                            combined = new CombinedContext(new CombinedContext(left, element), interceptor);
                        }
                    }
                }
                result = combined;
                break;
            }
            case 7: {
                Entry entry = (Entry) p2;
                if (entry instanceof ContextFrame) {
                    Integer count;
                    if (p1 instanceof Integer) {
                        count = (Integer) p1;
                    } else {
                        count = null;
                    }
                    int value;
                    if (count != null) {
                        value = count;
                    } else {
                        value = 1;
                    }
                    // A frame met with accumulator 0 replaces the accumulator with the frame
                    // itself. A non-Integer accumulator counts as 1, so the next frame gives 2,
                    // then 3. Entries that are not frames leave p1 unchanged.
                    if (value == 0) {
                        p1 = entry;
                    } else {
                        p1 = value + 1;
                    }
                }
                result = p1;
                break;
            }
            case 8: {
                ContextFrame found = (ContextFrame) p1;
                Entry entry = (Entry) p2;
                // Keeps the first ContextFrame met; once found is non-null, later entries are
                // ignored.
                if (found == null) {
                    if (entry instanceof ContextFrame) {
                        found = (ContextFrame) entry;
                    } else {
                        found = null;
                    }
                }
                result = found;
                break;
            }
            default: {
                FrameStack stack = (FrameStack) p1;
                Entry entry = (Entry) p2;
                if (entry instanceof ContextFrame) {
                    ContextFrame frame = (ContextFrame) entry;
                    ExceptionContext context = stack.context;
                    // Installs the frame's value in its thread-local and remembers the previous one.
                    ThreadLocal local = frame.threadLocal;
                    Object previous = local.get();
                    local.set(frame.value);
                    Object[] values = stack.values;
                    int index = stack.count;
                    // The previous value and the frame are stored at the same index, count, and
                    // then count advances by one. Both arrays must have room at that index, or the
                    // store throws ArrayIndexOutOfBoundsException.
                    values[index] = previous;
                    ContextFrame[] frames = stack.frames;
                    stack.count = index + 1;
                    frames[index] = frame;
                }
                result = stack;
                break;
            }
        }
        return result;
    }
}
