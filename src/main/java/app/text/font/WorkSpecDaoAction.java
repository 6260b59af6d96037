/*
 * Runs one of four actions on invoke, chosen by kind. Kind 0 re-registers the current context
 * entry. Kinds 1 and 2 mark a RecordEntity row read or delete it by id. Any other kind reads
 * unscheduled work rows into a list of Spec objects. For kinds 1 and 2, arg is the row id; for the
 * query it is the slot limit. Every branch except kind 0 needs obj to be a Database, and each
 * branch closes its statement in a finally block, on success or on failure.
 */
package app.text.font;

import app.cache.node.ContextRegistry;
import app.cache.node.Entry;
import app.function.Callback;
import app.bridge.TextFieldKt;
import app.convert.DensityUtils;
import app.core.Unit;
import app.db.Database;
import app.db.Query;
import app.spec.Spec;
import app.trigger.Triggers;
import app.work.Constraints;
import app.work.Data;
import app.work.WorkState;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class WorkSpecDaoAction implements Callback {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are matched exactly, and every other value,
     * negatives included, takes the default query branch.
     */
    public final int kind;
    public final int arg;

    /**
     * Note the argument order: arg comes first, then kind.
     */
    public WorkSpecDaoAction(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    /**
     * Always builds a kind 0 action with value as arg; the pair is not stored.
     */
    public WorkSpecDaoAction(IntPair pair, int value) {
        this.kind = 0;
        this.arg = value;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.arg;
        switch (this.kind) {
            case 0:
                // Ignores obj and arg. It passes the current entry back to ContextRegistry.set
                // together with ContextRegistry.get of that entry and the entry's value, or a null
                // callback when no entry is current.
                Entry entry = ContextRegistry.current();
                Callback callback = entry != null ? entry.getValue() : null;
                ContextRegistry.set(entry, ContextRegistry.get(entry), callback);
                return unit;
            case 1:
                long isRead = 1;
                // The isRead != ? clause makes the update change no row when the record is already
                // read; the same value 1 is bound to both the first and third placeholders. For
                // example, with id 42 already read, the statement runs and changes nothing.
                Query query = ((Database) obj).prepare("UPDATE RecordEntity SET isRead = ? WHERE id = ? AND isRead != ?");
                try {
                    query.bindLong(1, isRead);
                    // The int id is widened to long for binding, so any int value binds unchanged.
                    query.bindLong(2, i);
                    query.bindLong(3, isRead);
                    // The step result is not checked; a missing id simply updates no row and the
                    // branch still returns Unit.
                    query.step();
                    return unit;
                } finally {
                    query.close();
                }
            case 2:
                // Deleting an id that does not exist removes nothing and still returns Unit.
                Query query2 = ((Database) obj).prepare("Delete FROM RecordEntity WHERE id = ?");
                try {
                    query2.bindLong(1, i);
                    query2.step();
                    return unit;
                } finally {
                    query2.close();
                }
            default:
                // Picks at most arg minus the count of rows already scheduled
                // (schedule_requested_at not -1, no content URI triggers, state not 2, 3 or 5)
                // from the rows in state 0 that are not yet scheduled, oldest last_enqueue_time
                // first. MAX(…, 0) keeps the limit from going negative. With arg 20 and 15
                // scheduled rows, up to 5 rows come back; with 25 scheduled rows, none do.
                Query query3 = ((Database) obj).prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
                try {
                    query3.bindLong(1, i);
                    // Column positions are looked up once before the row loop, so each row reads
                    // by index rather than by name.
                    int idColumn = TextFieldKt.getColumnIndex(query3, "id");
                    int stateColumn = TextFieldKt.getColumnIndex(query3, "state");
                    int workerClassNameColumn = TextFieldKt.getColumnIndex(query3, "worker_class_name");
                    int inputMergerClassNameColumn = TextFieldKt.getColumnIndex(query3, "input_merger_class_name");
                    int inputColumn = TextFieldKt.getColumnIndex(query3, "input");
                    int outputColumn = TextFieldKt.getColumnIndex(query3, "output");
                    int initialDelayColumn = TextFieldKt.getColumnIndex(query3, "initial_delay");
                    int intervalDurationColumn = TextFieldKt.getColumnIndex(query3, "interval_duration");
                    int flexDurationColumn = TextFieldKt.getColumnIndex(query3, "flex_duration");
                    int runAttemptCountColumn = TextFieldKt.getColumnIndex(query3, "run_attempt_count");
                    int backoffPolicyColumn = TextFieldKt.getColumnIndex(query3, "backoff_policy");
                    int backoffDelayDurationColumn = TextFieldKt.getColumnIndex(query3, "backoff_delay_duration");
                    int lastEnqueueTimeColumn = TextFieldKt.getColumnIndex(query3, "last_enqueue_time");
                    int minimumRetentionDurationColumn = TextFieldKt.getColumnIndex(query3, "minimum_retention_duration");
                    int scheduleRequestedAtColumn = TextFieldKt.getColumnIndex(query3, "schedule_requested_at");
                    int runInForegroundColumn = TextFieldKt.getColumnIndex(query3, "run_in_foreground");
                    int outOfQuotaPolicyColumn = TextFieldKt.getColumnIndex(query3, "out_of_quota_policy");
                    int periodCountColumn = TextFieldKt.getColumnIndex(query3, "period_count");
                    int generationColumn = TextFieldKt.getColumnIndex(query3, "generation");
                    int nextScheduleTimeOverrideColumn = TextFieldKt.getColumnIndex(query3, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationColumn = TextFieldKt.getColumnIndex(query3, "next_schedule_time_override_generation");
                    int stopReasonColumn = TextFieldKt.getColumnIndex(query3, "stop_reason");
                    int traceTagColumn = TextFieldKt.getColumnIndex(query3, "trace_tag");
                    int backoffOnSystemInterruptionsColumn = TextFieldKt.getColumnIndex(query3, "backoff_on_system_interruptions");
                    int requiredNetworkTypeColumn = TextFieldKt.getColumnIndex(query3, "required_network_type");
                    int requiredNetworkRequestColumn = TextFieldKt.getColumnIndex(query3, "required_network_request");
                    int requiresChargingColumn = TextFieldKt.getColumnIndex(query3, "requires_charging");
                    int requiresDeviceIdleColumn = TextFieldKt.getColumnIndex(query3, "requires_device_idle");
                    int requiresBatteryNotLowColumn = TextFieldKt.getColumnIndex(query3, "requires_battery_not_low");
                    int requiresStorageNotLowColumn = TextFieldKt.getColumnIndex(query3, "requires_storage_not_low");
                    int triggerContentUpdateDelayColumn = TextFieldKt.getColumnIndex(query3, "trigger_content_update_delay");
                    int triggerMaxContentDelayColumn = TextFieldKt.getColumnIndex(query3, "trigger_max_content_delay");
                    int contentUriTriggersColumn = TextFieldKt.getColumnIndex(query3, "content_uri_triggers");
                    ArrayList arrayList = new ArrayList();
                    // Each step moves to the next row; the loop ends when step returns false, and
                    // with no matching rows the list stays empty.
                    while (query3.step()) {
                        String id = query3.getString(idColumn);
                        // Integer codes for state, backoff policy, out-of-quota policy and network
                        // type are turned into their typed values through DensityUtils.
                        WorkState state = DensityUtils.toState((int) query3.getLong(stateColumn));
                        String workerClassName = query3.getString(workerClassNameColumn);
                        String inputMergerClassName = query3.getString(inputMergerClassNameColumn);
                        byte[] inputBlob = query3.getBlob(inputColumn);
                        Data emptyData = Data.EMPTY;
                        Data input = u6e5u6e1u6ecu6e5.ۦۖ۟(inputBlob);
                        Data output = u6e5u6e1u6ecu6e5.ۦۖ۟(query3.getBlob(outputColumn));
                        long initialDelay = query3.getLong(initialDelayColumn);
                        long intervalDuration = query3.getLong(intervalDurationColumn);
                        long flexDuration = query3.getLong(flexDurationColumn);
                        int runAttemptCount = (int) query3.getLong(runAttemptCountColumn);
                        int backoffPolicy = DensityUtils.toBackoffPolicy((int) query3.getLong(backoffPolicyColumn));
                        long backoffDelayDuration = query3.getLong(backoffDelayDurationColumn);
                        long lastEnqueueTime = query3.getLong(lastEnqueueTimeColumn);
                        long minimumRetentionDuration = query3.getLong(minimumRetentionDurationColumn);
                        long scheduleRequestedAt = query3.getLong(scheduleRequestedAtColumn);
                        // Flag columns are stored as integers; any nonzero value counts as true.
                        boolean runInForeground = ((int) query3.getLong(runInForegroundColumn)) != 0;
                        int outOfQuotaPolicy = DensityUtils.toOutOfQuotaPolicy((int) query3.getLong(outOfQuotaPolicyColumn));
                        int periodCount = (int) query3.getLong(periodCountColumn);
                        int generation = (int) query3.getLong(generationColumn);
                        long nextScheduleTimeOverride = query3.getLong(nextScheduleTimeOverrideColumn);
                        int nextScheduleTimeOverrideGeneration = (int) query3.getLong(nextScheduleTimeOverrideGenerationColumn);
                        int stopReason = (int) query3.getLong(stopReasonColumn);
                        // These two columns may be SQL NULL, so isNull is checked first and a NULL
                        // becomes Java null rather than 0 or an empty string.
                        String traceTag = query3.isNull(traceTagColumn) ? null : query3.getString(traceTagColumn);
                        Number backoffValue = query3.isNull(backoffOnSystemInterruptionsColumn) ? null : Integer.valueOf((int) query3.getLong(backoffOnSystemInterruptionsColumn));
                        // The nullable flag keeps three states: null stays null, 0 becomes false,
                        // and any other value becomes true.
                        Boolean backoffOnSystemInterruptions = backoffValue != null ? Boolean.valueOf(backoffValue.intValue() != 0) : null;
                        int requiredNetworkType = DensityUtils.toNetworkType((int) query3.getLong(requiredNetworkTypeColumn));
                        Triggers requiredNetworkRequest = DensityUtils.toNetworkRequest(query3.getBlob(requiredNetworkRequestColumn));
                        boolean requiresCharging = ((int) query3.getLong(requiresChargingColumn)) != 0;
                        boolean requiresDeviceIdle = ((int) query3.getLong(requiresDeviceIdleColumn)) != 0;
                        boolean requiresBatteryNotLow = ((int) query3.getLong(requiresBatteryNotLowColumn)) != 0;
                        boolean requiresStorageNotLow = ((int) query3.getLong(requiresStorageNotLowColumn)) != 0;
                        long triggerContentUpdateDelay = query3.getLong(triggerContentUpdateDelayColumn);
                        long triggerMaxContentDelay = query3.getLong(triggerMaxContentDelayColumn);
                        // The content URI triggers come from a blob and are kept as a
                        // LinkedHashSet, which preserves their stored order.
                        LinkedHashSet contentUriTriggers = DensityUtils.toContentUriTriggers(query3.getBlob(contentUriTriggersColumn));
                        // The nine constraint columns are grouped into a Constraints object nested
                        // inside the Spec; the positional arguments must follow the Spec and
                        // Constraints constructor order, since many neighbours share the type long
                        // or int.
                        Spec spec = new Spec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                        arrayList.add(spec);
                    }
                    // Returns the list of Spec objects, one per row in query order, or an empty
                    // list when nothing matched.
                    return arrayList;
                } finally {
                    // Closed only after every row has been read into the list, and also when
                    // reading a row throws.
                    query3.close();
                }
        }
    }
}
