/*
 * Checks the module's rule kinds one at a time through the XposedExample helpers. Each test loads
 * its own rules with load(), calls Shop members through framework.invoke, and then asserts on the
 * returned value, on the module's logs, or on the records listed for PKG. Since load() clears the
 * static hook registry first, hooks from earlier tests do not carry over.
 */
package me.galriZo.xposed;

import static me.galriZo.xposed.XposedExample.Shop;
import static me.galriZo.xposed.XposedExample.load;
import static me.galriZo.xposed.XposedExample.rule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.ConfigItem;
import framework.XposedFramework;
import model.RecordItem;

@RunWith(RobolectricTestRunner.class)
public class XposedModuleTest {
    /**
     * JUnit creates a new test object for each test, so each test gets a fresh Shop with currency
     * "EUR".
     */
    private final Shop shop = new Shop();

    @Test
    public void returnValueIsReplaced() throws Throwable {
        XposedFramework framework = load(rule(0, "level", "", "after", "9"));
        // assertEquals(Object, Object) boxes 9 to an Integer, so this passes only if the hook
        // returns the Integer 9 rather than the string "9".
        assertEquals(9, framework.invoke(Shop.class.getMethod("level"), shop));
    }

    @Test
    public void parameterIsReplaced() throws Throwable {
        XposedFramework framework = load(rule(1, "greet", "java.lang.String", "before", "module"));
        // The before rule replaces the single argument: greet("you") runs as greet("module") and
        // returns "hello module".
        assertEquals("hello module", framework.invoke(Shop.class.getMethod("greet", String.class), shop, "you"));
    }

    @Test
    public void callIsRecordedAndListed() throws Throwable {
        XposedFramework framework = load(rule(7, "add", "int,int", "after", ""));
        // The recording rule leaves the result untouched: 2 + 3 still gives 5.
        assertEquals(5, framework.invoke(Shop.class.getMethod("add", int.class, int.class), shop, 2, 3));
        List<RecordItem> items = XposedExample.records().getAdapter().snapshot().getItems();
        assertEquals(1, items.size());
        assertEquals("RecordParamReturn", items.get(0).subType);
        String record = XposedExample.record(items.get(0).id);
        // The record has to carry the method name, each argument and the return value in their
        // {"ToString": …} form; the record JSON is the failure message.
        assertTrue(record, record.contains("\"methodName\":\"add\"") && record.contains("\"paramValues\":[{\"ToString\":\"2\"},{\"ToString\":\"3\"}]")
                && record.contains("\"returnValue\":{\"ToString\":\"5\"}"));
    }

    @Test
    public void brokenRulesAreLoggedAndTheOthersRun() throws Throwable {
        XposedFramework framework = load(rule(2, "missing", "", "after", ""),
                rule(10, "level", "", "after", "many"), rule(0, "level", "", "after", "9"));
        // The two broken rules come first, yet the valid third rule still replaces level()'s 1
        // with 9.
        assertEquals(9, framework.invoke(Shop.class.getMethod("level"), shop));
        // Each log entry is the Throwable's toString, its class name and message, in rule order;
        // Shop's binary name includes the enclosing class, e.g. …XposedExample$Shop.missing().
        assertEquals("[java.lang.NoSuchMethodException: " + Shop.class.getName() + ".missing(), "
                + "java.lang.NumberFormatException: For input string: \"many\"]", framework.logs.toString());
    }

    @Test
    public void beforeHooksRunInOrderAfterHooksInReverse() throws Throwable {
        XposedFramework framework = load(rule(1, "greet", "java.lang.String", "before", "first"),
                rule(1, "greet", "java.lang.String", "before", "second"),
                rule(0, "level", "", "after", "1"), rule(10, "level", "", "after", "2"));
        // The before rules run in order, so "second" overwrites "first" and greet returns "hello
        // second".
        assertEquals("hello second", framework.invoke(Shop.class.getMethod("greet", String.class), shop, "you"));
        // the first rule's after runs last
        assertEquals(1, framework.invoke(Shop.class.getMethod("level"), shop));
    }

    @Test
    public void fieldRulesSetTheStaticFieldNowAndTheInstanceFieldOnEachNewInstance() throws Throwable {
        XposedFramework framework = load(
                new ConfigItem(3, "", "", "", "DEBUG", Shop.class.getName(), "", "", "true", "", "", true),
                new ConfigItem(4, Shop.class.getName(), "", "", "currency", "", "", "", "USD", "", "", true),
                rule(2, "level", "", "after", ""), rule(0, "greet", "java.lang.String", "before", "hi"));
        // The static field is set while the module loads, before any call is made.
        assertTrue(Shop.DEBUG);
        // Invoking the no-argument constructor with a null receiver yields the new instance, whose
        // currency has been changed to "USD" by the module.
        assertEquals("USD", ((Shop) framework.invoke(Shop.class.getConstructor(), null)).currency);
        // break skips the method; a value set before skips it too
        assertNull(framework.invoke(Shop.class.getMethod("level"), shop));
        assertEquals("hi", framework.invoke(Shop.class.getMethod("greet", String.class), shop, "you"));
        // The log list is also the failure message, so any unexpected error text shows up in the
        // report.
        assertTrue(framework.logs.toString(), framework.logs.isEmpty());
    }
}
