/*
 * Loads the form configuration and hands it to a CardControlView with its nested lists put in
 * order. startControl turns the loading indicator on, fetches the schema from the provider's
 * configuration path and enqueues the call. The callback turns loading off, then either sorts the
 * form and shows it, shows a warning for 401, or shows an error for any other status or a
 * transport failure. Only the view is kept as state.
 */
package app.instant.cardinput;

import app.form.schema.FormSchema;
import app.form.schema.GroupSchema;
import app.form.schema.TypeSchema;
import app.network.ConfigurationServiceProvider;
import app.network.DocumentServiceProvider;

import android.content.Context;
import android.util.Log;

import com.beltetia.mobile.instant.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.KeyComparator;

public final class CardControlPresenter implements ControlPresenter {
    public final CardControlView view;

    public CardControlPresenter(CardControlView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public void startControl(final Context context, DocumentServiceProvider wsConf) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(wsConf, "wsConf");

        // Set before the request so the view is busy while the call is in flight; every callback
        // path turns it off again.
        this.view.setLoading(true);

        // Precondition: the provider passed in must also implement ConfigurationServiceProvider,
        // otherwise this cast throws ClassCastException before any request is made.
        ConfigurationServiceProvider serviceProvider = (ConfigurationServiceProvider) wsConf;
        Call<FormSchema> call = serviceProvider.createConfigurationService(context).call(serviceProvider.getConfigurationPath());
        call.enqueue(new Callback<FormSchema>() {
            @Override
            public void onFailure(Call<FormSchema> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                CardControlPresenter.this.view.setLoading(false);
                // Cancelled calls get the no-network message, other failures the generic failure
                // message.
                if (call.isCanceled()) {
                    CardControlPresenter.this.view.showError(R.string.error_call_no_connection_title, R.string.error_call_no_network_message);
                } else {
                    CardControlPresenter.this.view.showError(R.string.error_call_no_connection_title, R.string.error_call_failure);
                }
            }

            @Override
            public void onResponse(Call<FormSchema> call, Response<FormSchema> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                Log.d("CardInputP", "control onResponse");
                // Cleared once for every status before the switch, so no branch below repeats it.
                CardControlPresenter.this.view.setLoading(false);

                int code = response.code();
                switch (code) {
                    case 200:
                        Log.e("CardInputP", "OK :");
                        FormSchema form = response.body();
                        // Sort the nested groups, fields and statics before handing the form to the view
                        if (form != null) {
                            List types = form.getTypes();
                            if (types != null) {
                                Iterator iterator = types.iterator();

                                // Each type's group list is sorted in place with KeyComparator(0);
                                // lists that are null or hold a single entry are left alone.
                                while (iterator.hasNext()) {
                                    TypeSchema schema = (TypeSchema) iterator.next();
                                    List groups = schema.getGroups();
                                    if (groups != null && groups.size() > 1) {
                                        CollectionsKt.sortWith(groups, new KeyComparator<>(0));
                                    }

                                    // Each group's field list with more than one entry is sorted
                                    // in place with KeyComparator(1); a type without groups is
                                    // skipped.
                                    List groupList = schema.getGroups();
                                    if (groupList != null) {
                                        Iterator groupIterator = groupList.iterator();

                                        while (groupIterator.hasNext()) {
                                            GroupSchema group = (GroupSchema) groupIterator.next();
                                            List fields = group.getFields();
                                            if (fields != null && fields.size() > 1) {
                                                CollectionsKt.sortWith(fields, new KeyComparator<>(1));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Statics are sorted independently of the types with KeyComparator(2); a
                        // null form skips all sorting and reaches showResult as null.
                        if (form != null) {
                            List statics = form.getStatics();
                            if (statics != null && statics.size() > 1) {
                                CollectionsKt.sortWith(statics, new KeyComparator<>(2));
                            }
                        }

                        CardControlPresenter.this.view.showResult(form);
                        return;
                    // Unauthorized is shown as a warning about missing rights rather than as an
                    // error.
                    case 401:
                        Log.e("CardInputP", "401 :");
                        CardControlPresenter.this.view.showWarning(R.string.error_call_warning_title, R.string.error_call_http_no_right);
                        return;
                    // Every other status, including other 2xx codes, ends in the generic HTTP
                    // error, with the code written to the log.
                    default:
                        Log.e("CardInputP", "KO :" + response.code());
                        CardControlPresenter.this.view.showError(R.string.error_call_error_title, R.string.error_call_http_ko);
                        return;
                }
            }
        });
    }
}
