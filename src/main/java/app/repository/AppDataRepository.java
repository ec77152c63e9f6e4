package app.repository;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.ObjectCache;
import app.context.AppContext;
import core.BaseDataRepository;

public class AppDataRepository extends BaseDataRepository<CardHealthRecord> {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AppDataRepository.class);
    private static CardHealthRecord cachedAppData;
    public static final rx.Observable.OnSubscribe<CardHealthRecord> appDataSource = new rx.Observable.OnSubscribe<CardHealthRecord>() {
        @Override
        public void call(rx.Subscriber<? super CardHealthRecord> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(AppDataRepository.getCachedAppData());
                subscriber.onCompleted();
            }
        }
    };

    static CardHealthRecord getCachedAppData() {
        return cachedAppData;
    }

    @Override
    public boolean clear(Bundle extras) {
        AppDataRepository.cachedAppData = null;
        if (ObjectCache.isInitialized()) {
            ObjectCache.remove("Cache.AppData");
        }
        return true;
    }

    @Override
    public void save(CardHealthRecord value) {
        if (value == null) {
            // Null is rejected here; clearing goes through clear, which also drops the ObjectCache
            // entry.
            throw new RuntimeException("Why you're nullifying AppData? If you want to clear AppDataRepository you should use #clear method!");
        }
        AppDataRepository.cachedAppData = value;
        // Every field is mirrored into AppPreferences so doWork can rebuild the record after the
        // memory cache is lost.
        AppPreferences.setShared(value.isShared(), false);
        AppPreferences.setCancelled(value.getName(), value.isCancelled());
        AppPreferences.setExpired(value.getName(), value.isExpired());
        AppPreferences.setDuration(value.getDuration());
        AppPreferences.setExpiresAt(value.getExpiresAt());
        AppPreferences.setEnabled(value.getName(), value.isEnabled());
        // Unlike the other flags, this one is keyed by account, not by name.
        AppPreferences.setEditable(value.getAccount(), value.getSummary());
        AppPreferences.setRead(value.getName(), value.isRead());
        AppPreferences.setSent(value.getName(), value.isSent());
        AppPreferences.setValid(value.getName(), value.isValid());
        AppPreferences.setPrintable(value.getName(), value.isPrintable());
        // The record is also kept in ObjectCache under "Cache.AppData", the same key that clear
        // removes and doWork reads back.
        if (ObjectCache.isInitialized()) {
            ObjectCache.put("Cache.AppData", AppDataRepository.cachedAppData);
        }
        notifyDataChanged();
    }

    public AppDataRepository(rx.Observable.OnSubscribe<CardHealthRecord> mSource) {
        super(mSource);
        // Initialised once here so that save, clear and doWork find the cache ready.
        if (!ObjectCache.isInitialized()) {
            ObjectCache.init(AppContext.getContext());
        }
    }

    @Override
    public CardHealthRecord doWork(Bundle request) {
        // Preference values are reapplied to the cached record on every retrieval
        boolean shared = AppPreferences.isShared();
        // These reads use the current name from preferences. Total count comes only from
        // preferences; save never writes it.
        boolean gt = AppPreferences.isCancelled(AppPreferences.getCurrentName());
        boolean ut = AppPreferences.isExpired(AppPreferences.getCurrentName());
        boolean ok = AppPreferences.isEditable(AppPreferences.getCurrentAccount());
        boolean expiredAppData = AppPreferences.isEnabled(AppPreferences.getCurrentName());
        boolean verifyingReceipt = AppPreferences.isRead(AppPreferences.getCurrentName());
        boolean inAppPurchaseError = AppPreferences.isSent(AppPreferences.getCurrentName());
        boolean firebaseLogin = AppPreferences.isValid(AppPreferences.getCurrentName());
        boolean firebaseLogout = AppPreferences.isPrintable(AppPreferences.getCurrentName());
        long logoutDelay = AppPreferences.getDuration();
        long logoutThreshold = AppPreferences.getExpiresAt();
        int tracking = AppPreferences.getTotalCount();
        // Fallback order is the memory cache, then ObjectCache, then a new empty record.
        if (AppDataRepository.cachedAppData == null) {
            if (ObjectCache.isInitialized() && ObjectCache.contains("Cache.AppData")) {
                AppDataRepository.cachedAppData = ObjectCache.get("Cache.AppData", CardHealthRecord.class);
            }
            if (AppDataRepository.cachedAppData == null) {
                AppDataRepository.cachedAppData = new CardHealthRecord();
            }
        } else {
            // With a cached record, cancelled and expired are looked up by that record's own name
            // instead of the current name.
            gt = AppPreferences.isCancelled(AppDataRepository.cachedAppData.getName());
            ut = AppPreferences.isExpired(AppDataRepository.cachedAppData.getName());
        }
        if (AppDataRepository.cachedAppData != null) {
            AppDataRepository.cachedAppData.setShared(shared);
            AppDataRepository.cachedAppData.setCancelled(gt);
            AppDataRepository.cachedAppData.setExpired(ut);
            AppDataRepository.cachedAppData.setDuration(logoutDelay);
            AppDataRepository.cachedAppData.setTotalCount(tracking);
            AppDataRepository.cachedAppData.setExpiresAt(logoutThreshold);
            AppDataRepository.cachedAppData.setPrintable(firebaseLogout);
            AppDataRepository.cachedAppData.setEditable(ok);
            AppDataRepository.cachedAppData.setEnabled(expiredAppData);
            AppDataRepository.cachedAppData.setRead(verifyingReceipt);
            AppDataRepository.cachedAppData.setSent(inAppPurchaseError);
            AppDataRepository.cachedAppData.setValid(firebaseLogin);
        }
        return AppDataRepository.cachedAppData;
    }
}
