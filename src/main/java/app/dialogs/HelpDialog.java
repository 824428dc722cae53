package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetia.mobile.instant.R;

/**
 * Help dialog: a title, an optional image (-1 for none) and a text; OK closes it and reports the
 * given progress to the listener.
 */
public final class HelpDialog extends Dialog {

    public HelpDialog(Context context, int titleResId, int imageResId, String text, int progress,
                      HelpDialogListener listener, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_help);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.textView_help_dialog_title)).setText(titleResId);
        ((TextView) findViewById(R.id.textView_help_dialog_text)).setText(text);
        if (imageResId != -1) {
            ImageView image = findViewById(R.id.imageView_help_dialog);
            image.setImageResource(imageResId);
            image.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.button_help_dialog_ok).setOnClickListener(v -> {
            dismiss();
            listener.onProgress(progress);
        });
    }
}
