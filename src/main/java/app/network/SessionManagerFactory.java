package app.network;

/**
 * Factory class to create instances of {@link ServiceFactory}.
 */
public final class SessionManagerFactory
        extends f.g.b.g_2
        implements f.g.a.l<d.l.b.e_2, ServiceFactory> {
    /**
     * Shared instance of this factory.
     */
    public static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

    /**
     * Creates new instance of {@link ServiceFactory}.
     *
     * @param p The {@link d.l.b.e_2} that the {@link ServiceFactory} instance should use.
     * @return The created {@link ServiceFactory} instance.
     */
    @Override
    public ServiceFactory b(d.l.b.e_2 p) {
        return new ServiceFactory(p, null);
    }

    public SessionManagerFactory() {
        // Arity 1 and the signature string name ServiceFactory's FragmentActivity constructor. b
        // passes null for the marker.
        super(1, ServiceFactory.class, "<init>", "<init>(Landroidx/fragment/app/FragmentActivity;)V", 0);
    }
}
