/*
 * Loads the digital-flag email list for the stored record and turns the server response into a
 * ListingEvent. buildUseCaseObservable restores the CardHealthRecord from dataSubscriber, calls
 * session.getDigitalFlag with its address and summary, and maps the result through
 * mapResponseWithCache on schedulers from RxUtils. The record's expiresAt timestamp opens a cache
 * window of cacheValidityMs; inside it the list is shown read-only with a "cached" title.
 */
package app.usecase2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailEntry;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailsResponse;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.response.DigitalFlagStatusResponse;

import app.event.ListingEvent;
import app.event.BaseEvent2;
import app.dialog.AppComponent;
import app.cardhealth.CardHealthRecord;
import presenter.base.ErrorHandlingPresenter;

public class FetchListUseCase extends ErrorHandlingPresenter<ListingEvent> {

    private static final Logger logger = LoggerFactory.getLogger(FetchListUseCase.class);

    //Number of milliseconds of cache validity (24 hours, 5 minutes otherwise)
    public static final int cacheValidityMs = DeviceUtils.isProd()
            ? 1000 * 60 * 60 * 24
            : 1000 * 60 * 5;


    /**
     * The shared logger is passed to the base presenter, which supplies session, dataSubscriber
     * and createErrorDialog.
     */
    public FetchListUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }


    /**
     * A failed response becomes an error event; otherwise the title, item flags and visibility
     * come from the status, editability and cache window. In production, if expiresAt is 3 hours
     * old, 10,800,000 < 86,400,000 ms, so the cache is still valid: no item is selected, the event
     * is not visible, and unless the status is 2 the title is the cached text.
     */
    private ListingEvent mapResponseWithCache(CardHealthRecord model, DigitalFlagStatusResponse response) throws Exception {

        if (!response.isSuccess())
            return super.createErrorDialog(response, ListingEvent.class);

        // handle success
        long lastSuccessTs = model.getExpiresAt();
        // expiresAt holds the time of the last successful modify in ModifyDigitalFlagEmailUseCase;
        // the window counts as expired once the elapsed time reaches the validity, not only after
        // it.
        boolean isCacheExpired = (new Date().getTime() - lastSuccessTs) >= cacheValidityMs;

        EmailsResponse emailsResponse = response.getData();
        // Precedence: status 2 wins, then the cached text inside the window, and only after expiry
        // the server's warning.
        String title = (emailsResponse.getStatus() == 2)
                ? MainApplication.getInstance().getString(R.string.digital_flag_list_2)
                : (!isCacheExpired) ? MainApplication.getInstance().getString(R.string.digital_flag_list_2_cached) : emailsResponse.getWarning();

        List<EmailEntry> emails = emailsResponse.getEmails();
        if (emails != null) {
            // Sorts the server's list in place by ascending sort key, comparing the longs directly
            // so no subtraction can overflow an int.
            Collections.sort(emails, (o1, o2) -> {
                long s1 = o1.getSortKey();
                long s2 = o2.getSortKey();
                return (s1 < s2) ? -1 : ((s1 == s2) ? 0 : 1);
            });
            for (int i = 0; i < emails.size(); i++) {
                EmailEntry emailEntry = emails.get(i);
                // Every entry gets the same selected flag; entries are pinned only when the list
                // has more than one.
                emailEntry.setSelected(emailsResponse.isEditable() && isCacheExpired);
                emailEntry.setPinned(emails.size() > 1);
            }
        }

        ListingEvent event = BaseEvent2.create(ListingEvent.class);
        event.setVisible(emailsResponse.isEditable() && isCacheExpired);
        event.setTotal(emailsResponse.getStatus());
        event.setTitle(title);
        // Items may be null here, as the sort is skipped in that case.
        event.setItems(emails);
        event.setFooter(model.getName());

        return event;
    }


    @Override
    protected Observable<ListingEvent> buildUseCaseObservable(Bundle bundle) {
        // Returning an error observable delivers the failure through onError instead of throwing
        // from the builder.
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));

        CardHealthRecord model = dataSubscriber.restore(null);

        String address = model.getAddress();
        String summary = model.getSummary();


        return RxUtils.applySchedulers(

                session.getDigitalFlag(address, summary)
                        .map((response) -> this.mapResponseWithCache(model, response))
            , this );
    }

}
