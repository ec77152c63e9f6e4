/*
 * Builds an RxJava observable that downloads a policy document as a PDF into the app's files
 * directory and emits a PdfDownloadEvent with the saved path. Arguments travel in a Bundle made by
 * createArguments and checked by isValidBundle, while the card record from dataSubscriber supplies
 * the address and billing data used for the policy lookup and the default title. The policy comes
 * from the policies repository, which subscribeRepositories attaches and dispose releases, with
 * the bundle's PolicyItem as a fallback. The file is written inside map, so streaming runs only
 * when the session's response is emitted.
 */
package app.usecase3;

import app.repository.PoliciesDataRepository;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import app.model3.PolicyItem;

import app.cardhealth.PoliciesModel;

import app.cardhealth.CardHealthRecord;

import repository.AbstractRepository;

import app.dialog.AppComponent;

import app.observer.DefaultObserver;

import app.event.PdfDownloadEvent;

import app.context.AppContext;

/**
 * Download PDF File from document number.
 */
public class DownloadFileUseCase extends ErrorHandlingPresenter<PdfDownloadEvent> {

    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(DownloadFileUseCase.class);
    /**
     * Listener registered on the policies repository; it is assigned in initObservers and must
     * exist before subscribeRepositories attaches it.
     */
    private DefaultObserver<PoliciesModel> policiesListener;
    /**
     * Repository held from slot 7 between subscribeRepositories and dispose; it is read once per
     * build to find the policy.
     */
    protected AbstractRepository<PoliciesModel> policies;

    public DownloadFileUseCase(AppComponent appComponent) {
        super(appComponent, log);
    }

    // helpers
    public static Bundle createArguments(String documentType, String documentKey, boolean jump, PolicyItem item, String title) {
        // Keys here must match the ones isValidBundle and buildUseCaseObservable read; type, key
        // and jump are required, item and title may be null.
        Bundle bundle = new Bundle(5);
        bundle.putString("DownloadFileUC.Bundle.DocumentType", documentType);
        bundle.putString("DownloadFileUC.Bundle.DocumentKey", documentKey);
        bundle.putBoolean("DownloadFileUC.Bundle.Jump", jump);
        bundle.putParcelable("DownloadFileUC.Bundle.PolicyItem", item);
        bundle.putString("DownloadFileUC.Bundle.Title", title);
        return bundle;
    }

    private boolean isValidBundle(Bundle bundle) {
        if(bundle == null)
            return false;

        String documentType = bundle.getString("DownloadFileUC.Bundle.DocumentType", null);
        if(documentType == null) {
            return false;
        }

        String documentKey = bundle.getString("DownloadFileUC.Bundle.DocumentKey", null);
        if(documentKey == null) {
            return false;
        }

        // Jump is checked by presence because getBoolean returns false for a missing key, so an
        // absent flag could not be told apart from false.
        boolean containsJump = bundle.containsKey("DownloadFileUC.Bundle.Jump");
        if(!containsJump) {
            return false;
        }

        return true;
    }

    @Override
    protected Observable<PdfDownloadEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));

        if(!isValidBundle(bundle))
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));

        // Billing may be null, which leaves contractNumber and agencyName null for the lookup
        // below.
        CardHealthRecord healthRecord = dataSubscriber.restore(null);
        String address = healthRecord.getAddress();
        String contractNumber = null;
        String agencyName = null;
        if(healthRecord.getBilling() != null) {
            contractNumber = healthRecord.getBilling().getAgencyAddress();
        }
        if(healthRecord.getBilling() != null) {
            agencyName = healthRecord.getBilling().getAgencyName();
        }

        //retrieve bundle data
        String documentType = bundle.getString("DownloadFileUC.Bundle.DocumentType");
        String documentKey = bundle.getString("DownloadFileUC.Bundle.DocumentKey");
        String title = bundle.getString("DownloadFileUC.Bundle.Title");
        // An empty title falls back to contractNumber; with no billing, String.valueOf gives the
        // text "null", so the file becomes null.pdf.
        if(TextUtils.isEmpty(title))
            title = String.valueOf(contractNumber);
        // A slash would act as a directory separator, so "AB/12" becomes the file AB_12.pdf.
        String fileName = title.replace("/","_");
        String path = AppContext.get().getFilesDir() + File.separator + fileName + ".pdf";
        boolean jump = bundle.getBoolean("DownloadFileUC.Bundle.Jump");


        // Any earlier download with the same name is removed so the new one starts from an empty
        // file.
        File last_file = new File(path);
        if(last_file.exists()){
            try{
                last_file.delete();
            }catch(Exception e){
                log.error("can't delete last downloaded file "+e);
            }
        }

        //getting association policyItem
        Bundle b = PoliciesDataRepository.buildPoliciesBundle(agencyName, contractNumber, 101);

        // The repository's policy wins; the PolicyItem passed in the bundle is only used when it
        // has none.
        PolicyItem policy = policies.restore(b).getPolicy();
        if(policy == null) {
            policy = bundle.getParcelable("DownloadFileUC.Bundle.PolicyItem");
        }
        if(policy != null) {
            // Effectively final copies are needed for capture in the lambda below.
            String finalTitle = title;
            String finalPath = path;
            return session.downloadDocument2(address, documentType, documentKey, policy.getNumber(), policy.getGroupItemId()).map(responseBody -> {
                String outputPath = null;
                boolean interrupted = false;

                try  {
                    File outputFile = new File(finalPath);
                    if (!outputFile.exists()) {
                        outputFile.getParentFile().mkdirs();
                        outputFile.createNewFile();
                    }

                    InputStream bis = null;
                    OutputStream bos = null;
                    try {
                        // Copies in 4 KB chunks; contentLength is only used for the progress log,
                        // not to stop the loop.
                        byte[] buffer = new byte[1024*4]; // or other buffer size
                        long total = 0;
                        int bytesRead;
                        long fileSize = responseBody.contentLength();

                        bis = responseBody.byteStream();
                        bos = new FileOutputStream(outputFile);

                        while (true) {
                            if ((bytesRead = bis.read(buffer)) == -1) {
                                break;
                            }
                            bos.write(buffer, 0, bytesRead);
                            total += bytesRead;
                            log.debug(String.format("file download: %d of %d", total, fileSize));
                        }
                        bos.flush();
                    } catch (Exception e) {
                        log.error("error during download ", e);
                        outputFile.delete();
                        // InterruptedIOException covers timeouts and thread interrupts, which the
                        // event reports separately from other failures.
                        if(e instanceof InterruptedIOException)
                            interrupted = true;

                    } finally {
                        // The nested finally closes the output stream even when closing the input
                        // throws; such IOExceptions reach the outer catch.
                        try {
                            if (bis != null)
                                bis.close();
                        } finally {
                            if (bos != null)
                                bos.close();
                        }
                    }

                    if(outputFile.exists()) {
                        outputPath = outputFile.getAbsolutePath();
                    }

                } catch (IOException e) {
                    log.error("error during file creation or closing ", e);
                }

                // Status is set to ok whether or not the copy worked; a null path and the
                // interrupted flag are how callers see a failure.
                PdfDownloadEvent event = new PdfDownloadEvent(outputPath, interrupted, jump);

                event.setStatus("base.status.ok");
                event.setTitle(finalTitle);
                return event;
            });
        }

        // Reached only when neither the repository nor the bundle yields a policy.
        return Observable.error(new IllegalArgumentException("Document policy related not found!"));

    }


    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        policies = (AbstractRepository<PoliciesModel>) getRepository(7);
        if(policies != null)
            policies.addListener(policiesListener);

    }

    @Override
    protected void initObservers() {
        super.initObservers();

        policiesListener = new DefaultObserver<PoliciesModel>() {
            @Override
            public void onNext(PoliciesModel policiesModel) {
                // The listener only logs; policy data is read on demand through restore when the
                // observable is built.
                log.info("PoliciesData has changed");
            }
        };

    }

    @Override
    public void dispose() {
        super.dispose();
        if(policies != null)
            policies.removeListener(policiesListener);
        // Slot 7 is released even when the repository was null.
        releaseRepository(7);
    }
}
