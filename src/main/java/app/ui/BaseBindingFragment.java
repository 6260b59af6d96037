package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment that inflates its ViewBinding by reflection from the generic argument of the
 * concrete subclass.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends MenuProviderFragment {
    public ViewBinding binding;
    public abstract void initViews();
    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return true;
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            var localInflater = getLayoutInflater();
            Type superClass = getClass().getGenericSuperclass();
            // The cast needs a subclass that extends this class with a concrete type argument; a
            // raw subclass throws ClassCastException here.
            Type[] typeArguments = ((ParameterizedType) superClass).getActualTypeArguments();
            List<Type> types = new ArrayList<>();
            for (var current : typeArguments) {
                // Only plain Class arguments are kept; type variables or parameterized types are
                // skipped.
                if (current instanceof Class<?>) {
                    types.add(current);
                }
            }
            // the binding class is the generic argument; it is inflated through its static inflate method
            Class<?> bindingClass = (Class<?>) CollectionsKt.first(types);
            // Looks up the single-argument inflate(LayoutInflater) declared on the binding class
            // and invokes it statically.
            Method inflateMethod = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class);
            inflateMethod.setAccessible(true);
            binding = (ViewBinding) inflateMethod.invoke(null, localInflater);
            return binding.getRoot();
        } catch (Throwable t) {
            // Rethrows any failure, checked ones included, without wrapping it, so the original
            // exception reaches the caller.
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast lets a checked Throwable escape without a throws clause; the declared
        // return is never reached.
        throw (T) thrown;
    }
}
