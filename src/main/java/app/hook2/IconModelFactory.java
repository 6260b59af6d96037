package app.hook2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/** Glide loader of an installed app's icon, for a package name as the model. */
public final class IconModelFactory implements ModelLoaderFactory<String, Drawable> {
    @Override
    public ModelLoader<String, Drawable> build(MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<String, Drawable>() {
            @Override
            public LoadData<Drawable> buildLoadData(String packageName, int width, int height, Options options) {
                return new LoadData<>(new ObjectKey(packageName), new DataFetcher<Drawable>() {
                    @Override
                    public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
                        callback.onDataReady(PackageUtils.getAppIcon(packageName));
                    }

                    @Override
                    public void cleanup() {
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public Class<Drawable> getDataClass() {
                        return Drawable.class;
                    }

                    @Override
                    public DataSource getDataSource() {
                        return DataSource.LOCAL;
                    }
                });
            }

            @Override
            public boolean handles(String packageName) {
                return PackageUtils.isPackageInstalled(packageName);
            }
        };
    }

    @Override
    public void teardown() {
    }
}
