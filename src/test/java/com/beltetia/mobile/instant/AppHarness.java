package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.NavigationFragment;
import app.base.LocationTracker;
import app.base.LocationViewModel;
import app.base.WebviewConnectFactory;
import app.information.ConnectFragment;
import app.presenter.result.ResultFragment;
import app.network.ServiceFactory;
import app.network.SessionManagerFactory;
import app.network.SessionRefresher;
import app.network.RefreshTimerFactory;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * Runs the app as a phone would: the stub server on this machine, network on Wi-Fi, and
 * MainActivity launched as Android's launcher does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {
    protected StubServer server;
    protected Application app;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    static {
        // As on a phone: Retrofit and OkHttp take the VM's name to tell Android, and Retrofit then
        // answers on the main thread
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(dataFolder());
        ServiceFactory.baseUrl = server.start();
        app = RuntimeEnvironment.getApplication();
        // the app's singletons live for the process: each test starts a new process's worth
        ServiceFactory.COMPANION.cachedValue = null;
        ServiceFactory.COMPANION.componentInitializer = SessionManagerFactory.INSTANCE;
        SessionRefresher.COMPANION.cachedValue = null;
        SessionRefresher.COMPANION.componentInitializer = RefreshTimerFactory.INSTANCE;
        LocationTracker.companion.cachedValue = null;
        LocationTracker.companion.componentInitializer = WebviewConnectFactory.INSTANCE;
        setNetwork(NetworkCapabilities.TRANSPORT_WIFI);
    }

    @After
    public void stopServer() throws Exception {
        if (SessionRefresher.COMPANION.cachedValue != null) {
            SessionRefresher.COMPANION.cachedValue.stopRefresh();
        }
        server.stop();
    }

    protected File dataFolder() {
        return new File("stubs/server/data");
    }

    /** The active network gets only the given transports (none: no usable network). */
    protected void setNetwork(int... transports) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(capabilities).addTransportType(transport);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    protected MainActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.beltetia.mobile.instant", MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        return activity;
    }

    /** Launches with the camera granted and consent already asked: the connect screen follows. */
    protected MainActivity launchToConnect() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // MainActivity's own preferences (Activity.getPreferences)
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("COLLECTION_ENABLED_ASKED", true).apply();
        launch();
        idleFor(1500);
        return activity;
    }

    /** Signs in on the connect screen as the sign-in page would, with the given session. */
    protected void signIn(String session) {
        android.webkit.WebView webView = activity.findViewById(com.beltetia.mobile.instant.R.id.webView);
        String page = "https://verify.services.example/logout";
        android.webkit.CookieManager.getInstance().setCookie(page, StubServer.SESSION_COOKIE + "=" + session);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first request received, from now on, whose path starts with the prefix. */
    protected RecordedRequest requestTo(String prefix) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getPath().startsWith(prefix));
        return request;
    }

    protected void selectDrawerItem(int id) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the session at the server, as a sign-out from another device would. */
    protected void endSession(String session) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(ServiceFactory.baseUrl + "api/auth/logout")
                .header("Cookie", StubServer.SESSION_COOKIE + "=" + session).build()).execute().close();
    }

    protected NavigationFragment navigation() {
        return (NavigationFragment) activity.getSupportFragmentManager().findFragmentByTag("init");
    }

    protected Fragment screen() {
        return navigation().fragmentManager().findFragmentByTag(navigation().getCurrentTag());
    }

    /** The rows of the result screen, once it shows, as "label=value". */
    @SuppressWarnings("unchecked")
    protected List<String> resultRows() throws Exception {
        waitFor(() -> screen() instanceof ResultFragment);
        RecyclerView rows = view(R.id.recyclerView_result);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(R.id.textView_label)).getText() + "="
                    + ((TextView) row.itemView.findViewById(R.id.textView_value)).getText());
        }
        return texts;
    }

    protected void skipResultTutorial() {
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putBoolean("SHOW_RESULT_TUTO", false).apply();
    }

    /** A view of the screen on top. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) screen().requireView().findViewById(id);
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (calls come back from other threads). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    protected AlertDialog waitForDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The "disconnected" dialog shows, and its OK opens the connect screen. */
    protected void assertDisconnectedDialogLeadsToConnect() throws Exception {
        AlertDialog dialog = waitForDialog();
        assertEquals(activity.getString(R.string.error_call_disconnected), messageOf(dialog));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(screen() instanceof ConnectFragment);
    }

    protected static String messageOf(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected boolean itemVisible(int position) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(position).isVisible();
    }

    /** Opens the action choice signed out, through the connect screen's title, and waits for its configuration. */
    protected void openSignedOut() throws InterruptedException {
        launchToConnect();
        click(activity.findViewById(R.id.textView_title));
        waitFor(() -> new ViewModelProvider(activity).get(LocationViewModel.class).primaryModel != null);
    }

    /** Whether the drawer is open once its animation ends (Robolectric never draws: the frames are run here). */
    protected boolean drawerOpen() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 50; frame++) {
            idleFor(20);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    protected static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
