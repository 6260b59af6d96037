package compat;

import androidx.activity.ComponentActivity;

/** Edge-to-edge on API 31 and later, through the activity library. */
public final class EdgeToEdgeCompat implements EdgeToEdge {
    public final ComponentActivity activity;

    public EdgeToEdgeCompat(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void enableEdgeToEdge() {
        androidx.activity.EdgeToEdge.enable(activity);
    }
}
