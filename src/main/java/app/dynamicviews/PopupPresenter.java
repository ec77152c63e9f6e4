/*
 * Fetches the popup definitions for the current record, merges them into the record's stored
 * documents and emits a CompositeEvent with the number of popups to show. buildUseCaseObservable
 * captures the record's fields and the saved view names from the DynamicViewsModel repository,
 * then calls the session's managed-products request. Each response is mapped through buildResult
 * on the computation scheduler. buildResult sorts the popups by index, keeps the named ones for
 * the event, stores the final list on the record and creates a new FlowContext whose key 3 holds
 * the saved view names; DynamicViewsLoader later reads that context as the record's retry request.
 * A failed response becomes an error dialog event, and initObservers must run before
 * subscribeRepositories for a listener to be registered.
 */
package app.dynamicviews;

import presenter.base.ErrorHandlingPresenter;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.DynamicViewsModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.CompositeEvent;
import app.response.StatusDataResponse;
import app.session2.FlowContext;
import app.workflow.state.DataViewWorkflow;

import repository.AbstractRepository;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;
import com.zennevia.myallianz.ui.MainActivity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import app.observer.DefaultObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopupPresenter extends ErrorHandlingPresenter<CompositeEvent> {

    private static final org.slf4j.Logger logger21 = org.slf4j.LoggerFactory.getLogger(PopupPresenter.class);
    /**
     * Repository acquired with id 15; buildUseCaseObservable reads the saved view names for the
     * current user name from it.
     */
    protected AbstractRepository<DynamicViewsModel> subscription;
    private DefaultObserver<DynamicViewsModel> observer;

    public PopupPresenter(AppComponent myDialog) {
        super(myDialog, logger21);
    }

    static org.slf4j.Logger getLogger() {
        return logger21;
    }

    /**
     * Returns a new list holding only the entries whose menu item is non-empty, in input order. A
     * null or empty input gives an empty list rather than null. For example, menu items "Help", ""
     * and null keep only the first entry.
     */
    private List<PopupMessage> filterNamed(List<PopupMessage> data) {

        List<PopupMessage> ret = new ArrayList<>();
        int sizeAt = 0;
        if (data != null) {
            sizeAt = data.size();
        }
        if (sizeAt > 0) {
            for (int i = 0; i < sizeAt; i++) {
                PopupMessage popupData = data.get(i);
                if (!(TextUtils.isEmpty(popupData.getMenuItem()))) {
                    ret.add(popupData);
                }
            }
        }
        return ret;
    }

    /**
     * Runs on the computation scheduler for each response. selected is the popup name from the
     * arguments, savedDocuments holds the names from the DynamicViewsModel, and userAuthorized is
     * the record's visible flag captured before the request.
     */
    private CompositeEvent buildResult(CardHealthRecord cardHealthRecord, String selected, List<String> savedDocuments, boolean userAuthorized, String viewClass, StatusDataResponse statusDataResponse) throws Exception {
        if (statusDataResponse.isSuccess()) {
            List<PopupMessage> currentEntries = statusDataResponse.getData().getPopupList();
            // Sorting happens in place before filtering, so namedEntries keeps index order. After
            // a merge, the stored list follows the order of the existing documents, with new
            // entries appended.
            sortByOrder(currentEntries);
            List<PopupMessage> namedEntries = filterNamed(currentEntries);
            List<PopupMessage> existingDocuments = cardHealthRecord.getDocuments();
            // The server list is combined with the record's documents only when a popup name was
            // passed: an empty or null list falls back to the stored documents, and otherwise the
            // two lists are merged. Without a name, the server list replaces the stored documents
            // as it is.
            if (!TextUtils.isEmpty(selected)) {
                if (currentEntries == null || currentEntries.isEmpty()) {
                    PopupPresenter.getLogger().warn("Can't find no popup with name passed by parameter ");
                    currentEntries = existingDocuments;
                } else {
                    currentEntries = mergeDynamicViews(currentEntries, existingDocuments);
                }
            }
            cardHealthRecord.setDocuments(currentEntries);
            // A fresh workflow is built from the final list on every successful response; key 2
            // starts at 0 and key 3 carries the saved view names.
            FlowContext flowContext = DataViewWorkflow.createWorkflow(currentEntries);
            flowContext.putValue(2, 0);
            flowContext.putValue(3, savedDocuments);
            cardHealthRecord.setRetryRequest(flowContext);
            // The count is taken from the final list, while the event's entries are only the named
            // popups from the server response.
            int total = countMatching(currentEntries, savedDocuments, selected);
            CompositeEvent info = BaseEvent2.create(CompositeEvent.class);
            info.setCount(total);
            info.setFlag(userAuthorized);
            info.setEntries(namedEntries);
            info.setLabel(selected);
            // The record is restored again; when it was visible and the event owner is
            // MainActivity, it is written back with visible set to false.
            CardHealthRecord current2 = dataSubscriber.restore(null);
            if (userAuthorized && MainActivity.class.getName().equals(viewClass)) {
                current2.setVisible(false);
                dataSubscriber.accept(current2);
            }
            return info;
        }
        return super.createErrorDialog(statusDataResponse, CompositeEvent.class);
    }

    /**
     * Counts the entries whose name is not among the saved names, compared case-insensitively; an
     * entry named like selected is counted even when it is saved. For example, entries A, B, C
     * with saved [a, b] and selected "b" give 2 (B and C). A null or empty saved list counts every
     * entry, and a null entry list gives 0.
     */
    private int countMatching(List<PopupMessage> data, List<String> bySaved, String selected) {
        int aMatchData = 0;

        if (data != null) {
            int sizeA = data.size();

            if (sizeA > 0) {

                for (PopupMessage v : data) {
                    boolean foundA = true;
                    if (bySaved != null && !bySaved.isEmpty()) {
                        int sizeSaved = bySaved.size();
                        if (sizeSaved > 0) {
                            for (int i = 0; i < sizeSaved; i++) {
                                String savedName = bySaved.get(i);
                                savedName = savedName.toLowerCase();
                                // foundA is never set back to true inside this loop, so a single
                                // matching saved name excludes the entry.
                                if (savedName.equalsIgnoreCase(v.getName()) && !(savedName.equalsIgnoreCase(selected))) {
                                    foundA = false;
                                }
                            }
                        }
                    }
                    if (foundA) {
                        aMatchData = aMatchData + 1;
                    }
                }
            }
        }
        return aMatchData;
    }

    /**
     * Sorts in place in ascending index order, and null entries compare as index -1, so they come
     * first. Null or empty lists are left alone.
     */
    private void sortByOrder(List<PopupMessage> data) {
        if (data != null && data.size() > 0) {
            Collections.sort(data, (mm1, mm2) -> {
                Integer missing = -1;
                return (mm1 != null ? Integer.valueOf(mm1.getIndex()) : missing)
                        .compareTo(mm2 != null ? Integer.valueOf(mm2.getIndex()) : missing);
            });
        }
    }

    /**
     * Merges by name, ignoring case. Each matching stored entry takes the server entry's title,
     * content, content type, index, menu item, notification and repetition settings, and server
     * entries with no match are appended. targetData is changed in place and returned; a null
     * targetData is replaced by a new list once data has an entry. For example, stored [A] with
     * server [a, B] updates A and appends B.
     */
    private List<PopupMessage> mergeDynamicViews(List<PopupMessage> data, List<PopupMessage> targetData) {

        for (PopupMessage messageA : data) {
            String nameit = messageA.getName();
            if (targetData == null) {
                targetData = new ArrayList<>();
            }
            boolean foundA = false;
            // Every stored entry with the same name is updated, not only the first, because the
            // loop does not stop at a match.
            for (PopupMessage messageB : targetData) {
                if (nameit.equalsIgnoreCase(messageB.getName())) {
                    foundA = true;
                    messageB.setTitle(messageA.getTitle());
                    messageB.setContentBody(messageA.getContentBody());
                    messageB.setContentType(messageA.getContentType());
                    messageB.setIndex(messageA.getIndex());
                    messageB.setMenuItem(messageA.getMenuItem());
                    messageB.setNotificationMode(messageA.getNotificationMode());
                    messageB.setRepetitionMode(messageA.getRepetitionMode());
                    messageB.setNotificationText(messageA.getNotificationText());
                }
            }
            if (!foundA) {
                targetData.add(messageA);
            }

        }
        return targetData;

    }


    @Override
    protected Observable<CompositeEvent> buildUseCaseObservable(Bundle params) {
        // The record's fields are read here on the subscribing thread before the request starts,
        // and the mapping lambda captures them.
        CardHealthRecord current = dataSubscriber.restore(null);

        String address = current.getAddress();
        String summary = current.getSummary();
        String comment = current.getComment();
        String name = current.getName();
        String note = current.getNote();
        boolean visible = current.isVisible();

        // The popup name and the owner class name come from the arguments; an empty popup name
        // skips the merge in buildResult.
        String label = params.getString("POPUP_NAME");
        String viewClass = params.getString("EVENT_OWNER");
        Bundle arg = new Bundle(1);
        arg.putString("DYNAMIC_VIEWS_USERNAME", current.getName());
        // Saved view names for the current user name. They are used to leave already-saved popups
        // out of the count and are stored under key 3 of the new workflow.
        List<String> savedDocuments = subscription.restore(arg).getViews();
        // The response is mapped on the computation scheduler, so sorting and merging run off the
        // caller's thread; an exception thrown in buildResult ends the stream with an error.
        return session.getManagedProducts(address, "5.1.6", "android", summary, comment, name, note, label).observeOn(Schedulers.computation()).map(
                (response) -> (buildResult(current, label, savedDocuments, visible, viewClass, response)));

    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // Registers the listener from initObservers, so that method has to run first; a null
        // repository registers nothing.
        AbstractRepository<DynamicViewsModel> result = (AbstractRepository<DynamicViewsModel>) acquireRepository(15);
        this.subscription = result;
        if (this.subscription != null) {
            this.subscription.addListener(this.observer);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        this.observer = new DefaultObserver<DynamicViewsModel>() {
            @Override
            public void onNext(DynamicViewsModel response) {
                PopupPresenter.getLogger().info("DynamicViewData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        // The listener is removed before the repository acquired with id 15 is released.
        subscription.removeListener(observer);
        releaseRepository(15);
    }

}
