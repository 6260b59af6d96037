package app.check;

/** Whether the fields of a hook rule fit its mode (the modes of config_hook_mode_item_value). */
public final class CallerSelector {
    /**
     * 0 when the fields fit the mode: method modes need a class and a method and no field; field
     * modes need a field name and its class (static, modes 3 and 8) or the instance's class (4 and 9);
     * setting a value (0, 1, 3, 4, 10) needs the value. 1 otherwise.
     */
    public static int checkModeMatch(int mode, String className, String methodName, String paramsType,
                                     String returnClassName, String fieldName, String fieldClassName,
                                     String hookPoint, String resultValue) {
        boolean method = !className.isEmpty() && !methodName.isEmpty() && fieldName.isEmpty();
        boolean value = !resultValue.isEmpty();
        switch (mode) {
            case 0:
            case 10:
                return method && value ? 0 : 1;
            case 1:
                return method && value && !paramsType.isEmpty() ? 0 : 1;
            case 2:
            case 5:
            case 6:
            case 7:
                return method ? 0 : 1;
            case 3:
            case 8:
                return !fieldName.isEmpty() && !fieldClassName.isEmpty() && (mode == 8 || value) ? 0 : 1;
            case 4:
            case 9:
                return !fieldName.isEmpty() && !className.isEmpty() && (mode == 9 || value) ? 0 : 1;
            default:
                return 1;
        }
    }
}
