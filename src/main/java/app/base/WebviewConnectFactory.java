package app.base;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Constructor reference that creates a {@link LocationTracker} for an activity.
 * Function1 is raw because FunctionReferenceImpl already implements the raw kotlin.Function.
 */
public final class WebviewConnectFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance serves every caller.
     */
    public static final WebviewConnectFactory INSTANCE = new WebviewConnectFactory();

    @NotNull
    @Override
    public final LocationTracker invoke(@NotNull Object activity) {
        // The second argument is always null here.
        return new LocationTracker((FragmentActivity) activity, null);
    }

    public WebviewConnectFactory() {
        // Arity 1 and the constructor signature describe this reference to Kotlin as
        // LocationTracker's one-argument constructor.
        super(1, LocationTracker.class, "<init>", "<init>(Landroidx/fragment/app/FragmentActivity;)V", 0);
    }
}
