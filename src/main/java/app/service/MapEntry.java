package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import app.subscribe.TopicCallback;

/** Binder that carries one TopicCallback to the framework's service. */
public final class MapEntry extends Binder implements IInterface {
    public final TopicCallback callback;

    public MapEntry(TopicCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
