/*
 * Keeps one CardHealthRecord in a static field, mirrors it into ObjectCache under "Cache.AppData"
 * and splits it across many AppPreferences flags. save writes each flag from the record, most
 * keyed by the record's name, then caches the record and calls notifyDataChanged. doWork goes the
 * other way: it reads the flags, restores the record from memory, from ObjectCache or as a new
 * instance, and overwrites its fields with the preference values. The constructor initialises
 * ObjectCache first, because clear, save and doWork only touch it when isInitialized reports true.
 */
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
    /**
     * Emits the static record once and completes; the value is null until save or doWork fills it,
     * and null again after clear.
     */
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
        // Clears memory and the ObjectCache copy but leaves the preference flags, so the next
        // doWork builds a new record that still carries them.
        AppDataRepository.cachedAppData = null;
        if (ObjectCache.isInitialized()) {
            ObjectCache.remove("Cache.AppData");
        }
        return true;
    }

    @Override
    public void save(CardHealthRecord value) {
        // A null value is refused with a RuntimeException; clear is the way to remove the record.
        if (value == null) {
            throw new RuntimeException("Why you're nullifying AppData? If you want to clear AppDataRepository you should use #clear method!");
        }
        AppDataRepository.cachedAppData = value;
        // Per-user flags are keyed by value.getName(), but doWork reads them back with the last
        // logged user name unless a record is already cached.
        AppPreferences.setTutorialShown(value.isShared(), false);
        AppPreferences.setUseCasesTutorialBlocked(value.getName(), value.isCancelled());
        AppPreferences.setGeofencingTutorialBlocked(value.getName(), value.isExpired());
        AppPreferences.setNotificationStartSemaphore(value.getDuration());
        AppPreferences.setLastSaveDigitalFlagModify(value.getExpiresAt());
        AppPreferences.setLithiumDontShowAgain(value.getName(), value.isEnabled());
        AppPreferences.setKeySentPhoneNumber(value.isEditable(), value.getSummary());
        AppPreferences.setUpliftDontShowAgain(value.getName(), value.isRead());
        AppPreferences.setTacDontShowAgain(value.getName(), value.isSent());
        AppPreferences.setMidDontShowAgain(value.getName(), value.isValid());
        AppPreferences.setBirthdaysEnabledForUser(value.getName(), value.isPrintable());
        if (ObjectCache.isInitialized()) {
            ObjectCache.put("Cache.AppData", AppDataRepository.cachedAppData);
        }
        notifyDataChanged();
    }

    public AppDataRepository(rx.Observable.OnSubscribe<CardHealthRecord> mSource) {
        super(mSource);
        // ObjectCache is initialised with the context from AppContext before any repository method
        // uses it.
        if (!ObjectCache.isInitialized()) {
            ObjectCache.init(AppContext.getContext());
        }
    }

    @Override
    public CardHealthRecord doWork(Bundle request) {
        // Preference values are reapplied to the cached record on every retrieval
        boolean shared = AppPreferences.getTutorialShown();
        // These defaults are keyed by the last logged user name; ok is keyed by the last logged
        // npc instead.
        boolean gt = AppPreferences.isUseCasesTutorialBlocked(AppPreferences.getLastLoggedUserName());
        boolean ut = AppPreferences.getGeofencingTutorialBlocked(AppPreferences.getLastLoggedUserName());
        boolean ok = AppPreferences.getKeySentPhoneNumber(AppPreferences.getLastLoggedNpc());
        boolean expiredAppData = AppPreferences.getLithiumDontShowAgain(AppPreferences.getLastLoggedUserName());
        boolean verifyingReceipt = AppPreferences.getUpliftDontShowAgain(AppPreferences.getLastLoggedUserName());
        boolean inAppPurchaseError = AppPreferences.getTacDontShowAgain(AppPreferences.getLastLoggedUserName());
        boolean firebaseLogin = AppPreferences.getMidDontShowAgain(AppPreferences.getLastLoggedUserName());
        boolean firebaseLogout = AppPreferences.isBirthdaysEnabledForUser(AppPreferences.getLastLoggedUserName());
        long logoutDelay = AppPreferences.getNotificationStartSemaphore();
        long logoutThreshold = AppPreferences.getLastSaveDigitalFlagModify();
        // The count of failed registration attempts goes into setTotalCount, a value that save
        // never writes back.
        int tracking = AppPreferences.getRegistrationFailedAttempts();
        // Lookup order is memory, then ObjectCache, then a new empty record, so doWork never
        // returns null.
        if (AppDataRepository.cachedAppData == null) {
            if (ObjectCache.isInitialized() && ObjectCache.contains("Cache.AppData")) {
                AppDataRepository.cachedAppData = ObjectCache.get("Cache.AppData", CardHealthRecord.class);
            }
            if (AppDataRepository.cachedAppData == null) {
                AppDataRepository.cachedAppData = new CardHealthRecord();
            }
        } else {
            // When a record is already in memory, these two flags are re-read for that record's
            // own name instead of the last logged user.
            gt = AppPreferences.isUseCasesTutorialBlocked(AppDataRepository.cachedAppData.getName());
            ut = AppPreferences.getGeofencingTutorialBlocked(AppDataRepository.cachedAppData.getName());
        }
        // Both branches above leave a record in place, so this block runs on every call and the
        // preference values always override what the record held.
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
