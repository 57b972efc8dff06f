package gspace;

/** Hears the second mediation's G-space events (e.g. a consumed G-space order). */
public interface GSpaceListener {
    void onGSpaceEvent(String event);
}
