package app.repository;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;
import app.cardhealth.FilterModel;
import app.database.AppDatabaseRepository;
import core.BaseDataRepository;

/**
 * Caches a FilterModel of errors in a static field and reads or writes error entries in
 * AppDatabaseRepository. The request's "ba" int chooses between one error by key and the full
 * list, and save only writes when the model's action is -1.
 */
public class FilterDataRepository extends BaseDataRepository<FilterModel> {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(FilterDataRepository.class);
    private static FilterModel cachedFilter;
    public static final rx.Observable.OnSubscribe<FilterModel> filterSource = new rx.Observable.OnSubscribe<FilterModel>() {
        @Override
        public void call(rx.Subscriber<? super FilterModel> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(FilterDataRepository.getCachedFilter());
                subscriber.onCompleted();
            }
        }
    };

    static FilterModel getCachedFilter() {
        return cachedFilter;
    }

    private final AppDatabaseRepository store = Analytics2.getInstance().getDatabaseRepository();

    public FilterDataRepository(rx.Observable.OnSubscribe<FilterModel> mSource) {
        super(mSource);
    }

    @Override
    public boolean clear(Bundle extras) {
        // Returns true without touching the cache or the stored errors.
        return true;
    }

    @Override
    public void save(FilterModel value) {
        FilterDataRepository.cachedFilter = value;
        if (value != null) {
            // Any action other than -1 is only logged. With -1, a non-null error list is inserted
            // and a null list is skipped.
            if (value.getAction() != -1) {
                logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            } else {
                if (value.getErrors() == null) {
                    return;
                }
                this.store.insertErrors(value.getErrors());
            }
        }
    }

    @Override
    public FilterModel doWork(Bundle request) {
        FilterModel errors = new FilterModel();
        if (request != null) {
            // Action 1 looks up one error by the "bfek" string and leaves the model empty when
            // that string is null or empty. Action 2 loads every error. Anything else, including a
            // missing key read as 0, logs a warning.
            switch (request.getInt("ba")) {
                case 1:
                    String errorKey = request.getString("bfek");
                    if (!TextUtils.isEmpty(errorKey)) {
                        errors.setError(this.store.getError(errorKey));
                        break;
                    }
                    break;
                case 2:
                    errors.setErrors(this.store.getErrors());
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
                    break;
            }
        }
        return errors;
    }
}
