/*
 * Reads one Data Matrix code at a time with the barcode view and checks its text through
 * Scan2DocPresenter, which answers through the DocumentView methods. Before each check it looks up
 * the 2D_DOC type in the configuration held by the shared LocationViewModel. It stores a
 * ContactItem built from that type as secondaryModel, which the result screen shows as the type.
 * On success the result is stored and the next screen opens. On failure a dialog is shown, and
 * dismissing it starts a new read, as does the screen coming back on top. The preview runs only
 * between onResume and onPause.
 */
package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.base.ActivityInfo;
import app.base.LocationTracker;
import app.base.LocationViewModel;
import app.base.ToolbarFragment;
import app.cardinput.DocumentView;
import app.cardinput.Scan2DocPresenter;
import app.contacts.ui.ContactItem;
import app.databinding.ScannerBinding;
import app.form.result.Document;
import app.form.schema.InformationSchema;
import app.form.schema.TypeSchema;
import app.network.ServiceFactory;
import app.network.SessionRefresher;

import com.beltetia.mobile.instant.MainActivity;
import com.beltetia.mobile.instant.R;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * The 2D-Doc scan (tag Scan): the barcode view reads a Data Matrix code, whose text is checked
 * as the configuration's 2D_DOC type, the way card input checks a typed identifier.
 */
public final class Scan2DDocFragment extends ToolbarFragment implements DocumentView, BarcodeCallback {
    public ScannerBinding binding;
    private LocationViewModel model;
    /**
     * Created with the fragment and given this screen as its DocumentView, so its outcomes arrive
     * in the methods below.
     */
    private final Scan2DocPresenter presenter = new Scan2DocPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ScannerBinding.inflate(inflater, container, false);
        // With decoding limited to Data Matrix, no other barcode type starts a check.
        binding.barcodeView.getBarcodeView().setDecoderFactory(
                new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.DATA_MATRIX)));
        // decodeSingle delivers one result and then stops, so every further read must be requested
        // again through readNextCode.
        binding.barcodeView.decodeSingle(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SessionRefresher.COMPANION.init((MainActivity) requireActivity()).updateTimeLastAction();
        // Activity-scoped, so the result screen reads the same instance that this screen fills.
        model = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera preview and decoding run only while the fragment is resumed.
        binding.barcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.barcodeView.pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Results that arrive while hidden are dropped without starting a new read, so this
            // starts one when the screen is shown again.
            readNextCode();
        }
    }

    /** The text read is checked as the configuration's 2D_DOC type; nothing while hidden. */
    @Override
    public void barcodeResult(BarcodeResult result) {
        // A result that arrives after navigating away is dropped; the read starts again once the
        // screen is shown.
        if (isHidden()) {
            return;
        }
        TypeSchema type = null;
        if (model.primaryModel != null && model.primaryModel.getTypes() != null) {
            for (TypeSchema candidate : model.primaryModel.getTypes()) {
                if ("2D_DOC".equals(candidate.getResourceType())) {
                    // If several types are 2D_DOC, the last one is used.
                    type = candidate;
                }
            }
        }
        if (type == null || type.getInformation() == null) {
            // A configuration without a usable 2D_DOC type gets the error dialog, and dismissing
            // it starts a new read.
            showError(R.string.error_call_error_title, R.string.error_call_http_ko);
            return;
        }
        InformationSchema information = type.getInformation();
        // A null idNumeric counts as false.
        ContactItem contact = new ContactItem(null, information.getLabelDocument(), type.getResourceType(), null,
                information.getLabelKey(), information.getMask(), Boolean.TRUE.equals(information.getIdNumeric()),
                information.getIdKey(), information.getHelpText());
        model.secondaryModel = contact;
        presenter.startVerification(requireContext(), contact, result.getText(),
                ServiceFactory.COMPANION.init(requireActivity()),
                LocationTracker.companion.init(requireActivity()).getLocationData());
    }

    @Override
    public void showDocumentResult(Document document, String value, Headers headers) {
        ResultNavigation.show(this, model, document, value, headers);
    }

    /**
     * Session lost: dismissing the disconnection dialog starts the next read.
     */
    @Override
    public void showRetry() {
        ((MainActivity) requireActivity()).showDisconnectedDialog().setOnDismissListener(dialog -> readNextCode());
    }

    @Override
    public void showError(int titleRes, int messageRes) {
        ((MainActivity) requireActivity()).showErrorDialog(titleRes, messageRes).setOnDismissListener(dialog -> readNextCode());
    }

    /** Reads one more code: once on top again, or once a failed check's dialog is gone. */
    private void readNextCode() {
        binding.barcodeView.decodeSingle(this);
    }

    @Override
    public void setLoading(boolean active) {
        // Sends the activity and the loading flag over the default EventBus.
        EventBus.getDefault().post(new ActivityInfo(getActivity(), active));
    }

    @Override
    public void prepareMenu(Menu menu) {
    }

    @Override
    public String getTitle() {
        return "Scan 2D-Doc";
    }

    @Override
    public Integer getTitleResId() {
        return R.string.title_scan;
    }

    @Override
    public MainActivity.NavIconMode getNavigationItem() {
        return MainActivity.NavIconMode.BACK;
    }
}
