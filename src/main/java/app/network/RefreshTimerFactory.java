package app.network;

import com.beltetia.mobile.instant.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Factory class to create instances of {@link SessionRefresher}.
 * Function1 is raw because FunctionReferenceImpl already implements the raw kotlin.Function.
 */
public final class RefreshTimerFactory
        extends FunctionReferenceImpl
        implements Function1 {
    /**
     * Shared instance passed by SessionRefresher.Companion to LazyValue.
     */
    public static final RefreshTimerFactory INSTANCE = new RefreshTimerFactory();

    /**
     * Creates a {@link SessionRefresher} for the given activity.
     *
     * @param activity The activity that the {@link SessionRefresher} instance should be created for.
     * @return The created {@link SessionRefresher} instance.
     */
    @Override
    public SessionRefresher invoke(Object activity) {
        return new SessionRefresher((MainActivity) activity, null);
    }

    public RefreshTimerFactory() {
        // Arity 1 and the signature string name the one-argument SessionRefresher constructor. invoke
        // passes null for the extra marker.
        super(1, SessionRefresher.class, "<init>", "<init>(Lcom/beltetia/mobile/instant/MainActivity;)V", 0);
    }
}
