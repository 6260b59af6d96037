package call;

import java.util.List;
import java.util.Map;

import app.model.ConvertMode;

/** What a hooker keeps of a call from before to after: the parameter values as they came in. */
public final class MethodCall {
    public final List<Map<ConvertMode, String>> paramValues;

    public MethodCall(List<Map<ConvertMode, String>> paramValues) {
        this.paramValues = paramValues;
    }
}
