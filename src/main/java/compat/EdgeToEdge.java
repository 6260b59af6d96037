package compat;

/** What MainActivity calls before super.onCreate to draw behind the system bars. */
public interface EdgeToEdge {
    void enableEdgeToEdge();
}
