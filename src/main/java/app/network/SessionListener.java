package app.network;

/**
 * Listener interface that receives a session value.
 */
public interface SessionListener {
    /**
     * Called with the session value.
     * @param session The session.
     */
    void onSessionUpdated(String session);
}
