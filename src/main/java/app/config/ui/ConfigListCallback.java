/*
 * Runs one of three actions on the owning ConfigListFragment, chosen by the kind fixed at
 * construction. Kind 0 takes a CollectionConfig. If its config text contains ${...} placeholders,
 * it shows a dialog with one row per placeholder name and gathers the values in a map for
 * DialogActionHandler. If there are none, it hands the collection straight to the fragment's
 * callback. Kind 1 opens an edit dialog, with confirm, cancel and delete, holding the config
 * decoded and then re-encoded through the fragment's lazy Json. Any other kind loads a list into
 * the fragment's adapter and hides the progress bar.
 */
package app.config.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import me.galrizo.lite.R;

import androidx.lifecycle.ViewModelKt;

import com.drakeet.multitype.MultiTypeAdapter;

import app.backup.MapValueLookup;
import app.config.ConfigItem;
import app.config2.CollectionConfig;
import app.hook.dispatch.DialogActionHandler;
import app.hook2.ToastUtils;
import app.viewmodel.PrefetchJob;
import app.viewmodel.PrefetchViewModel;
import dialog.DialogUtils;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import listeners.ExportListener;
import ui.LoadingListLayout;
import widget.ConfigEditView;

/**
 * invoke casts its argument by kind, so an argument of the wrong type for this instance's kind
 * throws ClassCastException.
 */
public final class ConfigListCallback implements Function1<Object, Object> {

    /**
     * 0 means placeholder check, 1 means edit dialog, and any other value means list refresh.
     */
    public final int kind;

    /**
     * Supplies the context, strings, Json, adapter, view model and root view. requireContext
     * throws if the fragment is detached, so invoke must run while it is attached.
     */
    public final ConfigListFragment editor;

    public ConfigListCallback(ConfigListFragment collectionEditor, int kind) {
        this.kind = kind;
        this.editor = collectionEditor;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ConfigListFragment editor = this.editor;
        switch (this.kind) {
            case 0: {
                CollectionConfig collection = (CollectionConfig) obj;
                String config = collection.getConfig();
                // The greedy pattern only tests whether any placeholder exists. For "a ${x} b
                // ${y}" it makes one match spanning both, so the names themselves are taken with
                // the lazy pattern below.
                if (Pattern.compile("\\$\\{(.*)\\}").matcher(config).find()) {
                    // Collect the ${...} variable names so the user can fill them in
                    Matcher matcher = Pattern.compile("\\$\\{(.*?)\\}").matcher(collection.getConfig());
                    // Names keep their order of appearance, and repeats are kept, so "${a}-${a}"
                    // gives [a, a].
                    ArrayList list = new ArrayList<>();
                    while (matcher.find()) {
                        String name = matcher.group(1);
                        if (name != null) {
                            list.add(name);
                        }
                    }
                    // The same map goes to ExportListener for the rows and to DialogActionHandler
                    // on confirm.
                    HashMap map = new HashMap<>();
                    MultiTypeAdapter adapter = new MultiTypeAdapter(list);
                    Class<String> type = String.class;
                    ExportListener valueListener = new ExportListener(2, map);
                    // Every String item, that is every placeholder name, is bound through
                    // MapValueLookup wrapping the shared value listener.
                    adapter.register(type, new MapValueLookup(valueListener, 2));
                    // The list is built in code and passed as the last argument to createDialog.
                    RecyclerView recyclerView = new RecyclerView(editor.requireContext());
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(editor.requireContext()));
                    Context context = editor.requireContext();
                    String title = editor.getString(R.string.config_collection_edit_var);
                    String confirm = editor.getString(R.string.dialog_confirm);
                    String cancel = editor.getString(R.string.dialog_cancel);
                    // Confirm runs DialogActionHandler kind 2 with the collection, the map and the
                    // editor. The ternary yields Unit whatever the handler returns.
                    Dialog dialog = DialogUtils.createDialog(context, title, null, confirm,
                            () -> new DialogActionHandler(collection, map, editor, 2).invoke(null) == null ? Unit.INSTANCE : Unit.INSTANCE, cancel, null, null, null, recyclerView);
                    dialog.show();
                    Window window = dialog.getWindow();
                    // getWindow can return null, so the flags are cleared only when a window
                    // exists.
                    if (window != null) {
                        // Lets the text fields in the dialog raise the soft keyboard.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    }
                } else {
                    // With no placeholders, no dialog is shown and the collection passes through
                    // unchanged.
                    editor.callback.invoke(collection);
                }
                return unit;
            }
            case 1: {
                // The same lazy Json instance is used both to decode and to re-encode.
                Lazy jsonLazy = editor.json;
                CollectionConfig collection = (CollectionConfig) obj;
                Context context = editor.requireContext();
                ConfigEditView editView = new ConfigEditView(context);
                Object result;
                // Any decode error is caught and wrapped as a Result.Failure instead of
                // propagating.
                try {
                    Json json = (Json) jsonLazy.getValue();
                    String text = collection.getConfig();
                    json.getSerializersModule();
                    result = (ConfigItem) json.decodeFromString((DeserializationStrategy) ConfigItem.Companion.serializer(),
                            text);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // A failure becomes null. For example, malformed JSON in getConfig makes item null
                // here.
                ConfigItem item = (ConfigItem) (result instanceof Result.Failure ? null : result);
                // The toast does not stop the flow. The dialog still opens, and the edit field
                // then shows the JSON literal null.
                if (item == null) {
                    ToastUtils.show(editor.requireActivity(), editor.getString(R.string.common_error));
                }
                TextView configEditText = editView.getConfigEditText();
                Json json = (Json) jsonLazy.getValue();
                json.getSerializersModule();
                // The nullable serializer lets a null item encode as "null". A valid item is
                // re-encoded with this Json's formatting, so the shown text can differ from the
                // stored string.
                configEditText.setText(json.encodeToString((SerializationStrategy) BuiltinSerializersKt.getNullable(ConfigItem.Companion.serializer()),
                        item));
                editView.getNameEditText().setText(collection.getName());
                // The getInsertEnviVar control is enabled only while the config field has focus.
                editView.getConfigEditText().setOnFocusChangeListener(new EnviVarFocusListener(editView, 0));
                Context scrollContext = editor.requireContext();
                // The scroll view matches the parent's width and wraps its content's height, so a
                // long config can scroll inside the dialog.
                ScrollView scrollView = new ScrollView(scrollContext);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                scrollView.addView(editView);
                Context dialogContext = editor.requireContext();
                String title = editor.getString(R.string.config_collection_edit_collection);
                String confirm = editor.getString(R.string.dialog_confirm);
                String cancel = editor.getString(R.string.dialog_cancel);
                String delete = editor.getString(R.string.delete);
                // Delete runs SwitchLambda kind 4's body: PrefetchJob kind 0 deletes the collection.
                PrefetchViewModel viewModel = editor.getCollectionViewModel();
                // Confirm runs DialogActionHandler kind 3 with the edit view, the editor and the
                // collection.
                DialogUtils.createDialog(dialogContext, title, null, confirm,
                        () -> new DialogActionHandler(editView, editor, collection, 3).invoke(null) == null ? Unit.INSTANCE : Unit.INSTANCE, cancel, null, delete,
                        () -> {
                            // The job runs in viewModelScope on the IO dispatcher, so it is not
                            // tied to the dialog and is cancelled when the view model is cleared.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                    new PrefetchJob(viewModel, new CollectionConfig[]{collection}, null, 0));
                            return Unit.INSTANCE;
                        }, scrollView).show();
                return unit;
            }
            default: {
                // The adapter's items are replaced wholesale, and notifyDataSetChanged redraws
                // every row.
                List list = (List) obj;
                MultiTypeAdapter adapter = editor.adapter;
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                // rootView must be a LoadingListLayout or the cast throws. The progress bar is
                // hidden only after the list is set.
                View view = editor.rootView;
                ((LoadingListLayout) view).getProgressBar().hide();
                return unit;
            }
        }
    }
}
