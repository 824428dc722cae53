package app.network;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Factory class to create instances of {@link ServiceFactory}.
 * Function1 is raw because FunctionReferenceImpl already implements the raw kotlin.Function.
 */
public final class SessionManagerFactory
        extends FunctionReferenceImpl
        implements Function1 {
    /**
     * Shared instance of this factory.
     */
    public static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

    /**
     * Creates new instance of {@link ServiceFactory}.
     *
     * @param activity The {@link FragmentActivity} that the {@link ServiceFactory} instance should use.
     * @return The created {@link ServiceFactory} instance.
     */
    @Override
    public ServiceFactory invoke(Object activity) {
        return new ServiceFactory((FragmentActivity) activity, null);
    }

    public SessionManagerFactory() {
        // Arity 1 and the signature string name ServiceFactory's FragmentActivity constructor. invoke
        // passes null for the marker.
        super(1, ServiceFactory.class, "<init>", "<init>(Landroidx/fragment/app/FragmentActivity;)V", 0);
    }
}
