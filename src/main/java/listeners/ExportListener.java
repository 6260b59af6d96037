package listeners;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Takes (name, text) pairs from input rows; kind 2 keeps each in the map, the name as its key. */
public final class ExportListener implements Function2<String, String, Unit> {
    public final int kind;
    public final Map<String, String> map;

    public ExportListener(int kind, Map<String, String> map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Unit invoke(String name, String text) {
        map.put(name, text);
        return Unit.INSTANCE;
    }
}
