/*
 * Top layer of the presenter chain: it subscribes on RxCallables' single scheduler, observes on
 * the main thread and adds repository slot 5 of FilterModel error texts. Through the super-first
 * overrides, subscribing acquires slots 0, 2 and 5 in that order, and unsubscribing releases them
 * in the same order. createErrorDialog turns a failed ResponseWrapper into a BaseEvent2 subclass.
 * The dialog's message is looked up in that repository by error key, with Analytics2's default
 * message as the fallback.
 */
package presenter.base;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;
import app.cardhealth.FilterModel;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import org.slf4j.Logger;
import app.model3.ErrorItem;
import app.observer.DefaultObserver;
import repository.AbstractRepository;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public abstract class ErrorHandlingPresenter<T> extends UserDataPresenter<T> {

    protected Logger logger3;
    private DefaultObserver<FilterModel> errorDataObserver;
    protected AbstractRepository<FilterModel> errorDataSubscriber;

    protected AppComponent session;

    public ErrorHandlingPresenter(AppComponent session, Logger logger) {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
        this.session = session;
        this.logger3 = logger;
    }

    /**
     * A demo account has no backend session: its keep-alive and system checks are not sent.
     */
    protected boolean shouldSkipRequest() {
        return Analytics2.getInstance().isDemoAccount();
    }

    /**
     * Whether the app runs offline, as Analytics2 reports it.
     */
    protected boolean isOffline() {
        return Analytics2.getInstance().isOffline();
    }

    /**
     * Treats an empty key or any listed key as generic, ignoring case. For example,
     * "ERROR.ALL.GENERIC" is generic, while a key not in the list is not.
     */
    private boolean isGenericError(String error) {
        return TextUtils.isEmpty(error) ||
                ("error.all.generic").equalsIgnoreCase(error) ||
                ("error.technical.generic").equalsIgnoreCase(error) ||
                ("resetpassword.error.generic").equalsIgnoreCase(error) ||
                ("policies.error.generic").equalsIgnoreCase(error) ||
                ("error.registration.failed").equalsIgnoreCase(error) ||
                ("incidents.error.generic").equalsIgnoreCase(error) ||
                ("usecases.error.generic").equalsIgnoreCase(error) ||
                ("workflow.error.generic").equalsIgnoreCase(error) ||
                ("error.policies.decryption").equalsIgnoreCase(error);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // A null result leaves errorDataSubscriber null with no listener attached.
        errorDataSubscriber = (AbstractRepository<FilterModel>) acquireRepository(5);
        if (errorDataSubscriber != null) {
            errorDataSubscriber.addListener(errorDataObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        errorDataObserver = createErrorObserver();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (errorDataSubscriber != null) {
            errorDataSubscriber.removeListener(errorDataObserver);
        }
        releaseRepository(5);
    }

    /**
     * Create dialog
     *
     * @param ws the response wrapper
     * @return the dialog, or null when ws is null or successful
     */
    protected <T extends BaseEvent2> T createErrorDialog(ResponseWrapper ws, Class<T> dialogClass) {
        if ((ws != null) && !ws.isSuccess()) {
            // Only failed responses reach here, and getWsResult must be non-null for the error key
            // to be read.
            String error = ws.getWsResult().getError();
            BaseEvent2 dialog = BaseEvent2.newInstance(dialogClass);
            // The generic flag is computed from the raw error, so an empty error counts as
            // generic.
            dialog.setGenericError(isGenericError(error));
            // An empty error falls back to the general generic key for the text lookup.
            String errorKey = TextUtils.isEmpty(error) ? "error.all.generic" : error;
            // look up the text stored for the error key
            Bundle data = new Bundle();
            data.putInt("ba", 1);
            data.putString("bfek", errorKey);
            // restore runs the lookup described by the bundle, which carries the int 1 under "ba"
            // and the key under "bfek". It may return null.
            FilterModel dataRow = errorDataSubscriber.restore(data);
            String message = null;
            if (dataRow != null) {
                ErrorItem language = dataRow.getErrorItem();
                // Only a non-empty stored value is used as the message.
                if (language != null && (language.getValue() != null) && !TextUtils.isEmpty(language.getValue())) {
                    message = language.getValue();
                }
            }

            // If no stored text was found, Analytics2 supplies the default error message.
            if (TextUtils.isEmpty(message)) {
                message = Analytics2.getInstance().getDefaultErrorMessage();
            }
            dialog.setMessage(message);
            // The cast is unchecked: the caller's type T comes from the dialogClass that was
            // passed to newInstance.
            return (T) dialog;
        }
        return null;
    }

    protected final DefaultObserver createErrorObserver() {
        return new DefaultObserver<FilterModel>() {
            @Override
            public void onNext(FilterModel errorData) {
                logger3.info("errordata has changed");
            }
        };
    }
}
