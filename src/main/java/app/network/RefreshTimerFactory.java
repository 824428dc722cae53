package app.network;

import com.beltetia.mobile.instant.MainActivity;

/**
 * Factory class to create instances of {@link SessionRefresher}.
 */
public final class RefreshTimerFactory
        extends f.g.b.g_2
        implements f.g.a.l<MainActivity, SessionRefresher> {
    /**
     * Shared instance passed by SessionRefresher.Companion to LazyValue.
     */
    public static final RefreshTimerFactory INSTANCE = new RefreshTimerFactory();

    /**
     * Creates a {@link SessionRefresher} for the given activity.
     *
     * @param p The activity that the {@link SessionRefresher} instance should be created for.
     * @return The created {@link SessionRefresher} instance.
     */
    @Override
    public SessionRefresher b(MainActivity p) {
        return new SessionRefresher(p, null);
    }

    public RefreshTimerFactory() {
        // Arity 1 and the signature string name the one-argument SessionRefresher constructor. b
        // passes null for the extra marker.
        super(1, SessionRefresher.class, "<init>", "<init>(Lcom/beltetia/mobile/instant/MainActivity;)V", 0);
    }
}
