package me.galriZo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.check.CallerSelector;
import app.config.ConfigItem;
import app.hook2.DescriptorParser;
import kotlinx.serialization.json.Json;

public class ConfigRulesTest {
    @Test
    public void modeMatchNeedsTheModesFields() {
        // return value: class, method and value
        assertEquals(0, CallerSelector.checkModeMatch(0, "a.B", "m", "", "", "", "", "after", "1"));
        assertEquals(1, CallerSelector.checkModeMatch(0, "", "m", "", "", "", "", "after", "1"));
        // skip a method: no value needed, but no field either
        assertEquals(0, CallerSelector.checkModeMatch(2, "a.B", "m", "", "", "", "", "after", ""));
        assertEquals(1, CallerSelector.checkModeMatch(2, "a.B", "m", "", "", "f", "", "after", ""));
        // instance field: its class and name
        assertEquals(0, CallerSelector.checkModeMatch(4, "a.B", "", "", "", "f", "", "", "1"));
        assertEquals(1, CallerSelector.checkModeMatch(4, "", "", "", "", "f", "a.B", "", "1"));
    }

    @Test
    public void descriptorsBecomeJavaNames() {
        assertEquals("com.a.B", DescriptorParser.parse("Lcom/a/B;"));
        assertEquals("int,java.lang.String,byte[][]", DescriptorParser.convert("(ILjava/lang/String;[[B)V"));
        assertEquals("int, long", DescriptorParser.convert("int, long"));
    }

    @Test
    public void ruleJsonKeepsItsFields() {
        ConfigItem item = new ConfigItem(3, "", "", "", "DEBUG", "a.BuildConfig", "boolean", "", "true", "", "note", false);
        String json = Json.Default.encodeToString(ConfigItem.Companion.serializer(), item);
        assertEquals(item, Json.Default.decodeFromString(ConfigItem.Companion.serializer(), json));
        assertEquals(0, Json.Default.decodeFromString(ConfigItem.Companion.serializer(), "{}").getMode());
    }
}
